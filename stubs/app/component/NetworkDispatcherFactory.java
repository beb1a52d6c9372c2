// Stands in for the ads SDK.
package app.component;

public class NetworkDispatcherFactory extends BaseFactory {
    public NetworkDispatcherFactory(Object... inputs) {
        super(inputs);
    }
}
