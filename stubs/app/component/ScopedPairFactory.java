// Stands in for the ads SDK.
package app.component;

public class ScopedPairFactory extends BaseFactory {
    public ScopedPairFactory(Object... inputs) {
        super(inputs);
    }
}
