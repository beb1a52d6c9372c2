// Stands in for the ads SDK.
package app.component;

public class ServiceModule {
    public final ServiceRuntime runtime;
    public final String label;
    private final ServiceState state;
    private final ServiceTracker tracker;

    public ServiceModule(ServiceState state, ServiceRuntime runtime, String label, ServiceTracker tracker) {
        this.state = state;
        this.runtime = runtime;
        this.label = label;
        this.tracker = tracker;
    }

    public ServiceState currentState() {
        return state;
    }

    public ServiceTracker tracker() {
        return tracker;
    }
}
