// Stands in for the ads SDK.
package app.component;

public class SignalCollectorFactory extends BaseFactory {
    public SignalCollectorFactory(Object... inputs) {
        super(inputs);
    }
}
