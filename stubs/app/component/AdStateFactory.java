// Stands in for the ads SDK.
package app.component;

public class AdStateFactory extends BaseFactory {
    public AdStateFactory(Object... inputs) {
        super(inputs);
    }
}
