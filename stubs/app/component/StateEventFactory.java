// Stands in for the ads SDK.
package app.component;

public class StateEventFactory extends BaseFactory {
    public StateEventFactory(Object... inputs) {
        super(inputs);
    }
}
