// Stands in for the ads SDK.
package app.component;

public class SignalLoaderFactory extends BaseFactory {
    public SignalLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
