// Stands in for the ads SDK.
package app.component;

public class ViewListenerFactory extends BaseFactory {
    public ViewListenerFactory(Object... inputs) {
        super(inputs);
    }
}
