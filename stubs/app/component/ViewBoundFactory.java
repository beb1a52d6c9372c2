// Stands in for the ads SDK.
package app.component;

public class ViewBoundFactory extends BaseFactory {
    public ViewBoundFactory(Object... inputs) {
        super(inputs);
    }
}
