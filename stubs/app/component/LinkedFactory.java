// Stands in for the ads SDK.
package app.component;

public class LinkedFactory extends BaseFactory {
    public LinkedFactory(Object... inputs) {
        super(inputs);
    }
}
