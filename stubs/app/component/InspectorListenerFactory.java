// Stands in for the ads SDK.
package app.component;

public class InspectorListenerFactory extends BaseFactory {
    public InspectorListenerFactory(Object... inputs) {
        super(inputs);
    }
}
