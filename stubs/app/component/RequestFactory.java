// Stands in for the ads SDK.
package app.component;

public class RequestFactory extends BaseFactory {
    public RequestFactory(Object... inputs) {
        super(inputs);
    }
}
