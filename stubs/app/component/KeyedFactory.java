// Stands in for the ads SDK.
package app.component;

public class KeyedFactory extends BaseFactory {
    public KeyedFactory(Object... inputs) {
        super(inputs);
    }
}
