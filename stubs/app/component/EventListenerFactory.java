// Stands in for the ads SDK.
package app.component;

public class EventListenerFactory extends BaseFactory {
    public EventListenerFactory(Object... inputs) {
        super(inputs);
    }
}
