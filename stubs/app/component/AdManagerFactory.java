// Stands in for the ads SDK.
package app.component;

public class AdManagerFactory extends BaseFactory {
    public AdManagerFactory(Object... inputs) {
        super(inputs);
    }
}
