// Stands in for the ads SDK.
package app.component;

public class DependencyListenerFactory extends BaseFactory {
    public DependencyListenerFactory(Object... inputs) {
        super(inputs);
    }
}
