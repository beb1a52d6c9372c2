// Stands in for the ads SDK.
package app.component;

public class InitOptionsFactory extends BaseFactory {
    public InitOptionsFactory(Object... inputs) {
        super(inputs);
    }
}
