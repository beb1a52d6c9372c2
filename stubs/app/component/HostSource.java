// Stands in for the ads SDK.
package app.component;

public class HostSource extends BaseFactory {
    public HostSource(Object... inputs) {
        super(inputs);
    }
}
