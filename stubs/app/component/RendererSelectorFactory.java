// Stands in for the ads SDK.
package app.component;

public class RendererSelectorFactory extends BaseFactory {
    public RendererSelectorFactory(Object... inputs) {
        super(inputs);
    }
}
