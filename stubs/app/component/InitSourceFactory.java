// Stands in for the ads SDK.
package app.component;

public class InitSourceFactory extends BaseFactory {
    public InitSourceFactory(Object... inputs) {
        super(inputs);
    }
}
