// Stands in for the ads SDK.
package app.component;

public class SessionFactory extends BaseFactory {
    public SessionFactory(Object... inputs) {
        super(inputs);
    }
}
