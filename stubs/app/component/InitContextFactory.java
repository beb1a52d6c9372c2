// Stands in for the ads SDK.
package app.component;

public class InitContextFactory extends BaseFactory {
    public InitContextFactory(Object... inputs) {
        super(inputs);
    }
}
