// Stands in for the ads SDK.
package app.component;

public class ContextEventFactory extends BaseFactory {
    public ContextEventFactory(Object... inputs) {
        super(inputs);
    }
}
