// Stands in for the ads SDK.
package app.component;

public class NetworkStateFactory extends BaseFactory {
    public NetworkStateFactory(Object... inputs) {
        super(inputs);
    }
}
