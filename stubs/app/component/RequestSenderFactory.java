// Stands in for the ads SDK.
package app.component;

public class RequestSenderFactory extends BaseFactory {
    public RequestSenderFactory(Object... inputs) {
        super(inputs);
    }
}
