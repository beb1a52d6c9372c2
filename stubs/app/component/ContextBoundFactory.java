// Stands in for the ads SDK.
package app.component;

public class ContextBoundFactory extends BaseFactory {
    public ContextBoundFactory(Object... inputs) {
        super(inputs);
    }
}
