// Stands in for the ads SDK.
package app.component;

public class DependencySourceFactory extends BaseFactory {
    public DependencySourceFactory(Object... inputs) {
        super(inputs);
    }
}
