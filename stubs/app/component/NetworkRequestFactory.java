// Stands in for the ads SDK.
package app.component;

public class NetworkRequestFactory extends BaseFactory {
    public NetworkRequestFactory(Object... inputs) {
        super(inputs);
    }
}
