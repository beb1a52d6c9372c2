// Stands in for the ads SDK.
package app.component;

public class RootAssemblyFactory extends BaseFactory {
    public RootAssemblyFactory(Object... inputs) {
        super(inputs);
    }
}
