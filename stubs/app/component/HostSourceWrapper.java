// Stands in for the ads SDK.
package app.component;

public class HostSourceWrapper extends BaseFactory {
    public HostSourceWrapper(Object... inputs) {
        super(inputs);
    }
}
