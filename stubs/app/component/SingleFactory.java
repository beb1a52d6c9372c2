// Stands in for the ads SDK.
package app.component;

public class SingleFactory extends BaseFactory {
    public SingleFactory(Object... inputs) {
        super(inputs);
    }
}
