// Stands in for the ads SDK.
package app.component;

public class LifecycleListenerFactory extends BaseFactory {
    public LifecycleListenerFactory(Object... inputs) {
        super(inputs);
    }
}
