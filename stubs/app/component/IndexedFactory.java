// Stands in for the ads SDK.
package app.component;

public class IndexedFactory extends BaseFactory {
    public IndexedFactory(Object... inputs) {
        super(inputs);
    }
}
