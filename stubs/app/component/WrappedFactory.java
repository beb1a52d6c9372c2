// Stands in for the ads SDK.
package app.component;

public class WrappedFactory extends BaseFactory {
    public WrappedFactory(Object... inputs) {
        super(inputs);
    }
}
