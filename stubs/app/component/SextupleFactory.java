// Stands in for the ads SDK.
package app.component;

public class SextupleFactory extends BaseFactory {
    public SextupleFactory(Object... inputs) {
        super(inputs);
    }
}
