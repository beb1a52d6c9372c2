// Stands in for the ads SDK.
package app.component;

public class CombinedSource extends BaseFactory {
    public CombinedSource(Object... inputs) {
        super(inputs);
    }
}
