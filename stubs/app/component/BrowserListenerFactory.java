// Stands in for the ads SDK.
package app.component;

public class BrowserListenerFactory extends BaseFactory {
    public BrowserListenerFactory(Object... inputs) {
        super(inputs);
    }
}
