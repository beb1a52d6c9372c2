// Stands in for the ads SDK.
package app.component;

public class HeptFactory extends BaseFactory {
    public HeptFactory(Object... inputs) {
        super(inputs);
    }
}
