// Stands in for the ads SDK.
package app.component;

public class SourceMapFactory extends BaseFactory {
    public SourceMapFactory(Object... inputs) {
        super(inputs);
    }
}
