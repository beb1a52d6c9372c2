// Stands in for the ads SDK.
package app.component;

public class VisibilityListenerFactory extends BaseFactory {
    public VisibilityListenerFactory(Object... inputs) {
        super(inputs);
    }
}
