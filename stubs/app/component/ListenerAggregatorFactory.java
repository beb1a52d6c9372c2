// Stands in for the ads SDK.
package app.component;

public class ListenerAggregatorFactory extends BaseFactory {
    public ListenerAggregatorFactory(Object... inputs) {
        super(inputs);
    }
}
