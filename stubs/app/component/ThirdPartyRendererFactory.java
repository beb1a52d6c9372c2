// Stands in for the ads SDK.
package app.component;

public class ThirdPartyRendererFactory extends BaseFactory {
    public ThirdPartyRendererFactory(Object... inputs) {
        super(inputs);
    }
}
