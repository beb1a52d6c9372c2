// Stands in for the ads SDK.
package app.component;

public class ModuleQuadFactory extends BaseFactory {
    public ModuleQuadFactory(Object... inputs) {
        super(inputs);
    }
}
