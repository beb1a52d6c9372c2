// Stands in for the ads SDK.
package app.component;

public class BindingEntryFactory extends BaseFactory {
    public BindingEntryFactory(Object... inputs) {
        super(inputs);
    }
}
