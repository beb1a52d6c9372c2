// Stands in for the ads SDK.
package app.component;

public class HostProviderFactory extends BaseFactory {
    public HostProviderFactory(Object... inputs) {
        super(inputs);
    }
}
