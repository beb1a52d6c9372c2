// Stands in for the ads SDK.
package app.component;

import platform.PlatformVersion;

public class PlatformModule {
    public PlatformVersion version = new PlatformVersion();
}
