// Stands in for the ads SDK.
package app.component;

public class HostKeyedFactory extends BaseFactory {
    public HostKeyedFactory(Object... inputs) {
        super(inputs);
    }
}
