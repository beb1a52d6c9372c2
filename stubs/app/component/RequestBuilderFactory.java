// Stands in for the ads SDK.
package app.component;

public class RequestBuilderFactory extends BaseFactory {
    public RequestBuilderFactory(Object... inputs) {
        super(inputs);
    }
}
