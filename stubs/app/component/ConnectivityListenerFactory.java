// Stands in for the ads SDK.
package app.component;

public class ConnectivityListenerFactory extends BaseFactory {
    public ConnectivityListenerFactory(Object... inputs) {
        super(inputs);
    }
}
