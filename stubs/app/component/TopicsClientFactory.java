// Stands in for the ads SDK.
package app.component;

public class TopicsClientFactory extends BaseFactory {
    public TopicsClientFactory(Object... inputs) {
        super(inputs);
    }
}
