// Stands in for the ads SDK.
package app.component;

public class ListenerFactory extends BaseFactory {
    public ListenerFactory(Object... inputs) {
        super(inputs);
    }
}
