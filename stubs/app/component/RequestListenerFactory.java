// Stands in for the ads SDK.
package app.component;

public class RequestListenerFactory extends BaseFactory {
    public RequestListenerFactory(Object... inputs) {
        super(inputs);
    }
}
