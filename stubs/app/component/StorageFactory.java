// Stands in for the ads SDK.
package app.component;

public class StorageFactory extends BaseFactory {
    public StorageFactory(Object... inputs) {
        super(inputs);
    }
}
