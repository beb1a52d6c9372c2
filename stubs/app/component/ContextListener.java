// Stands in for the ads SDK.
package app.component;

import android.content.Context;

import platform.PlatformVersion;

public class ContextListener {
    public final Context context;
    public final PlatformVersion version;
    public final HostInfo info;
    public final ServingConfig servingConfig;
    public final int index;

    public ContextListener(Context context, PlatformVersion version, HostInfo info, ServingConfig servingConfig, int index) {
        this.context = context;
        this.version = version;
        this.info = info;
        this.servingConfig = servingConfig;
        this.index = index;
    }
}
