// Stands in for the ads SDK.
package app.component;

public class InitStateFactory extends BaseFactory {
    public InitStateFactory(Object... inputs) {
        super(inputs);
    }
}
