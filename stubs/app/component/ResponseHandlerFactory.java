// Stands in for the ads SDK.
package app.component;

public class ResponseHandlerFactory extends BaseFactory {
    public ResponseHandlerFactory(Object... inputs) {
        super(inputs);
    }
}
