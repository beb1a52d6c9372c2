// Stands in for the ads SDK.
package app.component;

public class CacheListenerFactory extends BaseFactory {
    public CacheListenerFactory(Object... inputs) {
        super(inputs);
    }
}
