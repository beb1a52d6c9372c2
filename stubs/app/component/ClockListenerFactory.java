// Stands in for the ads SDK.
package app.component;

public class ClockListenerFactory extends BaseFactory {
    public ClockListenerFactory(Object... inputs) {
        super(inputs);
    }
}
