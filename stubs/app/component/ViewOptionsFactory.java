// Stands in for the ads SDK.
package app.component;

public class ViewOptionsFactory extends BaseFactory {
    public ViewOptionsFactory(Object... inputs) {
        super(inputs);
    }
}
