// Stands in for the ads SDK.
package app.component;

public class ExecutorBoundFactory extends BaseFactory {
    public ExecutorBoundFactory(Object... inputs) {
        super(inputs);
    }
}
