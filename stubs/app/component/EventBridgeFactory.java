// Stands in for the ads SDK.
package app.component;

public class EventBridgeFactory extends BaseFactory {
    public EventBridgeFactory(Object... inputs) {
        super(inputs);
    }
}
