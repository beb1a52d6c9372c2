// Stands in for the ads SDK.
package app.component;

public class InitListenerFactory extends BaseFactory {
    public InitListenerFactory(Object... inputs) {
        super(inputs);
    }
}
