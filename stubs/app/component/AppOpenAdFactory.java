// Stands in for the ads SDK.
package app.component;

public class AppOpenAdFactory extends BaseFactory {
    public AppOpenAdFactory(Object... inputs) {
        super(inputs);
    }

    /**
     * Builds a new runtime from the providers this factory was given.
     */
    @Override
    public Object get() {
        return new AdRuntime(inputs);
    }
}
