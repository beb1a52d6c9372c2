// Stands in for the ads SDK.
package app.component;

public class SettingsRegistryFactory extends BaseFactory {
    public SettingsRegistryFactory(Object... inputs) {
        super(inputs);
    }
}
