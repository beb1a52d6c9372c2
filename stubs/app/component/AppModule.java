// Stands in for the ads SDK.
package app.component;

/**
 * The app module. The xOf accessors that share a field's name return that field; the others give
 * nothing.
 */
public class AppModule {
    public ContextProvider context;
    public ValueProvider lifecycle, versionInfo, deviceInfo, adPolicy, appInstance, time, appSettings, adStore, userAgent, settingsStore,
            measurement, browserSettings, sessionStore, identity, sessionSource, eventBus, adRequests, requestMonitor, idProvider, random,
            adIdentifier, visibility, locationSource, screenInfo, tracker, cache, listenerExecutor, inspector;

    public static ContextProvider contextOf(AppModule module) {
        return module.context;
    }

    public static ValueProvider listenerExecutorOf(AppModule module) {
        return module.listenerExecutor;
    }

    public static ValueProvider timeOf(AppModule module) {
        return module.time;
    }

    public static ValueProvider settingsStoreOf(AppModule module) {
        return module.settingsStore;
    }

    public static ValueProvider appInstanceOf(AppModule module) {
        return module.appInstance;
    }

    public static ValueProvider appSettingsOf(AppModule module) {
        return module.appSettings;
    }

    public static ValueProvider deviceInfoOf(AppModule module) {
        return module.deviceInfo;
    }

    public static ValueProvider idProviderOf(AppModule module) {
        return module.idProvider;
    }

    public static ValueProvider inspectorOf(AppModule module) {
        return module.inspector;
    }

    public static ValueProvider cacheOf(AppModule module) {
        return module.cache;
    }

    public static ValueProvider trackerOf(AppModule module) {
        return module.tracker;
    }

    public static ValueProvider userAgentOf(AppModule module) {
        return module.userAgent;
    }

    public static ValueProvider requestQueueOf(AppModule module) {
        return null;
    }

    public static ValueProvider adapterRegistryOf(AppModule module) {
        return null;
    }

    public static ValueProvider rendererOf(AppModule module) {
        return null;
    }

    public static ValueProvider signalStoreOf(AppModule module) {
        return null;
    }

    public static ValueProvider adConfigOf(AppModule module) {
        return null;
    }

    public static ValueProvider flagsOf(AppModule module) {
        return null;
    }

    public static ValueProvider timeoutOf(AppModule module) {
        return null;
    }

    public static ValueProvider adUnitOf(AppModule module) {
        return null;
    }

    public static ValueProvider backgroundThreadOf(AppModule module) {
        return null;
    }

    public static ValueProvider connectivityOf(AppModule module) {
        return null;
    }

    public static ValueProvider cookieStoreOf(AppModule module) {
        return null;
    }

    public static ValueProvider deviceStateOf(AppModule module) {
        return null;
    }

    public static ValueProvider eventFactoryOf(AppModule module) {
        return null;
    }

    public static ValueProvider handlerOf(AppModule module) {
        return null;
    }

    public static ValueProvider loggerOf(AppModule module) {
        return null;
    }

    public static ValueProvider mediationOf(AppModule module) {
        return null;
    }

    public static ValueProvider networkOf(AppModule module) {
        return null;
    }

    public static ValueProvider preferencesOf(AppModule module) {
        return null;
    }

    public static ValueProvider primaryServiceOf(AppModule module) {
        return null;
    }

    public static ValueProvider secondaryServiceOf(AppModule module) {
        return null;
    }

    public static ValueProvider storageOf(AppModule module) {
        return null;
    }

    public static ValueProvider uiThreadOf(AppModule module) {
        return null;
    }
}
