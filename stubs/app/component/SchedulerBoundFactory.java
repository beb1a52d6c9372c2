// Stands in for the ads SDK.
package app.component;

public class SchedulerBoundFactory extends BaseFactory {
    public SchedulerBoundFactory(Object... inputs) {
        super(inputs);
    }
}
