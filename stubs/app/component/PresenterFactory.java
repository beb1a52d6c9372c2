// Stands in for the ads SDK.
package app.component;

public class PresenterFactory extends BaseFactory {
    public PresenterFactory(Object... inputs) {
        super(inputs);
    }
}
