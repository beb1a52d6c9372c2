// Stands in for the ads SDK.
package app.component;

public class AppInfoFactory extends BaseFactory {
    public AppInfoFactory(Object... inputs) {
        super(inputs);
    }
}
