// Stands in for the ads SDK.
package app.component;

public class SessionManagerFactory extends BaseFactory {
    public SessionManagerFactory(Object... inputs) {
        super(inputs);
    }
}
