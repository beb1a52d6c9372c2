// Stands in for the ads SDK.
package app.component;

public class QuintFactory extends BaseFactory {
    public QuintFactory(Object... inputs) {
        super(inputs);
    }
}
