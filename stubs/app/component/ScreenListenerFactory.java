// Stands in for the ads SDK.
package app.component;

public class ScreenListenerFactory extends BaseFactory {
    public ScreenListenerFactory(Object... inputs) {
        super(inputs);
    }
}
