// Stands in for the ads SDK.
package app.component;

public class MediationModule {
    public static final MediationModule defaults = new MediationModule();
    public StaticFactory cacheSource;
}
