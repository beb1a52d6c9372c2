// Stands in for the ads SDK.
package app.component;

public class LazyValue extends CachedProvider {
    public LazyValue(ValueProvider source) {
        super(source);
    }
}
