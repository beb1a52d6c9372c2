// Stands in for the ads SDK.
package app.component;

public class ModulePairFactory extends BaseFactory {
    public ModulePairFactory(Object... inputs) {
        super(inputs);
    }
}
