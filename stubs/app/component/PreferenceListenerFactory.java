// Stands in for the ads SDK.
package app.component;

public class PreferenceListenerFactory extends BaseFactory {
    public PreferenceListenerFactory(Object... inputs) {
        super(inputs);
    }
}
