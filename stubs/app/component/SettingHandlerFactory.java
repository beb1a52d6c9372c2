// Stands in for the ads SDK.
package app.component;

public class SettingHandlerFactory extends BaseFactory {
    public SettingHandlerFactory(Object... inputs) {
        super(inputs);
    }
}
