// Stands in for the ads SDK.
package app.component;

public class TripleFactory extends BaseFactory {
    public TripleFactory(Object... inputs) {
        super(inputs);
    }
}
