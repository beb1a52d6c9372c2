// Stands in for the ads SDK.
package app.component;

public class JoinedFactory extends BaseFactory {
    public JoinedFactory(Object... inputs) {
        super(inputs);
    }
}
