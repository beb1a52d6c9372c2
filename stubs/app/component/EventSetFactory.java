// Stands in for the ads SDK.
package app.component;

public class EventSetFactory extends BaseFactory {
    public EventSetFactory(Object... inputs) {
        super(inputs);
    }
}
