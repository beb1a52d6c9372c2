// Stands in for the ads SDK.
package app.component;

public class TokenListenerFactory extends BaseFactory {
    public TokenListenerFactory(Object... inputs) {
        super(inputs);
    }
}
