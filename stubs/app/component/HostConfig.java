// Stands in for the ads SDK.
package app.component;

public class HostConfig extends BaseFactory {
    public HostConfig(Object... inputs) {
        super(inputs);
    }
}
