// Stands in for the ads SDK.
package app.component;

public class SetWrapperFactory extends BaseFactory {
    public SetWrapperFactory(Object... inputs) {
        super(inputs);
    }
}
