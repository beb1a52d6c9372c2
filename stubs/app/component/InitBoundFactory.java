// Stands in for the ads SDK.
package app.component;

public class InitBoundFactory extends BaseFactory {
    public InitBoundFactory(Object... inputs) {
        super(inputs);
    }
}
