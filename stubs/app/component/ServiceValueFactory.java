// Stands in for the ads SDK.
package app.component;

public class ServiceValueFactory extends BaseFactory {
    public ServiceValueFactory(Object... inputs) {
        super(inputs);
    }
}
