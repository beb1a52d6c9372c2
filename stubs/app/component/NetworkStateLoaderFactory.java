// Stands in for the ads SDK.
package app.component;

public class NetworkStateLoaderFactory extends BaseFactory {
    public NetworkStateLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
