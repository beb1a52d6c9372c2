// Stands in for the ads SDK.
package app.component;

public class InitConfig {
    public final ComponentSettings settings;

    public InitConfig(ComponentSettings settings) {
        this.settings = settings;
    }
}
