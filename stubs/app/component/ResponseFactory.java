// Stands in for the ads SDK.
package app.component;

public class ResponseFactory extends BaseFactory {
    public ResponseFactory(Object... inputs) {
        super(inputs);
    }
}
