// Stands in for the ads SDK.
package app.component;

public class ContextListenerFactory extends BaseFactory {
    public ContextListenerFactory(Object... inputs) {
        super(inputs);
    }
}
