// Stands in for the ads SDK.
package app.component;

public class RequestMonitorFactory extends BaseFactory {
    public RequestMonitorFactory(Object... inputs) {
        super(inputs);
    }
}
