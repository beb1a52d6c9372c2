// Stands in for the ads SDK.
package app.component;

public class SignalStoreFactory extends BaseFactory {
    public SignalStoreFactory(Object... inputs) {
        super(inputs);
    }
}
