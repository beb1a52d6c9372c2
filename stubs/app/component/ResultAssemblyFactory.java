// Stands in for the ads SDK.
package app.component;

public class ResultAssemblyFactory extends BaseFactory {
    public ResultAssemblyFactory(Object... inputs) {
        super(inputs);
    }
}
