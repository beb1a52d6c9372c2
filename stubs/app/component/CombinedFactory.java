// Stands in for the ads SDK.
package app.component;

public class CombinedFactory extends BaseFactory {
    public CombinedFactory(Object... inputs) {
        super(inputs);
    }
}
