// Stands in for the ads SDK.
package app.component;

public class ControllerFactory extends BaseFactory {
    public ControllerFactory(Object... inputs) {
        super(inputs);
    }
}
