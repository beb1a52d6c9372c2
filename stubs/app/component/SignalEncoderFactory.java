// Stands in for the ads SDK.
package app.component;

public class SignalEncoderFactory extends BaseFactory {
    public SignalEncoderFactory(Object... inputs) {
        super(inputs);
    }
}
