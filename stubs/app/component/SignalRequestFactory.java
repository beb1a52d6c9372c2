// Stands in for the ads SDK.
package app.component;

public class SignalRequestFactory extends BaseFactory {
    public SignalRequestFactory(Object... inputs) {
        super(inputs);
    }
}
