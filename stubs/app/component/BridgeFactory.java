// Stands in for the ads SDK.
package app.component;

public class BridgeFactory extends BaseFactory {
    public BridgeFactory(Object... inputs) {
        super(inputs);
    }
}
