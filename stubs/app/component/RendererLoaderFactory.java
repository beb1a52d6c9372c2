// Stands in for the ads SDK.
package app.component;

public class RendererLoaderFactory extends BaseFactory {
    public RendererLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
