// Stands in for the ads SDK.
package app.component;

public class SingleKeyedFactory extends BaseFactory {
    public SingleKeyedFactory(Object... inputs) {
        super(inputs);
    }
}
