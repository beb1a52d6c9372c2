// Stands in for the ads SDK.
package app.component;

public class ContextExecutorFactory extends BaseFactory {
    public ContextExecutorFactory(Object... inputs) {
        super(inputs);
    }
}
