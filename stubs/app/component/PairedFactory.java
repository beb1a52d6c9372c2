// Stands in for the ads SDK.
package app.component;

public class PairedFactory extends BaseFactory {
    public PairedFactory(Object... inputs) {
        super(inputs);
    }
}
