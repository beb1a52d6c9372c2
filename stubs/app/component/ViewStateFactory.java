// Stands in for the ads SDK.
package app.component;

public class ViewStateFactory extends BaseFactory {
    public ViewStateFactory(Object... inputs) {
        super(inputs);
    }
}
