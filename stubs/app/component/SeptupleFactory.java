// Stands in for the ads SDK.
package app.component;

public class SeptupleFactory extends BaseFactory {
    public SeptupleFactory(Object... inputs) {
        super(inputs);
    }
}
