// Stands in for the ads SDK.
package app.component;

public class HostConfigFactory extends BaseFactory {
    public HostConfigFactory(Object... inputs) {
        super(inputs);
    }
}
