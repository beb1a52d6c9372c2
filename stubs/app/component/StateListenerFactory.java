// Stands in for the ads SDK.
package app.component;

public class StateListenerFactory extends BaseFactory {
    public StateListenerFactory(Object... inputs) {
        super(inputs);
    }
}
