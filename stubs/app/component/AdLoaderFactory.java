// Stands in for the ads SDK.
package app.component;

public class AdLoaderFactory extends BaseFactory {
    public AdLoaderFactory(Object... inputs) {
        super(inputs);
    }
}
