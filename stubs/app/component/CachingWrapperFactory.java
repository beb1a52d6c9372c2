// Stands in for the ads SDK.
package app.component;

public class CachingWrapperFactory extends BaseFactory {
    public CachingWrapperFactory(Object... inputs) {
        super(inputs);
    }
}
