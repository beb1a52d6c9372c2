// Stands in for the ads SDK.
package app.component;

public class ServiceTaskFactory extends BaseFactory {
    public ServiceTaskFactory(Object... inputs) {
        super(inputs);
    }
}
