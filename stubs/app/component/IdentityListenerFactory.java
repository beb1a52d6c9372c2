// Stands in for the ads SDK.
package app.component;

public class IdentityListenerFactory extends BaseFactory {
    public IdentityListenerFactory(Object... inputs) {
        super(inputs);
    }
}
