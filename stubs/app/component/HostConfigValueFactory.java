// Stands in for the ads SDK.
package app.component;

public class HostConfigValueFactory extends BaseFactory {
    public HostConfigValueFactory(Object... inputs) {
        super(inputs);
    }
}
