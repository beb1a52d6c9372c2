// Stands in for the ads SDK.
package app.component;

public class ViewContextFactory extends BaseFactory {
    public ViewContextFactory(Object... inputs) {
        super(inputs);
    }
}
