// Stands in for the ads SDK.
package app.component;

public class PairFactory extends BaseFactory {
    public PairFactory(Object... inputs) {
        super(inputs);
    }
}
