// Stands in for the ads SDK.
package app.component;

public class SessionDataFactory extends BaseFactory {
    public SessionDataFactory(Object... inputs) {
        super(inputs);
    }
}
