// Stands in for the ads SDK.
package app.component;

public class HexFactory extends BaseFactory {
    public HexFactory(Object... inputs) {
        super(inputs);
    }
}
