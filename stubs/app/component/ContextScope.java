// Stands in for the ads SDK.
package app.component;

public class ContextScope extends BaseFactory {
    public ContextScope(Object... inputs) {
        super(inputs);
    }
}
