// Stands in for the ads SDK.
package app.component;

public class NetworkClientFactory extends BaseFactory {
    public NetworkClientFactory(Object... inputs) {
        super(inputs);
    }
}
