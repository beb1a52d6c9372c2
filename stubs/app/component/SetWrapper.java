// Stands in for the ads SDK.
package app.component;

public class SetWrapper extends BaseFactory {
    public SetWrapper(Object... inputs) {
        super(inputs);
    }
}
