// Stands in for the ads SDK.
package app.component;

public class ResponseParserFactory extends BaseFactory {
    public ResponseParserFactory(Object... inputs) {
        super(inputs);
    }
}
