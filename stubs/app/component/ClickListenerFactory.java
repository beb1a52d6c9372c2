// Stands in for the ads SDK.
package app.component;

public class ClickListenerFactory extends BaseFactory {
    public ClickListenerFactory(Object... inputs) {
        super(inputs);
    }
}
