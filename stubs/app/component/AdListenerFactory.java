// Stands in for the ads SDK.
package app.component;

public class AdListenerFactory extends BaseFactory {
    public AdListenerFactory(Object... inputs) {
        super(inputs);
    }
}
