// Stands in for the ads SDK.
package app.component;

public class UtilityProviders {
    public static final UtilityProviders defaults = new UtilityProviders();
    public StaticFactory listenerSource;
    public StaticFactory privacyConsentSetting;
    public StaticFactory requestLoaderSource;
}
