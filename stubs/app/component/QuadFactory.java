// Stands in for the ads SDK.
package app.component;

public class QuadFactory extends BaseFactory {
    public QuadFactory(Object... inputs) {
        super(inputs);
    }
}
