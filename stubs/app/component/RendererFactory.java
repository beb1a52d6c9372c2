// Stands in for the ads SDK.
package app.component;

public class RendererFactory extends BaseFactory {
    public RendererFactory(Object... inputs) {
        super(inputs);
    }
}
