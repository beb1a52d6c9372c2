// Stands in for the ads SDK.
package app.component;

public class NavigatorFactory extends BaseFactory {
    public NavigatorFactory(Object... inputs) {
        super(inputs);
    }
}
