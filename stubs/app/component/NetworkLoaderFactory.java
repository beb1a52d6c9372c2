// Stands in for the ads SDK.
package app.component;

public class NetworkLoaderFactory extends BaseFactory {
    public NetworkLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
