// Stands in for the ads SDK.
package app.component;

public class ComponentBoundFactory extends BaseFactory {
    public ComponentBoundFactory(Object... inputs) {
        super(inputs);
    }
}
