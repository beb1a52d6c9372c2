// Stands in for the ads SDK.
package app.component;

public class ImpressionListenerFactory extends BaseFactory {
    public ImpressionListenerFactory(Object... inputs) {
        super(inputs);
    }
}
