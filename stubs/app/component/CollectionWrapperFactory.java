// Stands in for the ads SDK.
package app.component;

public class CollectionWrapperFactory extends BaseFactory {
    public CollectionWrapperFactory(Object... inputs) {
        super(inputs);
    }
}
