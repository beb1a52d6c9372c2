// Stands in for the ads SDK.
package app.component;

public class LoaderFactory extends BaseFactory {
    public LoaderFactory(Object... inputs) {
        super(inputs);
    }
}
