// Stands in for the ads SDK.
package app.component;

public class TrackingListenerFactory extends BaseFactory {
    public TrackingListenerFactory(Object... inputs) {
        super(inputs);
    }
}
