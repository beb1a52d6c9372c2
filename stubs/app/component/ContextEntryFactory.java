// Stands in for the ads SDK.
package app.component;

public class ContextEntryFactory extends BaseFactory {
    public ContextEntryFactory(Object... inputs) {
        super(inputs);
    }
}
