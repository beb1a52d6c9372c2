// Stands in for the ads SDK.
package app.component;

/**
 * The parent of the app component. Its fields are read by the graphs built on the component;
 * those the graphs dereference are set here, the rest are left to the caller.
 */
public abstract class BaseComponent {
    public ValueProvider primaryHandle, settingsSource, configSource, extraProvider, featureSource, featureProvider, sharedProvider, eventProvider, flagProvider,
            cacheProvider, observerSource, storageProvider, metricsProvider, sessionProvider, workerSource, secondaryHandle;
    public ContextSource contextSource;
    public Provider baseProvider;
    public ValueProvider viewPoolProvider = () -> null;
    public ValueProvider executorProvider = () -> null;
    public ValueProvider clockSource, preferencesProvider, flagValuesProvider, trackerProvider, requestQueueProvider, responseCacheProvider, persistenceProvider,
            signalProvider, idProvider, uiProvider, configLoaderProvider;
    public ConfigSource sessionConfig, eventConfig;
    public AppInfoSource appInfo;
    public AppContextSource appContext;
    public FlagSource flags;
    public PlatformModule platformModule = new PlatformModule();

    public abstract ComponentConfig getConfig();

    public abstract AdRuntime getRuntime();

    public abstract ComponentSettings getSettings();
}
