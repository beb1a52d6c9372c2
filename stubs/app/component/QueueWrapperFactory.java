// Stands in for the ads SDK.
package app.component;

public class QueueWrapperFactory extends BaseFactory {
    public QueueWrapperFactory(Object... inputs) {
        super(inputs);
    }
}
