// Stands in for the ads SDK.
package app.component;

public class DispatcherFactory extends BaseFactory {
    public DispatcherFactory(Object... inputs) {
        super(inputs);
    }
}
