// Stands in for the ads SDK.
package app.component;

public class KeyedModule extends BaseFactory {
    public KeyedModule(Object... inputs) {
        super(inputs);
    }
}
