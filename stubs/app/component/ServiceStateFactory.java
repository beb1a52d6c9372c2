// Stands in for the ads SDK.
package app.component;

public class ServiceStateFactory extends BaseFactory {
    public ServiceStateFactory(Object... inputs) {
        super(inputs);
    }
}
