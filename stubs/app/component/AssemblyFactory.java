// Stands in for the ads SDK.
package app.component;

public class AssemblyFactory extends BaseFactory {
    public AssemblyFactory(Object... inputs) {
        super(inputs);
    }
}
