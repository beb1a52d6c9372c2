// Stands in for the ads SDK.
package app.component;

public class ControllerProviderFactory extends BaseFactory {
    public ControllerProviderFactory(Object... inputs) {
        super(inputs);
    }
}
