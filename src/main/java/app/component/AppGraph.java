/*
 * Builds a graph of providers for one component scope in the constructor, then pulls values from
 * that graph in build to assemble a ComponentResult. The constructor chains factories so that each
 * provider is created before any later factory that takes it. Several inputs are shared across
 * those factories, among them the bridge, the main dispatcher, the host module, layoutState,
 * coreState and the registry state. Groups of providers are gathered into ProviderSet objects from
 * a list of single entries and a list of collection entries. build reads the service context, the
 * scope settings and several of these providers, builds two executor-bound binding sets, and
 * passes everything to a RequestBundle and then a ComponentResult.
 */
package app.component;

import android.content.Context;

import bundle.RequestBundle;
import checks.Checks;
import collect.Lists;
import dispatch.Dispatchers;
import factories.Factories;
import shared.Defaults;
import singletons.SingletonHolder;

import java.util.List;
import java.util.Set;

/**
 * Wires the providers of one component scope and assembles its result.
 */
public final class AppGraph extends ComponentBase {
    /**
     * Parent component; supplies baseProvider, contextSource, configSource and most other
     * non-scope inputs that the factories below take.
     */
    public final AppComponent component;
    /**
     * Scope component; supplies the per-scope element, value and set providers merged into each
     * ProviderSet, plus the providers that build reads directly.
     */
    public final ScopeComponent settings;
    public final ServiceModule serviceContext;
    public final HostModule host;
    public final KeyedModule primaryKeyed;
    public final KeyedModule secondaryKeyed;
    /**
     * Created once from serviceContext and passed to many factories, so each of them receives this
     * same instance.
     */
    public final ServiceBridge bridge;
    public final Provider contextWrapper;
    public final Provider bridgeState;
    public final Provider coreState;
    public final Provider statusTrackerProvider;
    /**
     * Read directly by build, and also combined with component.baseProvider in seven separate pair
     * or joined factories, each feeding a different set.
     */
    public final Provider registryStateProvider;
    public final Provider defaultsProvider;
    public final Provider featureState;
    public final Provider assembly;
    public final Provider configState;
    public final Provider contextLink;
    public final Provider stageSet;
    /**
     * Shared by four HostProviderFactory instances (listener, dispatch, route and monitor groups)
     * and read by build to look up listeners on the host.
     */
    public final Provider listenerSourceProvider;
    public final Provider taskTrackerProvider;
    public final Provider viewSet;
    public final Provider taskSet;
    public final Provider valueCacheProvider;
    public final Provider listenerSet;
    public final Provider workerSetProvider;
    /**
     * Derived from viewSet, so viewSet has to be assigned before it; read by build and linked into
     * the adjustment set.
     */
    public final Provider windowStateProvider;
    public final Provider adjustmentSet;
    public final Provider cleanupSet;
    public final Provider dispatchSet;
    public final Provider queueTrackerProvider;
    public final Provider loadControllerProvider;
    public final Provider adjustmentLink;
    public final Provider hostSet;
    public final Provider rootAssembly;
    public final Provider resultAssembly;

    /**
     * The steps run in dependency order: every provider is created before any factory that takes
     * it, and the compiler rejects reading a final field or local before it is assigned, so moving
     * a line above its inputs will not compile.
     */
    public AppGraph(AppComponent component, ScopeComponent settings, ServiceModule serviceContext, HostModule host) {
        super(1);
        this.component = component;
        this.settings = settings;
        new KeyedModule(21);
        // Consumed only by combinedSource, which enters the status set as a single entry.
        SourceModule source = new SourceModule(6);
        this.serviceContext = serviceContext;
        this.host = host;
        this.primaryKeyed = new KeyedModule(20);
        this.secondaryKeyed = new KeyedModule(24);
        this.bridge = new ServiceBridge(serviceContext);
        // Reused by two LinkedFactory instances, one feeding the status set and one the worker
        // set.
        this.contextWrapper = CachedProvider.of(new TripleFactory(settings.contextProvider, this.bridge, component.primaryHandle, 12));
        Provider contextLinked = CachedProvider.of(new LinkedFactory(this.contextWrapper, 1));
        Provider settingsState = CachedProvider.of(new SingleKeyedFactory(component.settingsSource, 13));
        this.bridgeState = CachedProvider.of(new SingleKeyedFactory(this.bridge, 14));
        Provider configBridge = CachedProvider.of(new TripleFactory(component.configSource, this.bridgeState, settings.scopeFactory, 3));
        Provider contextConfig = CachedProvider.of(new PairedFactory(component.contextSource, configBridge, 5));
        // Used only by settingsConfig; every other dispatcher-taking factory in this graph gets
        // mainDispatcher instead.
        Dispatcher defaultDispatcher = Defaults.dispatcher;
        Provider settingsConfig = CachedProvider.of(new TripleFactory(configBridge, settingsState, defaultDispatcher, 1));
        // Takes settingsState, contextConfig and settingsConfig, so all three must exist first. It
        // is then combined with mainDispatcher and bridgeState in four separate TripleFactory
        // instances that enter the status, stage, adjustment and monitor groups as collection
        // entries.
        this.coreState = CachedProvider.of(new QuintFactory(settingsState, contextConfig, component.baseProvider, settingsConfig, component.extraProvider, 0));
        Dispatcher mainDispatcher = Dispatchers.main;
        Provider coreStatus = CachedProvider.of(new TripleFactory(this.coreState, mainDispatcher, this.bridgeState, 4));
        // hostSource is shared by combinedSource, assembly, contextLink and layoutState, while the
        // wrapper is used only by combinedSource.
        HostSource hostSource = new HostSource(host);
        HostSourceWrapper wrappedHostSource = new HostSourceWrapper(hostSource);
        CombinedSource combinedSource = new CombinedSource(source, wrappedHostSource, 2);
        int setState = ProviderSet.STATE;

        // Each set is built from single providers (first list) and collection providers (second list).
        List<Object> statusProviders = Lists.presized(2);
        // Each presized list below ends up holding exactly as many entries as its argument; here
        // that is two single entries (contextLinked, combinedSource) and three collection entries.
        List<Object> statusCollections = Lists.presized(3);
        statusCollections.add(settings.statusValues);
        statusCollections.add(settings.statusSets);
        statusProviders.add(contextLinked);
        statusCollections.add(coreStatus);
        statusProviders.add(combinedSource);
        // Read by build, and also wrapped twice further down to become the collection entry of the
        // link set that adjustmentLink joins with adjustmentSet.
        this.statusTrackerProvider = Factories.setProvider(new ProviderSet(statusProviders, statusCollections), 23);

        this.registryStateProvider = CachedProvider.of(SingletonHolder.provider);
        Provider registryBase = Factories.pairProvider(this.registryStateProvider, component.baseProvider, 21);
        // serviceValues feeds both assembly and configState, while serviceStates feeds only
        // eventStates.
        ServiceValueFactory serviceValues = new ServiceValueFactory(serviceContext);
        ServiceStateFactory serviceStates = new ServiceStateFactory(serviceContext);
        ContextSource contextSource = component.contextSource;
        Provider contextWrapped = CachedProvider.of(new WrappedFactory(contextSource, 25));
        this.defaultsProvider = CachedProvider.of(Defaults.instanceProvider);
        // Takes defaultsProvider, so it must follow it. It is also passed to rootAssembly at the
        // end.
        this.featureState = CachedProvider.of(new HeptFactory(contextSource, component.featureSource, contextWrapped, this.defaultsProvider, mainDispatcher, component.featureProvider, component.sharedProvider, 0));
        Provider eventStates = CachedProvider.of(new HexFactory(component.eventProvider, component.flagProvider, this.bridge, serviceStates, this.featureState, settings.generalProvider, 8));
        HostKeyedFactory hostKeyed = new HostKeyedFactory(1, host);
        // Takes eventStates, hostKeyed and hostSource, so those come first. The result is then
        // paired with mainDispatcher six separate times, for the view, stage, task, extra, worker
        // and route groups.
        this.assembly = CachedProvider.of(new AssemblyFactory(contextSource, component.baseProvider, component.sharedProvider, serviceValues, this.bridge, settings.displayProvider, eventStates, hostKeyed, hostSource, component.cacheProvider, settings.eventSinkProvider, settings.generalProvider, settings.listenerBinding));
        PairedFactory assemblyMain = new PairedFactory(this.assembly, mainDispatcher, 14);
        Provider observerState = CachedProvider.of(new PairedFactory(this.bridge, component.observerSource, 4));
        JoinedFactory observerMain = new JoinedFactory(observerState, mainDispatcher, 3);
        // Feeds four dispatcher-bound providers: configMain for the stage set, configDispatched
        // for the task set, configView for the dispatch set and configRoute for the route configs.
        this.configState = CachedProvider.of(new HeptFactory(contextSource, component.storageProvider, component.metricsProvider, serviceValues, this.bridge, component.eventProvider, settings.scopeFactory, 1));
        Provider configMain = Factories.dispatchedProvider(this.configState, mainDispatcher, 1);
        Provider baseProvider = component.baseProvider;
        Provider registryPair = CachedProvider.of(new PairedFactory(this.registryStateProvider, baseProvider, 24));
        Provider registryContribution = Factories.pairProvider(this.registryStateProvider, baseProvider, 27);

        // The contribution set has one single entry and one collection entry. It is joined with
        // the bridge and then paired with mainDispatcher, so it reaches the stage set as one
        // single entry.
        List<Object> contributionProviders = Lists.presized(1);
        List<Object> contributionCollections = Lists.presized(1);
        contributionCollections.add(settings.contributionSets);
        contributionProviders.add(registryContribution);
        ProviderSet contributions = new ProviderSet(contributionProviders, contributionCollections);
        Provider contributionState = CachedProvider.of(new JoinedFactory(contributions, this.bridge, 4));
        PairedFactory contributionMain = new PairedFactory(contributionState, mainDispatcher, 9);
        PairedFactory assemblyStage = new PairedFactory(this.assembly, mainDispatcher, 16);
        Provider coreBridge = CachedProvider.of(new TripleFactory(this.coreState, mainDispatcher, this.bridgeState, 2));
        this.contextLink = CachedProvider.of(new QuadFactory(component.contextSource, component.configSource, this.bridge, hostSource, 17));
        // Takes contextLink, so it must follow it. It is shared by three HostProviderFactory
        // instances that enter the stage, worker and adjustment sets.
        Provider layoutState = CachedProvider.of(new HexFactory(component.contextSource, hostSource, this.bridge, component.configSource, settings.layoutFactory, this.contextLink, 2));
        HostProviderFactory hostLayout = new HostProviderFactory(host, layoutState, 4);

        // Seven single entries (two from settings, then configMain, registryPair,
        // contributionMain, assemblyStage, hostLayout) and three collection entries (stageValues,
        // stageSets, coreBridge).
        List<Object> stageProviders = Lists.presized(7);
        List<Object> stageCollections = Lists.presized(3);
        stageProviders.add(this.settings.stageElement);
        stageProviders.add(this.settings.stageProvider);
        stageCollections.add(this.settings.stageValues);
        stageCollections.add(this.settings.stageSets);
        stageProviders.add(configMain);
        stageProviders.add(registryPair);
        stageProviders.add(contributionMain);
        stageProviders.add(assemblyStage);
        stageCollections.add(coreBridge);
        stageProviders.add(hostLayout);
        // Must be assigned before listenerSourceProvider, which takes it as its first input.
        this.stageSet = Factories.setProvider(new ProviderSet(stageProviders, stageCollections), 22);

        ServiceTaskFactory serviceTasks = new ServiceTaskFactory(serviceContext);
        this.listenerSourceProvider = CachedProvider.of(new QuintFactory(this.stageSet, this.bridge, this.component.sharedProvider, mainDispatcher, serviceTasks, 2));
        HostProviderFactory hostListeners = new HostProviderFactory(host, this.listenerSourceProvider, 8);
        ContextScope contextScope = new ContextScope(this.component.contextSource, this.settings.scopeSource);
        HostConfig hostConfig = new HostConfig(host);
        // Read directly by build, where it is bound to the secondary executor, and also wrapped by
        // hostTasks for the view set.
        this.taskTrackerProvider = CachedProvider.of(new QuintFactory(contextScope, this.component.contextSource, this.component.sessionProvider, hostConfig, this.settings.layoutFactory, 3));
        ModulePairFactory hostTasks = new ModulePairFactory(host, this.taskTrackerProvider, mainDispatcher, 2);

        // Six single entries (viewElement, viewFactory, registryBase, assemblyMain, observerMain,
        // hostTasks) and three collection entries (viewValues, viewSets, hostListeners).
        List<Object> viewProviders = Lists.presized(6);
        List<Object> viewCollections = Lists.presized(3);
        viewProviders.add(this.settings.viewElement);
        viewCollections.add(this.settings.viewValues);
        viewCollections.add(this.settings.viewSets);
        viewProviders.add(this.settings.viewFactory);
        viewProviders.add(registryBase);
        viewProviders.add(assemblyMain);
        viewProviders.add(observerMain);
        viewCollections.add(hostListeners);
        viewProviders.add(hostTasks);
        // Consumed by windowStateProvider, viewBridge, rootAssembly and resultAssembly, all of
        // which are built after this line.
        this.viewSet = Factories.setProvider(new ProviderSet(viewProviders, viewCollections), 24);

        Provider configDispatched = Factories.dispatchedProvider(this.configState, mainDispatcher, 0);
        Provider registryTask = Factories.pairProvider(this.registryStateProvider, this.component.baseProvider, 20);
        // Pairs the component's worker source with the scope source and then dispatches it. The
        // result enters the task set as a collection entry, not a single one.
        Provider workerScope = Factories.dispatchedView(CachedProvider.of(new PairedFactory(this.component.workerSource, this.settings.scopeSource, 19)), mainDispatcher, 28);
        PairedFactory assemblyTask = new PairedFactory(this.assembly, mainDispatcher, 13);

        // Five single entries (taskElement, taskProvider, configDispatched, registryTask,
        // assemblyTask) and three collection entries (taskValues, taskSets, workerScope).
        List<Object> taskProviders = Lists.presized(5);
        List<Object> taskCollections = Lists.presized(3);
        taskProviders.add(this.settings.taskElement);
        taskProviders.add(this.settings.taskProvider);
        taskCollections.add(this.settings.taskValues);
        taskCollections.add(this.settings.taskSets);
        taskProviders.add(configDispatched);
        taskProviders.add(registryTask);
        taskCollections.add(workerScope);
        taskProviders.add(assemblyTask);
        this.taskSet = Factories.setProvider(new ProviderSet(taskProviders, taskCollections), 21);

        PairedFactory assemblyExtra = new PairedFactory(this.assembly, mainDispatcher, 18);
        List<Object> extraProviders = Lists.presized(1);
        List<Object> extraCollections = Lists.presized(1);
        extraCollections.add(this.settings.extraSets);
        extraProviders.add(assemblyExtra);
        // One single assembly entry plus settings.extraSets. build reads this provider to fill the
        // RequestBundle's value cache.
        this.valueCacheProvider = Factories.setView(new ProviderSet(extraProviders, extraCollections), 5);

        Provider flagState = CachedProvider.of(new JoinedFactory(this.bridge, this.component.flagProvider, 5));
        PairedFactory flagMain = new PairedFactory(flagState, mainDispatcher, 12);
        List<Object> detachedProviders = Lists.presized(1);
        List<Object> detachedCollections = Lists.presized(1);
        detachedCollections.add(this.settings.detachedSets);
        detachedProviders.add(flagMain);
        ProviderSet detached = new ProviderSet(detachedProviders, detachedCollections);
        CachedProvider.of(new WrappedFactory(detached, 7));

        Provider registryListeners = CachedProvider.of(new JoinedFactory(this.registryStateProvider, this.component.baseProvider, 2));
        List<Object> listenerProviders = Lists.presized(1);
        List<Object> listenerCollections = Lists.presized(1);
        listenerCollections.add(this.settings.listenerSets);
        listenerProviders.add(registryListeners);
        // A single registry entry plus settings.listenerSets; passed to both rootAssembly and
        // resultAssembly.
        this.listenerSet = Factories.setView(new ProviderSet(listenerProviders, listenerCollections), 6);

        Provider contextLinkedWorker = CachedProvider.of(new LinkedFactory(this.contextWrapper, 2));
        PairedFactory assemblyWorker = new PairedFactory(this.assembly, mainDispatcher, 17);
        HostProviderFactory hostWorker = new HostProviderFactory(host, layoutState, 5);
        ModuleQuadFactory hostScope = new ModuleQuadFactory(host, this.settings.contextProvider, this.component.configSource, this.bridge, this.settings.scopeSource, 2);
        // Eight addProvider calls and four addCollectionProvider calls follow, matching the two
        // constructor arguments, even though the calls are interleaved.
        ProviderSetBuilder workerBuilder = new ProviderSetBuilder(8, 4);
        workerBuilder.addProvider(this.settings.workerEntry);
        workerBuilder.addCollectionProvider(this.settings.workerEntries);
        workerBuilder.addProvider(this.settings.workerHook);
        workerBuilder.addProvider(this.settings.workerTask);
        workerBuilder.addCollectionProvider(this.settings.workerHooks);
        workerBuilder.addCollectionProvider(this.settings.workerTasks);
        workerBuilder.addCollectionProvider(this.settings.workerCallbacks);
        workerBuilder.addProvider(this.settings.workerCallback);
        workerBuilder.addProvider(contextLinkedWorker);
        workerBuilder.addProvider(assemblyWorker);
        workerBuilder.addProvider(hostWorker);
        workerBuilder.addProvider(hostScope);
        this.workerSetProvider = Factories.setProvider(workerBuilder.build(), 25);

        // viewSet already exists here, so the derived provider sees the finished view set.
        this.windowStateProvider = Factories.derivedProvider(this.viewSet, 17);
        LinkedFactory windowLinked = new LinkedFactory(this.windowStateProvider, 0);
        Provider registryAdjustment = Factories.pairProvider(this.registryStateProvider, this.component.baseProvider, 26);
        Provider coreAdjustment = CachedProvider.of(new TripleFactory(this.coreState, mainDispatcher, this.bridgeState, 6));
        HostProviderFactory hostAdjustment = new HostProviderFactory(host, layoutState, 6);
        List<Object> adjustmentProviders = Lists.presized(3);
        List<Object> adjustmentCollections = Lists.presized(2);
        adjustmentCollections.add(this.settings.adjustmentSets);
        // windowLinked comes from windowStateProvider, so the adjustment set depends on the view
        // set through it.
        adjustmentProviders.add(windowLinked);
        adjustmentProviders.add(registryAdjustment);
        adjustmentCollections.add(coreAdjustment);
        adjustmentProviders.add(hostAdjustment);
        // Three single entries and two collection entries. Used by adjustmentLink, rootAssembly
        // and resultAssembly.
        this.adjustmentSet = Factories.setProvider(new ProviderSet(adjustmentProviders, adjustmentCollections), 28);

        List<Object> cleanupProviders = Lists.presized(0);
        List<Object> cleanupCollections = Lists.presized(1);
        cleanupCollections.add(this.settings.cleanupSets);
        // Has no single entries, so settings.cleanupSets is its only contribution.
        this.cleanupSet = Factories.setView(new ProviderSet(cleanupProviders, cleanupCollections), 10);

        Provider configView = Factories.dispatchedView(this.configState, mainDispatcher, 29);
        HostProviderFactory hostDispatch = new HostProviderFactory(host, this.listenerSourceProvider, 3);
        List<Object> dispatchProviders = Lists.presized(1);
        List<Object> dispatchCollections = Lists.presized(1);
        dispatchProviders.add(configView);
        dispatchCollections.add(hostDispatch);
        // One dispatched config view as a single entry, and the host's listener-source factory as
        // the collection entry.
        this.dispatchSet = Factories.setView(new ProviderSet(dispatchProviders, dispatchCollections), 0);

        Provider registryRoute = Factories.pairProvider(this.registryStateProvider, this.component.baseProvider, 23);
        PairedFactory assemblyRoute = new PairedFactory(this.assembly, mainDispatcher, 15);
        HostProviderFactory hostRoute = new HostProviderFactory(host, this.listenerSourceProvider, 0);
        // Read directly by build, and also wrapped by two HostProviderFactory instances, one in
        // the route set and one in the link set.
        this.queueTrackerProvider = CachedProvider.of(new DualFactory(this.component.contextSource, this.settings.generalProvider, 17));
        HostProviderFactory hostQueue = new HostProviderFactory(host, this.queueTrackerProvider, 1);
        List<Object> routeProviders = Lists.presized(3);
        List<Object> routeCollections = Lists.presized(2);
        routeCollections.add(this.settings.routeSets);
        routeProviders.add(registryRoute);
        routeProviders.add(assemblyRoute);
        routeCollections.add(hostRoute);
        routeProviders.add(hostQueue);
        ProviderSet routes = new ProviderSet(routeProviders, routeCollections);
        // The route set reaches loadControllerProvider only through this wrapper. The config route
        // goes in a separate set with one single entry and no collection entries.
        SetWrapper routeWrapper = new SetWrapper(routes);
        Provider configRoute = Factories.dispatchedView(this.configState, mainDispatcher, 22);
        List<Object> routeConfigProviders = Lists.presized(1);
        List<Object> routeConfigCollections = Lists.presized(0);
        routeConfigProviders.add(configRoute);
        ProviderSet routeConfigs = new ProviderSet(routeConfigProviders, routeConfigCollections);
        this.loadControllerProvider = CachedProvider.of(new QuadFactory(routeWrapper, routeConfigs, mainDispatcher, this.component.sharedProvider, 6));

        Provider statusWrapped = CachedProvider.of(new WrappedFactory(this.statusTrackerProvider, 13));
        WrappedFactory statusFactory = new WrappedFactory(statusWrapped, 11);
        HostProviderFactory hostQueueStatus = new HostProviderFactory(host, this.queueTrackerProvider, 2);
        List<Object> linkProviders = Lists.presized(1);
        List<Object> linkCollections = Lists.presized(1);
        linkCollections.add(statusFactory);
        linkProviders.add(hostQueueStatus);
        Provider statusLinks = Factories.setView(new ProviderSet(linkProviders, linkCollections), 4);
        // Joins the finished adjustmentSet with the status link set, so both must exist before
        // this line.
        this.adjustmentLink = CachedProvider.of(new JoinedFactory(this.adjustmentSet, statusLinks, 6));

        Provider viewBridge = CachedProvider.of(new JoinedFactory(this.viewSet, this.bridge, 14));
        HostProviderFactory hostView = new HostProviderFactory(host, viewBridge, 7);
        List<Object> hostProviders = Lists.presized(1);
        List<Object> hostCollections = Lists.presized(0);
        hostProviders.add(hostView);
        // Holds only the host view entry and has no collection entries.
        this.hostSet = Factories.setView(new ProviderSet(hostProviders, hostCollections), 8);

        Provider coreMonitor = CachedProvider.of(new TripleFactory(this.coreState, mainDispatcher, this.bridgeState, 5));
        HostProviderFactory hostMonitor = new HostProviderFactory(host, this.listenerSourceProvider, 9);
        List<Object> monitorProviders = Lists.presized(0);
        List<Object> monitorCollections = Lists.presized(3);
        monitorCollections.add(this.settings.monitorSets);
        monitorCollections.add(coreMonitor);
        monitorCollections.add(hostMonitor);
        // Has no single entries; its three collection entries are settings.monitorSets,
        // coreMonitor and hostMonitor.
        ProviderSet monitors = new ProviderSet(monitorProviders, monitorCollections);
        Provider contextMonitors = CachedProvider.of(new TripleFactory(this.settings.contextProvider, monitors, this.bridge, 13));
        // secondaryState must be built before primaryState, which takes it. Each uses its own
        // KeyedModule instance, secondaryKeyed and primaryKeyed respectively.
        Provider secondaryState = CachedProvider.of(new ModuleQuadFactory(this.secondaryKeyed, this.settings.contextProvider, this.component.configSource, this.bridge, this.component.secondaryHandle, 1));
        Provider primaryState = CachedProvider.of(new ModulePairFactory(this.primaryKeyed, this.settings.contextProvider, secondaryState, 1));
        HostProviderFactory hostBase = new HostProviderFactory(host, this.component.baseProvider, 10);
        List<Object> notifierProviders = Lists.presized(1);
        List<Object> notifierCollections = Lists.presized(1);
        notifierCollections.add(this.settings.notifierSets);
        notifierProviders.add(hostBase);
        // Kept as a local, so rootAssembly is the only consumer of this notifier set.
        Provider notifierSet = Factories.setProvider(new ProviderSet(notifierProviders, notifierCollections), 29);

        // Built last, together with resultAssembly, because it takes eighteen providers assigned
        // above, among them the task, view, adjustment and listener sets.
        this.rootAssembly = CachedProvider.of(new RootAssemblyFactory(this.taskSet, this.viewSet, this.settings.callbackHubProvider, this.adjustmentSet, this.settings.hubProvider, this.component.baseProvider, contextMonitors, this.coreState, primaryState, secondaryState, this.component.cacheProvider, notifierSet, this.component.eventProvider, this.component.flagProvider, this.component.metricsProvider, this.listenerSet, this.featureState,
                this.defaultsProvider));
        // Takes the task, listener, stage, view, worker, cleanup, adjustment, host and dispatch
        // sets, plus the load controller, so every one of them must already be assigned.
        this.resultAssembly = CachedProvider.of(new ResultAssemblyFactory(this.taskSet, this.listenerSet, this.stageSet, this.viewSet, this.workerSetProvider, this.loadControllerProvider, this.settings.hubProvider, this.cleanupSet, this.adjustmentSet, this.hostSet, this.dispatchSet, 1));
    }

    /**
     * Works in two stages: first a RequestBundle from service state, runtime, trackers and
     * registry, then a ComponentResult that wraps that bundle with host data, a listener registry
     * and further scoped values. Each get() result is cast to the expected type, so a provider
     * yielding another type fails here with ClassCastException.
     */
    public final ComponentResult build() {
        ServiceModule serviceContext = this.serviceContext;
        ServiceState state = serviceContext.currentState();
        Checks.notNull(state);
        ServiceRuntime runtime = serviceContext.runtime;
        Checks.notNull(runtime);
        StatusTracker statusTracker = (StatusTracker) this.statusTrackerProvider.get();
        WorkerSet workerSet = (WorkerSet) this.workerSetProvider.get();
        ScopeComponent settings = this.settings;
        QueueHandle queueHandle = settings.baseModule.queueHandle;
        // Re-reads serviceContext.runtime instead of reusing runtime, and passes it to
        // Checks.notNull again. resultRuntime below does the same.
        ServiceRuntime requestRuntime = serviceContext.runtime;
        Checks.notNull(requestRuntime);
        String label = serviceContext.label;
        OptionsHolder options = (OptionsHolder) settings.optionsProvider.get();
        ServiceTracker tracker = serviceContext.tracker();
        String name = (String) settings.nameProvider.get();
        // Combines the runtime and label from the service context with the options and name from
        // the scope settings and the service's tracker.
        RequestInfo requestInfo = new RequestInfo(requestRuntime, label, options, tracker, name);
        RegistryState registryState = (RegistryState) this.registryStateProvider.get();
        int setState = BindingSet.STATE;
        // Collects the scope's default listeners, then binds pendingEvents to the primary
        // executor; the built set backs the EventRouter placed in the bundle.
        BindingSetBuilder eventBindings = new BindingSetBuilder(2);
        eventBindings.addAll(settings.baseModule.defaultListeners);
        PendingEvents pendingEvents = (PendingEvents) settings.pendingEventsProvider.get();
        ExecutorRef primary = ExecutorRefs.PRIMARY;
        Checks.notNull(primary);
        eventBindings.add(new ExecutorBinding(pendingEvents, primary));
        BindingSet events = eventBindings.build();
        EventRouter eventRouter = new EventRouter(events);
        ValueCache valueCache = (ValueCache) this.valueCacheProvider.get();
        // Argument order must match the RequestBundle constructor; the bundle is then carried as
        // the first part of the result.
        RequestBundle bundle = new RequestBundle(state, runtime, statusTracker, workerSet, queueHandle, requestInfo, registryState, eventRouter, valueCache);
        Context context = (Context) settings.contextProvider.get();
        HostModule host = this.host;
        DisplayInfo displayInfo = host.displayInfo;
        QueryHelper queryHelper = host.queryHelper;
        BindingSetBuilder listenerBindings = new BindingSetBuilder(3);
        // Asks the host for the listeners that belong to the graph's listener source and checks
        // the returned set before adding it.
        Set listeners = host.listenersFor((ListenerSource) this.listenerSourceProvider.get());
        Checks.notNull(listeners);
        listenerBindings.addAll(listeners);
        TaskTracker taskTracker = (TaskTracker) this.taskTrackerProvider.get();
        ExecutorRef secondary = ExecutorRefs.SECONDARY;
        // taskTracker and queueTracker are both bound to the secondary executor, unlike
        // pendingEvents, which uses the primary one.
        listenerBindings.add(new ExecutorBinding(taskTracker, secondary));
        QueueTracker queueTracker = (QueueTracker) this.queueTrackerProvider.get();
        listenerBindings.add(new ExecutorBinding(queueTracker, secondary));
        BindingSet listenerBindingSet = listenerBindings.build();
        ListenerRegistry listenerRegistry = new ListenerRegistry(listenerBindingSet);
        LoadController loadController = (LoadController) this.loadControllerProvider.get();
        CallbackHub callbackHub = (CallbackHub) settings.callbackHubProvider.get();
        WindowState windowState = (WindowState) this.windowStateProvider.get();
        ServiceRuntime resultRuntime = serviceContext.runtime;
        Checks.notNull(resultRuntime);
        ViewPool viewPool = (ViewPool) this.component.viewPoolProvider.get();
        ReportSink reportSink = (ReportSink) settings.reportSinkProvider.get();
        // Mixes values from the bundle stage, the host module, the listener registry and freshly
        // read scope and component providers.
        return new ComponentResult(bundle, context, displayInfo, queryHelper, listenerRegistry, loadController, callbackHub, windowState, resultRuntime, viewPool, reportSink);
    }
}
