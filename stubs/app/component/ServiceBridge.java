// Stands in for the ads SDK.
package app.component;

public class ServiceBridge extends BaseFactory {
    public ServiceBridge(Object... inputs) {
        super(inputs);
    }
}
