// Stands in for the ads SDK.
package app.component;

public class SourceModule extends BaseFactory {
    public SourceModule(Object... inputs) {
        super(inputs);
    }
}
