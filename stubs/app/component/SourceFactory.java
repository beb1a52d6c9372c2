// Stands in for the ads SDK.
package app.component;

public class SourceFactory extends BaseFactory {
    public SourceFactory(Object... inputs) {
        super(inputs);
    }
}
