// Stands in for the ads SDK.
package app.component;

public class DerivedFactory extends BaseFactory {
    public DerivedFactory(Object... inputs) {
        super(inputs);
    }
}
