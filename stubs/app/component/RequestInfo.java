// Stands in for the ads SDK.
package app.component;

public class RequestInfo {
    public final ServiceRuntime runtime;
    public final String label;
    public final OptionsHolder options;
    public final ServiceTracker tracker;
    public final String name;

    public RequestInfo(ServiceRuntime runtime, String label, OptionsHolder options, ServiceTracker tracker, String name) {
        this.runtime = runtime;
        this.label = label;
        this.options = options;
        this.tracker = tracker;
        this.name = name;
    }
}
