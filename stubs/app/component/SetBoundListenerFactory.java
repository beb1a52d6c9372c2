// Stands in for the ads SDK.
package app.component;

public class SetBoundListenerFactory extends BaseFactory {
    public SetBoundListenerFactory(Object... inputs) {
        super(inputs);
    }
}
