// Stands in for the ads SDK.
package app.component;

public class MonitorListenerFactory extends BaseFactory {
    public MonitorListenerFactory(Object... inputs) {
        super(inputs);
    }
}
