// Stands in for the ads SDK.
package app.component;

public class AdapterFactory extends BaseFactory {
    public AdapterFactory(Object... inputs) {
        super(inputs);
    }
}
