// Stands in for the ads SDK.
package app.component;

public class ScopedFactory extends BaseFactory {
    public ScopedFactory(Object... inputs) {
        super(inputs);
    }
}
