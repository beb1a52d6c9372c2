// Stands in for the ads SDK.
package app.component;

public class RequestMetadata {
    public final HostInfo info;
    public final String label;
    public final DeviceInfo deviceInfo;
    public final HostSettings settings;
    public final String appLabel;

    public RequestMetadata(HostInfo info, String label, DeviceInfo deviceInfo, HostSettings settings, String appLabel) {
        this.info = info;
        this.label = label;
        this.deviceInfo = deviceInfo;
        this.settings = settings;
        this.appLabel = appLabel;
    }
}
