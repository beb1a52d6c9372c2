/*
 * Builds and holds the object graph behind the ad runtime that getRuntime returns. The constructor
 * turns the module, dependencies, init config and the other arguments into providers and
 * factories, each wired from ones created before it. Most providers are wrapped with
 * CachedProviders.of or bound through FactoryHelper.shared. They are then grouped into ProviderSet
 * and ProviderMap collections that feed larger factories such as the dispatcher, ad loader,
 * renderer map and network client. These all converge on appOpenAd, which getRuntime reads;
 * getConfig and getSettings return values taken from the dependencies and init objects.
 */
package app.component;

/**
 * Final subclass of BaseComponent whose three overriding methods read only state fixed by the
 * constructor. Every provider is a public field, so other code can reach any node of the graph
 * directly rather than through the overridden methods.
 */
public final class AppComponent extends BaseComponent {
    /**
     * Reference to this instance, set by the field initializer before the constructor body runs.
     */
    public final AppComponent self = this;
    /**
     * Constructor inputs kept as fields: module supplies most leaf values to the constructor, init
     * is read again by getSettings, and dependencies by getConfig and by every
     * DependencyListenerFactory.
     */
    public final AppModule module;
    public final InitConfig init;
    public final ComponentDependencies dependencies;
    /**
     * Fields from here down to inspectorEventListener are not final. The shown code assigns each
     * one exactly once, in the constructor, but being public and non-final they can be reassigned
     * from outside.
     */
    public InitStateFactory initState;
    public ValueProvider lifecycleSource;
    public ValueProvider initOptions;
    public ValueProvider requestContext;
    public RequestFactory requestFactory;
    public EventBridgeFactory eventBridge;
    public ValueProvider listenerRegistry;
    public ValueProvider bridge;
    public ValueProvider signalsSource;
    public ValueProvider rendererSource;
    public ValueProvider sourceListener;
    public ValueProvider contextListener;
    public ValueProvider adListenerSource;
    public AdListenerFactory adListener;
    public ValueProvider monitor;
    public SignalCollectorFactory signalCollector;
    public ValueProvider signalListener;
    public ValueProvider dispatcher;
    public SettingHandlerFactory npaSetting;
    public SettingHandlerFactory inspectorServerDataSetting;
    public ProviderMap baseSettings;
    public ValueProvider adState;
    public SettingHandlerFactory cookieSetting;
    public SettingHandlerFactory renderInBrowserSetting;
    public ValueProvider contentUrlOptOutSetting;
    public SettingHandlerFactory contentVerticalOptOutSetting;
    public SettingHandlerFactory measurementConsentSetting;
    public SettingHandlerFactory inspectorGestureSetting;
    public SettingHandlerFactory testModeSetting;
    public ValueProvider privacyConsentSetting;
    public TopicsClientFactory topicsClient;
    public SettingHandlerFactory topicsSetting;
    public SettingsRegistryFactory settingsRegistry;
    public SessionFactory session;
    public ValueProvider initBoundSource;
    public ValueProvider scheduledLoader;
    public ValueProvider deviceEvents;
    public ListenerBindingFactory stateListener;
    public InstanceProvider activityHolderInstance;
    public ValueProvider activityBridge;
    public ValueProvider activityListener;
    public ValueProvider versionContext;
    public ValueProvider versionListener;
    public AdListenerFactory adEventListener;
    public DependencyListenerFactory dependencyListener;
    public ValueProvider inspectorState;
    public ListenerFactory inspectorListener;
    public AdStateFactory adStateFactory;
    public ValueProvider adStateHolder;
    public ValueProvider dispatchedState;
    public ListenerFactory requestMonitorListener;
    public ProviderSet timeSources;
    public EventListenerFactory timeListener;
    public ListenerFactory identityListener;
    public EventListenerFactory adStateListener;
    public EventListenerFactory contextEventListener;
    public ListenerFactory clickListener;
    public EventListenerFactory visibilityListener;
    public EventListenerFactory adRequestListener;
    public EventListenerFactory impressionListener;
    public ListenerFactory locationListener;
    public EventListenerFactory executorListener;
    public EventListenerFactory screenListener;
    public EventListenerFactory executorEventListener;
    public EventListenerFactory browserListener;
    public ListenerFactory monitorListener;
    public EventListenerFactory lifecycleListener;
    public ListenerFactory tokenListener;
    public ListenerFactory trackingListener;
    public ListenerFactory executorListenerSet;
    public EventListenerFactory inspectorEventListener;
    /**
     * From here on the fields are final, so each must be assigned exactly once before the
     * constructor returns; the compiler rejects any path that leaves one unset.
     */
    public final ValueProvider listenerBinding;
    public final ValueProvider loader;
    public final ValueProvider serviceLoader;
    public final ValueProvider appOpenAd;
    public final AdListenerFactory adLoadListener;
    public final DependencyListenerFactory dependencyLoadListener;
    public final RequestListenerFactory requestLoadListener;
    public final AdListenerFactory adOpenListener;
    public final DependencyListenerFactory dependencyOpenListener;
    public final InitListenerFactory initListener;
    public final RequestListenerFactory requestOpenListener;
    public final ValueProvider activityOpenListener;
    public final AdListenerFactory adCloseListener;
    public final DependencyListenerFactory dependencyCloseListener;
    public final DependencyListenerFactory dependencyDismissListener;
    public final RequestListenerFactory requestCloseListener;
    public final ValueProvider activityCloseListener;
    public final AdListenerFactory adImpressionListener;
    public final DependencyListenerFactory dependencyImpressionListener;
    public final DependencyListenerFactory dependencyFailureListener;
    public final DependencyListenerFactory dependencyRevenueListener;
    public final DependencyListenerFactory dependencyPaidListener;
    public final ValueProvider requestImpressionListener;
    public final ValueProvider pairedImpressionListener;
    public final ValueProvider activityImpressionListener;
    public final ValueProvider versionImpressionListener;
    public final AdListenerFactory adClickListener;
    public final DependencyListenerFactory dependencyClickListener;
    public final DependencyListenerFactory dependencyClickEvents;
    public final ValueProvider signalLoaderListener;
    public final ValueProvider adMetadataListeners;
    public final DependencyListenerFactory dependencyMetadataListener;
    public final DependencyListenerFactory dependencyAppEventListener;
    public final DependencyListenerFactory dependencyRewardListener;
    public final ValueProvider dependencyVideoListeners;
    public final DependencyListenerFactory dependencyVideoListener;
    public final DependencyListenerFactory dependencyPositionListener;

    /**
     * Wires the whole graph in one pass, and each statement may only use fields and locals already
     * set above it. A field referenced before its assignment is still null, and the factory would
     * capture that null. scheduler, stateSaver, activityHolder and tokenHolder are not stored as
     * fields; they reach the graph only through factories built from them. activityHolder and
     * tokenHolder go through InstanceProvider.ofNullable, unlike componentInstance, which uses
     * InstanceProvider.of.
     */
    public AppComponent(AppModule module, StateSaver stateSaver, ComponentDependencies dependencies, InitConfig init, TaskScheduler scheduler, ActivityHolder activityHolder, TokenHolder tokenHolder) {
        this.module = module;
        this.init = init;
        this.dependencies = dependencies;
        // initState comes first because initOptions, requestContext, requestFactory and many later
        // listeners and loaders take it as an input.
        this.initState = new InitStateFactory(init);
        // The same lifecycle wrapper is later handed to requestFactory, the listener aggregator,
        // serviceLoader, the network adapter, the network client and the ad manager.
        this.lifecycleSource = CachedProviders.of(new SourceFactory(module.lifecycle, 14));
        // Derived from initState, so it has to follow that assignment; initBoundSource,
        // inspectorState, adRequestState and registryListener all read it.
        this.initOptions = CachedProviders.of(new KeyedFactory(this.initState, 24));
        ContextProvider context = module.context;
        // One default time source shared by requestContext, requestFactory, the timeSources set,
        // the tracking listener, the ad unit loader and the adapter loader.
        StaticFactory timeSource = CoreProviders.defaults.timeSource;
        // Combines seven inputs: context, version info, device info, initState, initOptions,
        // timeSource and the ad policy. The result later feeds the context listener,
        // versionContext, requestLoader, adStateListenerSource, the ad manager and requestFactory.
        this.requestContext = CachedProviders.of(new CompositeFactory(context, module.versionInfo, module.deviceInfo, this.initState, this.initOptions, timeSource, module.adPolicy, 2));
        // The shared default executor, handed to most executor-bound factories below, while
        // module.listenerExecutor serves the event listener factories.
        ExecutorFactory executor = CoreProviders.defaults.executor;
        // Not wrapped in CachedProviders.of; appOpenAd receives it as its first input.
        this.requestFactory = new RequestFactory(module.appInstance, context, module.time, this.initState, timeSource, this.lifecycleSource, this.requestContext);
        // eventBridge is an input both to bridge just below and to adLoader.
        this.eventBridge = new EventBridgeFactory(context);
        // The registry is shared by bridge, registryListener and adLoader, so all three receive
        // one wrapper.
        this.listenerRegistry = CachedProviders.of(UtilityProviders.defaults.listenerSource);
        // Needs eventBridge and listenerRegistry, both assigned just above; bridge is then reused
        // by sourceMap, activityBridge and the renderer.
        this.bridge = CachedProviders.of(new BridgeFactory(context, this.eventBridge, module.time, SignalProviders.defaults.bridgeSource, this.listenerRegistry, 5));
        this.signalsSource = CachedProviders.of(SignalsModule.defaults.signals);
        this.rendererSource = CachedProviders.of(RendererModule.defaults.renderer);

        // Maps SourceKind.SIGNALS and SourceKind.RENDERER to their providers, with a builder size
        // of 2 matching the two puts. sourceMap pairs this map with bridge, and sourceListener
        // binds that result to executor.
        ProviderMapBuilder sourceMapBuilder = ProviderMap.builder(2);
        sourceMapBuilder.put(SourceKind.SIGNALS, this.signalsSource);
        sourceMapBuilder.put(SourceKind.RENDERER, this.rendererSource);
        SourceMapFactory sourceMap = new SourceMapFactory(this.bridge, sourceMapBuilder.build());
        this.sourceListener = CachedProviders.of(new ExecutorBoundFactory(executor, sourceMap, 22));

        // Two listener sources, one from EventModule.primary and one from EventModule.secondary;
        // the builder arguments (2, 0) count two add calls and no addAll calls.
        ProviderSetBuilder eventListenerBuilder = ProviderSet.builder(2, 0);
        eventListenerBuilder.add(EventModule.primary.listenerSource);
        eventListenerBuilder.add(EventModule.secondary.listenerSource);
        // Ties requestContext, the two event sources and module.appSettings into one provider.
        // FactoryHelper.shared.bindOnExecutor then binds it to executor.
        this.contextListener = FactoryHelper.shared.bindOnExecutor(CachedProviders.of(new TripleFactory(this.requestContext, eventListenerBuilder.build(), module.appSettings, 18)), executor, 29);

        // adListenerSource backs nine AdListenerFactory instances in this constructor, each with a
        // different integer from 0 to 8; this one uses 8.
        this.adListenerSource = CachedProviders.of(new ListenerFactory(module.adStore, module.appInstance, 2));
        this.adListener = new AdListenerFactory(this.adListenerSource, 8);
        this.monitor = CachedProviders.of(SignalProviders.defaults.monitorSource);
        // Signal path: signalCollector is built from a SignalSourceFactory over context and
        // module.userAgent. SignalEncoderFactory adds the settings store, SignalRequestFactory
        // adds monitor, and signalListener binds the request to executor. signalCollector and
        // monitor are reused later by signalLoaderSource.
        this.signalCollector = new SignalCollectorFactory(new SignalSourceFactory(context), module.userAgent);
        SignalRequestFactory signalRequest = new SignalRequestFactory(this.monitor, new SignalEncoderFactory(this.signalCollector, module.settingsStore));
        this.signalListener = CachedProviders.of(new ListenerFactory(signalRequest, executor, 14));

        // Arguments (2, 2) match two add calls (contextListener, signalListener) and two addAll
        // calls (sourceListener, adListener). Every set builder in this constructor keeps its
        // arguments equal to its add and addAll counts, so they change together when an entry is
        // added.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(2, 2);
        listenerSetBuilder.addAll(this.sourceListener);
        listenerSetBuilder.add(this.contextListener);
        listenerSetBuilder.addAll(this.adListener);
        listenerSetBuilder.add(this.signalListener);
        SetWrapperFactory listenerSet = new SetWrapperFactory(listenerSetBuilder.build());
        ValueProvider listenerExecutor = module.listenerExecutor;
        // Joins the two executors with the listener set. dispatchedState, adLoader, rtbRenderer,
        // thirdPartyRenderer, adManager, responseHandler, networkClient and appOpenAd all take it
        // as an input, so it must exist before them.
        this.dispatcher = CachedProviders.of(new DispatcherFactory(executor, listenerExecutor, listenerSet, 2));

        // Two handlers keyed by name form baseSettings, kept apart from the nine-entry map below;
        // SettingsRegistryFactory later receives both maps.
        this.npaSetting = new SettingHandlerFactory(module.measurement, 10);
        ValueProvider inspector = module.inspector;
        this.inspectorServerDataSetting = new SettingHandlerFactory(inspector, 7);
        ProviderMapBuilder baseSettingsBuilder = ProviderMap.builder(2);
        baseSettingsBuilder.put("setAppMeasurementNPA", this.npaSetting);
        baseSettingsBuilder.put("setInspectorServerData", this.inspectorServerDataSetting);
        this.baseSettings = baseSettingsBuilder.build();

        // Built from init and context. initBoundSource below uses the same InitBoundFactory class
        // with initOptions and integer 0 instead. adState feeds the cookie setting,
        // adStateFactory, several listeners, both loaders, the renderers and networkState.
        this.adState = CachedProviders.of(new InitBoundFactory(init, context, 1));
        this.cookieSetting = new SettingHandlerFactory(this.adState, 11);
        this.renderInBrowserSetting = new SettingHandlerFactory(module.browserSettings, 9);
        // Unlike the other setting handlers, this one is wrapped in CachedProviders.of, which is
        // why the field is a ValueProvider. It shares module.settingsStore with the
        // content-vertical handler next to it.
        this.contentUrlOptOutSetting = CachedProviders.of(new SettingHandlerFactory(module.settingsStore, 3));
        this.contentVerticalOptOutSetting = new SettingHandlerFactory(module.settingsStore, 4);
        this.measurementConsentSetting = new SettingHandlerFactory(context, 8);
        // inspector backs three handlers here (server data, gesture, test mode), each with its own
        // integer.
        this.inspectorGestureSetting = new SettingHandlerFactory(inspector, 5);
        this.testModeSetting = new SettingHandlerFactory(inspector, 12);
        // Created with LazyProviders.of rather than CachedProviders.of or a SettingHandlerFactory.
        this.privacyConsentSetting = LazyProviders.of(UtilityProviders.defaults.privacyConsentSetting);
        // topicsClient is also passed to topicsListener among the event listeners, so the setting
        // and the listener share one client.
        this.topicsClient = new TopicsClientFactory(context);
        this.topicsSetting = new SettingHandlerFactory(this.topicsClient, 6);

        // Setting handlers looked up by name
        ProviderMapBuilder settingsBuilder = ProviderMap.builder(9);
        settingsBuilder.put("setCookie", this.cookieSetting);
        settingsBuilder.put("setRenderInBrowser", this.renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutSetting);
        settingsBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", this.measurementConsentSetting);
        settingsBuilder.put("setInspectorGesture", this.inspectorGestureSetting);
        settingsBuilder.put("setTestMode", this.testModeSetting);
        settingsBuilder.put("setPrivacyPreservingApiConsent", this.privacyConsentSetting);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsSetting);
        ProviderMap settings = settingsBuilder.build();
        // Receives baseSettings and the nine-entry map; appOpenAd takes the registry as an input.
        this.settingsRegistry = new SettingsRegistryFactory(this.baseSettings, settings);

        // session combines the session store, identity and session source. scheduledLoader then
        // binds scheduler, app settings, session, initBoundSource and the event bus, so session
        // and initBoundSource must be set first.
        this.session = new SessionFactory(module.sessionStore, module.identity, module.sessionSource);
        this.initBoundSource = CachedProviders.of(new InitBoundFactory(init, this.initOptions, 0));
        this.scheduledLoader = CachedProviders.of(new SchedulerBoundFactory(scheduler, module.appSettings, this.session, this.initBoundSource, module.eventBus, 3));
        this.deviceEvents = CachedProviders.of(new EventListenerFactory(context, module.deviceInfo, 16));
        // stateSaver is used only here. This binding joins it with deviceEvents and becomes the
        // first entry of the bindings set.
        this.stateListener = new ListenerBindingFactory(stateSaver, this.deviceEvents, 3);
        // Reused by activityBridge and activityHolderListener.
        this.activityHolderInstance = InstanceProvider.ofNullable(activityHolder);
        // Pairs bridge with the activity holder. Six bindOnExecutor calls on executor reuse it,
        // each with a different integer from 16 to 21.
        this.activityBridge = CachedProviders.of(new ExecutorBoundFactory(this.bridge, this.activityHolderInstance, 23));
        this.activityListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 17);
        // Pairs requestContext with version info; three bindOnExecutor calls use it, with integers
        // 25, 26 and 27.
        this.versionContext = CachedProviders.of(new ExecutorBoundFactory(this.requestContext, module.versionInfo, 24));
        this.versionListener = FactoryHelper.shared.bindOnExecutor(this.versionContext, executor, 26);
        this.adEventListener = new AdListenerFactory(this.adListenerSource, 1);
        // dependencies backs nineteen DependencyListenerFactory instances in this constructor, no
        // two of them sharing an integer.
        this.dependencyListener = new DependencyListenerFactory(dependencies, 5);
        // inspectorState backs inspectorListener here (integer 6) and inspectorRequestListener
        // later (integer 5), both bound to executor.
        this.inspectorState = CachedProviders.of(new TripleFactory(inspector, this.initState, this.initOptions, 19));
        this.inspectorListener = new ListenerFactory(this.inspectorState, executor, 6);
        // adStateFactory and adStateHolder both derive from adState, and dispatchedState joins
        // dispatcher with adState. All three are inputs to adLoader.
        this.adStateFactory = new AdStateFactory(this.adState);
        this.adStateHolder = CachedProviders.of(new ListenerFactory(this.adState, this.adStateFactory, 11));
        this.dispatchedState = CachedProviders.of(new ListenerFactory(this.dispatcher, this.adState, 9));

        // Event listeners start here. Each is a ListenerFactory or EventListenerFactory whose
        // executor argument is listenerExecutor, and every one of them joins the 37-entry listener
        // set below.
        RequestMonitorFactory requestMonitor = new RequestMonitorFactory(module.adRequests, this.initState, context, module.requestMonitor);
        this.requestMonitorListener = new ListenerFactory(requestMonitor, listenerExecutor, 21);
        // Holds only the shared timeSource (builder 1, 0 for a single add); timeListener and
        // timeSourcesListener both read it.
        ProviderSetBuilder timeSourcesBuilder = ProviderSet.builder(1, 0);
        timeSourcesBuilder.add(timeSource);
        this.timeSources = timeSourcesBuilder.build();
        this.timeListener = new EventListenerFactory(new SetBoundListenerFactory(context, this.timeSources), listenerExecutor, 8);
        this.identityListener = new ListenerFactory(new IdentityListenerFactory(module.idProvider, module.random, module.adIdentifier), listenerExecutor, 22);
        this.adStateListener = new EventListenerFactory(new StateListenerFactory(this.adState), listenerExecutor, 1);
        this.contextEventListener = new EventListenerFactory(new ContextListenerFactory(context), listenerExecutor, 0);
        this.clickListener = new ListenerFactory(new ClickListenerFactory(context), listenerExecutor, 25);
        this.visibilityListener = new EventListenerFactory(new VisibilityListenerFactory(context, module.time, module.visibility), listenerExecutor, 11);
        this.adRequestListener = new EventListenerFactory(module.adRequests, listenerExecutor, 13);
        this.impressionListener = new EventListenerFactory(new ImpressionListenerFactory(context), listenerExecutor, 14);
        this.locationListener = new ListenerFactory(module.locationSource, listenerExecutor, 26);
        // executor is wrapped three times by SourceFactory, with integers 4, 3 and 1, for
        // executorListener, executorEventListener and executorListenerSet.
        this.executorListener = new EventListenerFactory(new SourceFactory(executor, 4), listenerExecutor, 6);
        this.screenListener = new EventListenerFactory(new ScreenListenerFactory(module.screenInfo, context), listenerExecutor, 10);
        this.executorEventListener = new EventListenerFactory(new SourceFactory(executor, 3), listenerExecutor, 2);
        this.browserListener = new EventListenerFactory(new BrowserListenerFactory(module.browserSettings), listenerExecutor, 7);
        this.monitorListener = new ListenerFactory(new MonitorListenerFactory(module.requestMonitor), listenerExecutor, 23);
        this.lifecycleListener = new EventListenerFactory(new LifecycleListenerFactory(context), listenerExecutor, 12);
        this.tokenListener = new ListenerFactory(new TokenListenerFactory(InstanceProvider.ofNullable(tokenHolder)), listenerExecutor, 27);
        this.trackingListener = new ListenerFactory(new TrackingListenerFactory(module.tracker, this.initState, timeSource), listenerExecutor, 29);
        // Joins the listener set through addAll rather than add.
        this.executorListenerSet = new ListenerFactory(new SourceFactory(executor, 1), listenerExecutor, 28);
        this.inspectorEventListener = new EventListenerFactory(new InspectorListenerFactory(inspector), listenerExecutor, 5);

        // The remaining listeners are locals reached through AppModule static accessors instead of
        // module fields. Most are used only in the listener set, while signalStore, queuedRequests
        // and queueWrapper go on to feed later factories.
        EventListenerFactory stateEvents = new EventListenerFactory(new StateEventFactory(this.initState), listenerExecutor, 4);
        ListenerFactory cacheListener = new ListenerFactory(new CacheListenerFactory(this.initState, module.cache), AppModule.listenerExecutorOf(module), 20);
        EventListenerFactory timedListener = new EventListenerFactory(new TimedListenerFactory(AppModule.contextOf(module), this.initState, AppModule.timeOf(module)), AppModule.listenerExecutorOf(module), 9);
        ListenerFactory clockListener = new ListenerFactory(new ClockListenerFactory(AppModule.timeOf(module)), AppModule.listenerExecutorOf(module), 24);
        // Added to the listener set with addAll, one of only two such entries there.
        EventListenerFactory contextEvents = new EventListenerFactory(new ContextEventFactory(AppModule.contextOf(module)), AppModule.contextOf(module), 3);
        // Combines the request queue, device info and initState, and queuedRequests binds it back
        // to the request queue. queuedRequests is then shared by queueWrapper, requestLoader, the
        // loader field through queueWrapper, and six RequestListenerFactory instances.
        ValueProvider requestQueueSource = CachedProviders.of(new TripleFactory(AppModule.requestQueueOf(module), AppModule.deviceInfoOf(module), this.initState, 10));
        ValueProvider queuedRequests = FactoryHelper.shared.bindWith(AppModule.requestQueueOf(module), requestQueueSource, 11);
        QueueWrapperFactory queueWrapper = new QueueWrapperFactory(queuedRequests);
        LoaderFactory requestLoader = new LoaderFactory(AppModule.contextOf(module), queueWrapper, AppModule.adConfigOf(module), queuedRequests, this.deviceEvents, this.initState, this.requestContext, AppModule.appSettingsOf(module), AppModule.trackerOf(module), 1);
        ListenerFactory queueListener = new ListenerFactory(AppModule.requestQueueOf(module), this.initState, 17);
        SourceFactory timeSourcesListener = new SourceFactory(this.timeSources, 0);
        SourceFactory initSourceListener = new SourceFactory(new InitSourceFactory(init), 5);
        QuadFactory adStateListenerSource = new QuadFactory(this.adStateFactory, this.adStateHolder, AppModule.contextOf(module), this.requestContext, 24);
        SourceFactory activityHolderListener = new SourceFactory(this.activityHolderInstance, 6);
        QuadFactory deviceStateListener = new QuadFactory(executor, this.initState, AppModule.timeOf(module), AppModule.deviceInfoOf(module), 21);
        ValueProvider rendererContext = CachedProviders.of(new TripleFactory(AppModule.rendererOf(module), AppModule.contextOf(module), executor, 20));
        TripleFactory rendererListener = new TripleFactory(rendererContext, executor, AppModule.listenerExecutorOf(module), 27);
        // Shared by adUnitLoader and signalStoreListener, each of which also takes the module's
        // own signal store alongside this wrapper.
        ValueProvider signalStore = CachedProviders.of(new KeyedFactory(AppModule.signalStoreOf(module), 26));
        LoaderFactory adUnitLoader = new LoaderFactory(executor, AppModule.listenerExecutorOf(module), timeSource, AppModule.adUnitOf(module), this.adState, this.initState, signalStore, AppModule.signalStoreOf(module), AppModule.networkOf(module), 2);
        EventListenerFactory registryListener = new EventListenerFactory(this.listenerRegistry, this.initOptions, 15);
        AdapterFactory adapterLoader = new AdapterFactory(executor, AppModule.listenerExecutorOf(module), timeSource, this.adState, this.initState, AppModule.appInstanceOf(module), 6);
        QuadFactory cookieListener = new QuadFactory(AppModule.contextOf(module), AppModule.cookieStoreOf(module), AppModule.listenerExecutorOf(module), executor, 22);
        KeyedFactory contextKeyedListener = new KeyedFactory(AppModule.contextOf(module), 29);
        // Shares topicsClient with topicsSetting and combines it with the settings store, both
        // executors, initState and time.
        CompositeFactory topicsListener = new CompositeFactory(AppModule.settingsStoreOf(module), AppModule.contextOf(module), executor, AppModule.listenerExecutorOf(module), this.topicsClient, this.initState, AppModule.timeOf(module), 5);

        // Arguments (37, 2) count the 37 add calls and the two addAll calls (executorListenerSet
        // and contextEvents) that follow.
        ProviderSetBuilder listenersBuilder = ProviderSet.builder(37, 2);
        listenersBuilder.add(this.requestMonitorListener);
        listenersBuilder.add(this.timeListener);
        listenersBuilder.add(this.identityListener);
        listenersBuilder.add(this.adStateListener);
        listenersBuilder.add(this.contextEventListener);
        listenersBuilder.add(this.clickListener);
        listenersBuilder.add(this.visibilityListener);
        listenersBuilder.add(this.adRequestListener);
        listenersBuilder.add(this.impressionListener);
        listenersBuilder.add(this.locationListener);
        listenersBuilder.add(this.executorListener);
        listenersBuilder.add(this.screenListener);
        listenersBuilder.add(this.executorEventListener);
        listenersBuilder.add(this.browserListener);
        listenersBuilder.add(this.monitorListener);
        listenersBuilder.add(this.lifecycleListener);
        listenersBuilder.add(this.tokenListener);
        listenersBuilder.add(this.trackingListener);
        listenersBuilder.addAll(this.executorListenerSet);
        listenersBuilder.add(this.inspectorEventListener);
        listenersBuilder.add(stateEvents);
        listenersBuilder.add(cacheListener);
        listenersBuilder.add(timedListener);
        listenersBuilder.add(clockListener);
        listenersBuilder.addAll(contextEvents);
        listenersBuilder.add(requestLoader);
        listenersBuilder.add(queueListener);
        listenersBuilder.add(timeSourcesListener);
        listenersBuilder.add(initSourceListener);
        listenersBuilder.add(adStateListenerSource);
        listenersBuilder.add(activityHolderListener);
        listenersBuilder.add(deviceStateListener);
        listenersBuilder.add(rendererListener);
        listenersBuilder.add(adUnitLoader);
        listenersBuilder.add(registryListener);
        listenersBuilder.add(adapterLoader);
        listenersBuilder.add(cookieListener);
        listenersBuilder.add(contextKeyedListener);
        listenersBuilder.add(topicsListener);
        ProviderSet listeners = listenersBuilder.build();
        // Combines the listener set with context, lifecycleSource and the logger; adLoader
        // receives the aggregator as an input.
        ListenerAggregatorFactory listenerAggregator = new ListenerAggregatorFactory(AppModule.contextOf(module), listeners, this.lifecycleSource, AppModule.loggerOf(module));

        // adRequestState is also reused by pairedImpressionListener. requestStates binds a
        // one-element set (builder 0, 1 for a single addAll) built from it.
        ValueProvider adRequestState = CachedProviders.of(new QuadFactory(AppModule.requestQueueOf(module), AppModule.appSettingsOf(module), this.initState, this.initOptions, 4));
        ValueProvider requestStateSource = FactoryHelper.shared.bindSingle(adRequestState, 19);
        ProviderSetBuilder requestStateBuilder = ProviderSet.builder(0, 1);
        requestStateBuilder.addAll(requestStateSource);
        ValueProvider requestStates = FactoryHelper.shared.bindSet(requestStateBuilder.build(), 3);
        // Takes eleven inputs, from dispatcher through requestStates, so it can only be built once
        // all of them exist. Both signalLoaderSource and appOpenAd consume it.
        AdLoaderFactory adLoader = new AdLoaderFactory(this.dispatcher, AppModule.timeOf(module), this.adStateFactory, this.eventBridge, this.adStateHolder, this.dispatchedState, AppModule.settingsStoreOf(module), this.listenerRegistry, listenerAggregator, this.initState, requestStates);
        SignalLoaderFactory signalLoaderSource = new SignalLoaderFactory(AppModule.contextOf(module), adLoader, this.monitor, this.signalCollector, AppModule.settingsStoreOf(module));
        // signalLoader is wrapped twice by ListenerFactory with executor: integer 12 for
        // signalLoaderEvents in the bindings set and 13 for the signalLoaderListener field.
        ValueProvider signalLoader = CachedProviders.of(new ListenerFactory(signalLoaderSource, AppModule.settingsStoreOf(module), 15));
        ValueProvider signalLoaderEvents = CachedProviders.of(new ListenerFactory(signalLoader, executor, 12));

        // Arguments (5, 2): five add calls plus addAll for adEventListener and dependencyListener.
        // With dependencies, the resulting set forms listenerBinding, the first final field, which
        // the ad manager receives.
        ProviderSetBuilder bindingBuilder = ProviderSet.builder(5, 2);
        bindingBuilder.add(this.stateListener);
        bindingBuilder.add(this.activityListener);
        bindingBuilder.add(this.versionListener);
        bindingBuilder.addAll(this.adEventListener);
        bindingBuilder.addAll(this.dependencyListener);
        bindingBuilder.add(this.inspectorListener);
        bindingBuilder.add(signalLoaderEvents);
        ProviderSet bindings = bindingBuilder.build();
        this.listenerBinding = CachedProviders.of(new ListenerBindingFactory(dependencies, bindings, 0));

        InitOptionsFactory initOptionsSource = new InitOptionsFactory(init);
        ValueProvider mediationCache = CachedProviders.of(MediationModule.defaults.cacheSource);
        // Combines scheduledLoader, queueWrapper, adState, the init options, a mediation cache,
        // the request queue and the renderer; rendererSelector and adManager both take it.
        this.loader = CachedProviders.of(new LoaderFactory(this.scheduledLoader, AppModule.timeOf(module), queueWrapper, AppModule.adConfigOf(module), this.adState, initOptionsSource, mediationCache, AppModule.requestQueueOf(module), AppModule.rendererOf(module), 3));

        // Wraps this component while the constructor is still running, so fields assigned after
        // this point, such as serviceLoader and appOpenAd, are null at this moment. Factories
        // holding componentInstance see them set only when read after construction ends. It is
        // shared by componentBound, firstPartyRenderer and thirdPartyAdapter.
        InstanceProvider componentInstance = InstanceProvider.of(this);
        ComponentBoundFactory componentBound = new ComponentBoundFactory(this.adState, componentInstance);
        SignalStoreFactory signalStoreListener = new SignalStoreFactory(signalStore, AppModule.signalStoreOf(module));
        QuadFactory rtbRenderer = new QuadFactory(this.dispatcher, AppModule.timeoutOf(module), componentBound, signalStoreListener, 1);
        // Assigned before renderer below, which takes it as an input.
        this.serviceLoader = CachedProviders.of(new QuadFactory(AppModule.contextOf(module), AppModule.listenerExecutorOf(module), AppModule.primaryServiceOf(module), this.lifecycleSource, 0));
        SettingHandlerFactory eventSetting = new SettingHandlerFactory(AppModule.eventFactoryOf(module), 20);
        ValueProvider renderer = CachedProviders.of(new RendererFactory(LoaderModule.defaults.loaderSource, this.adState, AppModule.rendererOf(module), this.serviceLoader, AppModule.timeOf(module), AppModule.secondaryServiceOf(module), this.bridge, eventSetting, AppModule.flagsOf(module), AppModule.userAgentOf(module), 2));
        RendererLoaderFactory firstPartyRenderer = new RendererLoaderFactory(componentInstance, this.adState, AppModule.idProviderOf(module), renderer, this.initState, AppModule.timeOf(module), UtilityProviders.defaults.requestLoaderSource, AppModule.flagsOf(module), 3);
        InitContextFactory initContext = new InitContextFactory(init);
        DependencySourceFactory dependencySource = new DependencySourceFactory(dependencies);
        BridgeFactory recursiveRenderer = new BridgeFactory(AppModule.appInstanceOf(module), initContext, dependencySource, this.scheduledLoader, this.initBoundSource, 9);
        TripleFactory thirdPartyAdapter = new TripleFactory(this.adState, componentInstance, executor, 21);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(this.dispatcher, AppModule.timeoutOf(module), AppModule.cacheOf(module), thirdPartyAdapter);

        // Four renderers keyed by name, with builder size 4 matching the putProvider calls. The
        // map becomes rendererMap, which both rendererSelector and adManager receive.
        ProviderMapBuilder rendererBuilder = ProviderMap.builder(4);
        rendererBuilder.putProvider("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererBuilder.putProvider("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererBuilder.putProvider("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererBuilder.putProvider("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap renderers = rendererBuilder.build();
        ValueProvider rendererMap = CachedProviders.of(new SettingHandlerFactory(renderers, 16));
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(AppModule.listenerExecutorOf(module), rendererMap, this.scheduledLoader, this.loader);
        AdManagerFactory adManager = new AdManagerFactory(AppModule.contextOf(module), this.dispatcher, this.scheduledLoader, this.listenerBinding, this.loader, AppModule.inspectorOf(module), rendererMap, AppModule.listenerExecutorOf(module), this.initBoundSource, this.lifecycleSource, rendererSelector, this.requestContext);

        // queuedRequests backs six RequestListenerFactory instances in this constructor, integers
        // 0 through 5. This one and activityRequestListener form requestListeners through a
        // two-add set.
        RequestListenerFactory queuedRequestListener = new RequestListenerFactory(queuedRequests, 5);
        ValueProvider activityRequestListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 19);
        ProviderSetBuilder requestListenerBuilder = ProviderSet.builder(2, 0);
        requestListenerBuilder.add(queuedRequestListener);
        requestListenerBuilder.add(activityRequestListener);
        ValueProvider requestListeners = FactoryHelper.shared.bindSet(requestListenerBuilder.build(), 2);
        // An InstanceProvider built from null, passed to appOpenAd as one of its inputs.
        InstanceProvider nullInstance = InstanceProvider.ofNullable(null);
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(AppModule.contextOf(module));
        ConnectivityListenerFactory connectivityListener = new ConnectivityListenerFactory(AppModule.connectivityOf(module));
        // defaultFactory and rendererRequests are shared by networkRenderer and requestSender.
        // networkRenderer in turn feeds both networkLoader and networkStateLoader.
        StaticFactory defaultFactory = Checks.shared.defaultFactory;
        StaticFactory rendererRequests = RendererModule.defaults.requestSource;
        RendererLoaderFactory networkRenderer = new RendererLoaderFactory(AppModule.contextOf(module), executor, defaultFactory, AppModule.deviceStateOf(module), connectivityListener, AppModule.mediationOf(module), rendererRequests, AppModule.adapterRegistryOf(module), 2);
        NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(networkRequest, networkRenderer, AppModule.adapterRegistryOf(module), AppModule.contextOf(module), AppModule.timeOf(module));
        NetworkStateFactory networkState = new NetworkStateFactory(this.adState);
        NetworkStateLoaderFactory networkStateLoader = new NetworkStateLoaderFactory(networkState, networkRenderer);
        CompositeFactory networkAdapter = new CompositeFactory(AppModule.contextOf(module), this.initState, networkStateLoader, executor, AppModule.listenerExecutorOf(module), this.monitor, this.lifecycleSource, 3);
        // A lazy map with a single entry keyed "Network"; networkDispatcher pairs it with the
        // event set built below.
        ProviderMapBuilder networkBuilder = LazyProviderMap.builder();
        networkBuilder.put("Network", networkAdapter);
        LazyProviderMap networkRenderers = networkBuilder.buildLazy();

        RequestListenerFactory queuedClickListener = new RequestListenerFactory(queuedRequests, 4);
        ValueProvider activityClickListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 21);
        // adapterEvents and module storage are each wrapped by CachingWrapperFactory and then by
        // CachedProviders.of before joining the network event set.
        ValueProvider adapterEvents = CachedProviders.of(new AdapterFactory(AppModule.contextOf(module), this.initState, AppModule.timeOf(module), AppModule.settingsStoreOf(module), AppModule.handlerOf(module), AppModule.adapterRegistryOf(module), 1));
        ValueProvider cachedAdapterEvents = CachedProviders.of(new CachingWrapperFactory(adapterEvents, 2));
        ValueProvider storageEvents = CachedProviders.of(new CachingWrapperFactory(AppModule.storageOf(module), 0));
        ValueProvider versionClickListener = FactoryHelper.shared.bindOnExecutor(this.versionContext, executor, 25);
        AdListenerFactory adRequestEventListener = new AdListenerFactory(this.adListenerSource, 4);
        DependencyListenerFactory dependencyRequestListener = new DependencyListenerFactory(dependencies, 14);
        ListenerFactory inspectorRequestListener = new ListenerFactory(this.inspectorState, executor, 5);
        PreferenceListenerFactory preferenceListener = new PreferenceListenerFactory(AppModule.contextOf(module), AppModule.preferencesOf(module));
        ValueProvider preferenceEvents = CachedProviders.of(new ListenerFactory(preferenceListener, executor, 10));
        // Arguments (7, 2): seven add calls plus addAll for the ad and dependency request
        // listeners.
        ProviderSetBuilder networkEventBuilder = ProviderSet.builder(7, 2);
        networkEventBuilder.add(queuedClickListener);
        networkEventBuilder.add(activityClickListener);
        networkEventBuilder.add(cachedAdapterEvents);
        networkEventBuilder.add(storageEvents);
        networkEventBuilder.add(versionClickListener);
        networkEventBuilder.addAll(adRequestEventListener);
        networkEventBuilder.addAll(dependencyRequestListener);
        networkEventBuilder.add(inspectorRequestListener);
        networkEventBuilder.add(preferenceEvents);
        ProviderSet networkEvents = networkEventBuilder.build();
        EventSetFactory eventSet = new EventSetFactory(networkEvents);
        NetworkDispatcherFactory networkDispatcher = new NetworkDispatcherFactory(networkRenderers, eventSet);
        // Response path: response, then parser, then a handler that also holds dispatcher. Request
        // path: builder and sender combine into requestSenderSource, which networkClient joins
        // with eventSet, dispatcher and the others. eventSet is shared by networkDispatcher and
        // networkClient.
        ResponseFactory response = new ResponseFactory(AppModule.contextOf(module), AppModule.listenerExecutorOf(module));
        ResponseParserFactory responseParser = new ResponseParserFactory(response);
        ResponseHandlerFactory responseHandler = new ResponseHandlerFactory(responseParser, this.dispatcher);
        RequestBuilderFactory requestBuilder = new RequestBuilderFactory(AppModule.contextOf(module), AppModule.listenerExecutorOf(module));
        // Uses both the UI-thread and background-thread accessors, plus the connectivityListener
        // it shares with networkRenderer.
        CompositeFactory requestSender = new CompositeFactory(AppModule.contextOf(module), AppModule.uiThreadOf(module), AppModule.backgroundThreadOf(module), rendererRequests, connectivityListener, executor, defaultFactory, 4);
        RequestSenderFactory requestSenderSource = new RequestSenderFactory(requestBuilder, requestSender);
        NetworkClientFactory networkClient = new NetworkClientFactory(eventSet, requestSenderSource, this.dispatcher, this.initState, AppModule.timeOf(module), AppModule.adapterRegistryOf(module), this.lifecycleSource, AppModule.contextOf(module));
        // The provider that getRuntime reads, built from fourteen inputs: requestFactory,
        // initState, dispatcher, settingsRegistry, adManager, requestListeners, nullInstance,
        // networkLoader, adLoader, executor, networkDispatcher, initBoundSource, responseHandler
        // and networkClient.
        this.appOpenAd = CachedProviders.of(new AppOpenAdFactory(this.requestFactory, this.initState, this.dispatcher, this.settingsRegistry, adManager, requestListeners, nullInstance, networkLoader, adLoader, executor, networkDispatcher, this.initBoundSource, responseHandler, networkClient, 1));

        // The remaining final fields are per-event listener factories that nothing later in this
        // constructor consumes. Their order matters only relative to their inputs:
        // adListenerSource, dependencies, queuedRequests, activityBridge, versionContext,
        // adRequestState and signalLoader.
        this.adLoadListener = new AdListenerFactory(this.adListenerSource, 2);
        this.dependencyLoadListener = new DependencyListenerFactory(dependencies, 0);
        this.requestLoadListener = new RequestListenerFactory(queuedRequests, 1);
        this.adOpenListener = new AdListenerFactory(this.adListenerSource, 0);
        this.dependencyOpenListener = new DependencyListenerFactory(dependencies, 8);
        this.initListener = new InitListenerFactory(init);
        this.requestOpenListener = new RequestListenerFactory(queuedRequests, 2);
        this.activityOpenListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 18);
        this.adCloseListener = new AdListenerFactory(this.adListenerSource, 7);
        this.dependencyCloseListener = new DependencyListenerFactory(dependencies, 7);
        this.dependencyDismissListener = new DependencyListenerFactory(dependencies, 13);
        this.requestCloseListener = new RequestListenerFactory(queuedRequests, 0);
        this.activityCloseListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 16);
        this.adImpressionListener = new AdListenerFactory(this.adListenerSource, 6);
        this.dependencyImpressionListener = new DependencyListenerFactory(dependencies, 4);
        this.dependencyFailureListener = new DependencyListenerFactory(dependencies, 17);
        this.dependencyRevenueListener = new DependencyListenerFactory(dependencies, 19);
        this.dependencyPaidListener = new DependencyListenerFactory(dependencies, 16);
        this.requestImpressionListener = CachedProviders.of(new RequestListenerFactory(queuedRequests, 3));
        // Second binding of adRequestState, with integer 18 against the 19 used for requestStates.
        this.pairedImpressionListener = FactoryHelper.shared.bindSingle(adRequestState, 18);
        this.activityImpressionListener = FactoryHelper.shared.bindOnExecutor(this.activityBridge, executor, 20);
        this.versionImpressionListener = FactoryHelper.shared.bindOnExecutor(this.versionContext, executor, 27);
        this.adClickListener = new AdListenerFactory(this.adListenerSource, 3);
        this.dependencyClickListener = new DependencyListenerFactory(dependencies, 9);
        this.dependencyClickEvents = new DependencyListenerFactory(dependencies, 1);
        this.signalLoaderListener = CachedProviders.of(new ListenerFactory(signalLoader, executor, 13));
        AdListenerFactory adMetadataListener = new AdListenerFactory(this.adListenerSource, 5);
        DependencyListenerFactory dependencyMetadataSource = new DependencyListenerFactory(dependencies, 15);
        ProviderSetBuilder metadataBuilder = ProviderSet.builder(0, 2);
        metadataBuilder.addAll(adMetadataListener);
        metadataBuilder.addAll(dependencyMetadataSource);
        // A set of two addAll entries (builder 0, 2), the ad metadata listener and its dependency
        // counterpart, bound with bindSet.
        this.adMetadataListeners = FactoryHelper.shared.bindSet(metadataBuilder.build(), 1);
        this.dependencyMetadataListener = new DependencyListenerFactory(dependencies, 2);
        this.dependencyAppEventListener = new DependencyListenerFactory(dependencies, 20);
        this.dependencyRewardListener = new DependencyListenerFactory(dependencies, 6);
        DependencyListenerFactory videoListener = new DependencyListenerFactory(dependencies, 11);
        ProviderSetBuilder videoBuilder = ProviderSet.builder(0, 1);
        videoBuilder.addAll(videoListener);
        // A one-entry addAll set bound with bindSetOf rather than bindSet.
        this.dependencyVideoListeners = FactoryHelper.shared.bindSetOf(videoBuilder.build(), 26);
        this.dependencyVideoListener = new DependencyListenerFactory(dependencies, 18);
        this.dependencyPositionListener = new DependencyListenerFactory(dependencies, 3);
    }

    /**
     * Returns config from the dependencies passed to the constructor; no provider is involved.
     */
    @Override
    public final ComponentConfig getConfig() {
        return dependencies.config;
    }

    /**
     * Calls get on the appOpenAd provider and casts the result. A value that is not an AdRuntime
     * makes the cast throw ClassCastException, while a null result passes through as null.
     */
    @Override
    public final AdRuntime getRuntime() {
        return (AdRuntime) appOpenAd.get();
    }

    /**
     * Reads init.settings on every call and passes it to Checks.shared.checkNotNull before
     * returning it.
     */
    @Override
    public final ComponentSettings getSettings() {
        ComponentSettings settings = init.settings;
        Checks.shared.checkNotNull(settings);
        return settings;
    }
}
