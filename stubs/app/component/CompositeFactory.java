// Stands in for the ads SDK.
package app.component;

public class CompositeFactory extends BaseFactory {
    public CompositeFactory(Object... inputs) {
        super(inputs);
    }
}
