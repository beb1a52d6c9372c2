// Stands in for the ads SDK.
package app.component;

public class TimedListenerFactory extends BaseFactory {
    public TimedListenerFactory(Object... inputs) {
        super(inputs);
    }
}
