// Stands in for the ads SDK.
package app.component;

public class HostScope {
    public final HostInfo info;
    public final String label;
    private final HostRequest request;
    private final HostSettings settings;

    public HostScope(HostRequest request, HostInfo info, String label, HostSettings settings) {
        this.request = request;
        this.info = info;
        this.label = label;
        this.settings = settings;
    }

    public HostRequest request() {
        return request;
    }

    public HostSettings settings() {
        return settings;
    }
}
