// Stands in for the ads SDK.
package app.component;

public class SignalSourceFactory extends BaseFactory {
    public SignalSourceFactory(Object... inputs) {
        super(inputs);
    }
}
