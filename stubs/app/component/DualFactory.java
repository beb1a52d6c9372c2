// Stands in for the ads SDK.
package app.component;

public class DualFactory extends BaseFactory {
    public DualFactory(Object... inputs) {
        super(inputs);
    }
}
