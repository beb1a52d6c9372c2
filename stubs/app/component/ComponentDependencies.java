// Stands in for the ads SDK.
package app.component;

public class ComponentDependencies {
    public final ComponentConfig config;

    public ComponentDependencies(ComponentConfig config) {
        this.config = config;
    }
}
