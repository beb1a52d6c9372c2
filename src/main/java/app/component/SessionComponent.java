/*
 * Builds a per-session graph of providers in its constructor, on top of an application-level
 * AppComponent and AppGraph, a HostScope and a ViewBinder, and keeps the ones other code reads in
 * public final fields. Most providers are wrapped with CachingProviders.cached. Listener sets are
 * built by filling two lists, one of single providers and one of collection providers, and handing
 * both to SetProvider. The bridge provider is created empty and gets its delegate only after the
 * controller factory that takes it exists. Once construction is done, createController reads these
 * providers together with the host and the view binder to build a SessionState and a
 * SessionController, and it calls createListenerRegistry for the registry it needs.
 */
package app.component;

import android.content.Context;
import android.view.View;

import binding.Bindings;
import checks.Checks;
import common.CommonBindings;
import constants.ConstantBindings;
import defaults.DefaultBindings;
import platform.PlatformVersion;
import runtime.RuntimeBindings;
import session.SessionState;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Every field is assigned inside the constructor. createController and createListenerRegistry read
 * many of these providers, so both rely on construction having finished.
 */
public final class SessionComponent extends ComponentBase {
    /**
     * Parent scope that supplies the executor, tracker, request queue, response cache,
     * persistence, UI, flags, config and app-context providers. The constructor reuses these
     * instead of building its own.
     */
    public final AppComponent appScope;
    /**
     * Second parent source. It supplies the context, request, navigation, device info, label and
     * base-module values, plus the many per-kind listener, listener-collection and listener-set
     * providers that are merged into the sets built below.
     */
    public final AppGraph appGraph;
    /**
     * createController reads view state, view, display info and layout info directly from this
     * binder. It is also the first argument of every ViewBoundFactory, so those entries are tied
     * to this binder.
     */
    public final ViewBinder viewBinder;
    /**
     * createController reads request, info, label and settings from this scope. The presenter,
     * storage, loader and host-config factories take it as their argument.
     */
    public final HostScope hostScope;
    /**
     * taskDispatcher and eventDispatcher are passed as the first argument of the task-source and
     * event-source factories near the end of the constructor.
     */
    public final IndexedFactory taskDispatcher;
    public final IndexedFactory eventDispatcher;
    /**
     * Passed into many later factories, including the session, network, screen, navigator,
     * tracker, overlay, source, signal and controller-side factories.
     */
    public final PresenterFactory presenterFactory;
    /**
     * Two DerivedFactory providers are built on this one. The one with argument 1 joins the module
     * set, and the one with argument 2 becomes sessionListenerProvider.
     */
    public final ValueProvider sessionProvider;
    public final ValueProvider networkProvider;
    /**
     * Built from the network chain. It is then combined with the main scheduler and
     * networkProvider in three separate TripleFactory providers, which go into the module,
     * resource and signal sets. The session manager also takes it.
     */
    public final ValueProvider repositoryProvider;
    public final ViewContextFactory contextHolder;
    /**
     * Read as a ModuleState in createController. It is also one of the inputs of
     * SessionDataFactory.
     */
    public final ValueProvider moduleProvider;
    /**
     * Built from ConstantBindings.clockFactory, not from appScope.clockSource, which feeds the
     * network chain instead. Most clock-and-executor pairs in the sets below use this provider.
     */
    public final ValueProvider clockProvider;
    public final StorageFactory storageProvider;
    public final LoaderFactory loaderFactory;
    public final ValueProvider defaultDispatcherProvider;
    public final ValueProvider cacheProvider;
    public final ViewListenerFactory listenerHolder;
    /**
     * Shared by six PairFactory wrappers that join it with the main scheduler, one each for the
     * router, pager, resource, callback, render and view listener sets. createListenerRegistry
     * also reads it directly.
     */
    public final ValueProvider navigatorProvider;
    public final ValueProvider routerProvider;
    public final ValueProvider pagerProvider;
    public final ValueProvider viewTrackerProvider;
    /**
     * Built on viewTrackerProvider, so the tracker must exist first. It is read in
     * createListenerRegistry and wrapped by two ViewBoundFactory entries.
     */
    public final ValueProvider viewListenerProvider;
    public final ValueProvider resourceProvider;
    /**
     * Read as a CallbackSet in createController and passed into SessionDataFactory. Its only
     * single provider is the navigator callback pair.
     */
    public final ValueProvider callbackProvider;
    /**
     * Passed to ControllerFactory, and read as an OverlayManager in createController.
     */
    public final ValueProvider overlayProvider;
    public final ValueProvider timedEventProvider;
    /**
     * Combines the presenter, the resource set and the composite set. createListenerRegistry reads
     * it and adds it with the background executor ref. Two ViewBoundFactory entries also wrap it,
     * for the view listener set and the signal set.
     */
    public final ValueProvider compositeListenerProvider;
    /**
     * Read as a ListenerEntry in createListenerRegistry, and added as a single provider to the
     * view listener set builder.
     */
    public final ValueProvider sessionListenerProvider;
    public final ValueProvider eventProvider;
    public final ValueProvider flushProvider;
    public final ValueProvider completionProvider;
    public final ValueProvider renderProvider;
    /**
     * Starts without a delegate because ControllerFactory needs it before the bridge's own factory
     * can be built. createController wraps it with CachingProviders.lazy.
     */
    public final DelegateProvider bridgeHolder;
    public final ValueProvider signalHandlerProvider;
    /**
     * Built last, from eighteen inputs that include the pager, router, event, report and
     * timed-event sets plus the signal handler, task source and event source.
     */
    public final ValueProvider sessionManagerProvider;

    /**
     * Every step uses only values built above it. A provider must therefore exist before any
     * factory that takes it is created, and moving a step above its inputs breaks the wiring. The
     * one exception is bridgeHolder, which is completed later through setDelegate.
     */
    public SessionComponent(AppComponent appScope, AppGraph appGraph, HostScope hostScope, ViewBinder viewBinder) {
        super(1);
        this.appScope = appScope;
        this.appGraph = appGraph;
        new IndexedFactory(21);
        // Used only by bindingEntry in the module set.
        ListenerBindingFactory bindingFactory = new ListenerBindingFactory(6);
        this.viewBinder = viewBinder;
        this.hostScope = hostScope;
        this.taskDispatcher = new IndexedFactory(20);
        this.eventDispatcher = new IndexedFactory(24);
        // Built early because most later factories take it.
        this.presenterFactory = new PresenterFactory(hostScope);
        ValueProvider context = appGraph.contextProvider;
        ConfigSource sessionConfig = appScope.sessionConfig;
        // Combines the graph's context, the presenter and appScope.sessionConfig. Both
        // session-derived listeners are built on top of it.
        this.sessionProvider = CachingProviders.cached(new TripleFactory(context, this.presenterFactory, sessionConfig, 12));
        ValueProvider sessionListener = CachingProviders.cached(new DerivedFactory(this.sessionProvider, 1));
        // Uses the app-scope clock source. It is distinct from clockProvider, and it is used only
        // by networkClock and repositoryProvider.
        ValueProvider clockSource = CachingProviders.cached(new SingleFactory(appScope.clockSource, 13));
        this.networkProvider = CachingProviders.cached(new SingleFactory(this.presenterFactory, 14));
        SharedResource sharedResource = CommonBindings.sharedResource;
        // networkInfo is built once and shared by networkContext and networkClock. All three end
        // up in repositoryProvider, together with clockSource, the executor and the preferences.
        ValueProvider networkInfo = CachingProviders.cached(new TripleFactory(appScope.appInfo, this.networkProvider, sharedResource, 3));
        ValueProvider networkContext = CachingProviders.cached(new PairFactory(appScope.appContext, networkInfo, 5));
        SchedulerProvider scheduler = DefaultBindings.scheduler;
        ValueProvider networkClock = CachingProviders.cached(new TripleFactory(networkInfo, clockSource, scheduler, 1));
        ValueProvider executor = appScope.executorProvider;
        ValueProvider preferences = appScope.preferencesProvider;
        this.repositoryProvider = CachingProviders.cached(new QuintFactory(clockSource, networkContext, executor, networkClock, preferences, 0));
        SchedulerProvider mainScheduler = RuntimeBindings.mainScheduler;
        // Added to the module collection list rather than the single list, so the set treats it as
        // a provider of several entries.
        ValueProvider repositoryListener = CachingProviders.cached(new TripleFactory(this.repositoryProvider, mainScheduler, this.networkProvider, 4));
        // Wraps the view binder. contextEntry, then bindingEntry, build on it for the module set.
        // It is also passed as viewContext to the navigator, tracker and view-listener factories,
        // and as contextHolder to ControllerFactory and ContextExecutorFactory.
        this.contextHolder = new ViewContextFactory(viewBinder);
        ContextEntryFactory contextEntry = new ContextEntryFactory(this.contextHolder);
        BindingEntryFactory bindingEntry = new BindingEntryFactory(bindingFactory, contextEntry, 2);
        int sizeHint = SetProvider.sizeHint;
        // Each set takes single providers in the first list and collection providers in the second
        List moduleIndividual = CommonBindings.presizedList(2);
        List moduleCollections = CommonBindings.presizedList(3);
        ListenerCollectionProvider moduleListeners = appGraph.moduleListeners;
        ViewContextFactory viewContext = this.contextHolder;
        moduleCollections.add(moduleListeners);
        ListenerSetProvider moduleListenerSets = appGraph.moduleListenerSets;
        moduleCollections.add(moduleListenerSets);
        moduleIndividual.add(sessionListener);
        moduleCollections.add(repositoryListener);
        moduleIndividual.add(bindingEntry);
        this.moduleProvider = Bindings.setBinding(new SetProvider(moduleIndividual, moduleCollections), 23);
        this.clockProvider = CachingProviders.cached(ConstantBindings.clockFactory);
        // Pairs clockProvider with the app executor through Bindings.pairBinding, and goes into
        // the router set.
        ValueProvider viewProvider = Bindings.pairBinding(this.clockProvider, appScope.executorProvider, 21);
        this.storageProvider = new StorageFactory(hostScope);
        this.loaderFactory = new LoaderFactory(hostScope);
        AppContextSource appContext = appScope.appContext;
        // Bound to the app context. Its only consumer is cacheProvider.
        ValueProvider dispatcherProvider = CachingProviders.cached(new ContextBoundFactory(appContext, 25));
        this.defaultDispatcherProvider = CachingProviders.cached(DefaultBindings.dispatcherFactory);
        FlagSource flags = appScope.flags;
        ValueProvider flagValues = appScope.flagValuesProvider;
        ValueProvider repository = this.repositoryProvider;
        ValueProvider tracker = appScope.trackerProvider;
        // Combines seven inputs: app context, flags, both dispatchers, the main scheduler, flag
        // values and the tracker. It is then used by screenProvider and the session manager.
        this.cacheProvider = CachingProviders.cached(new SeptupleFactory(appContext, flags, dispatcherProvider, this.defaultDispatcherProvider, mainScheduler, flagValues, tracker, 0));
        ValueProvider requestQueue = appScope.requestQueueProvider;
        ValueProvider responseCache = appScope.responseCacheProvider;
        ValueProvider request = appGraph.requestProvider;
        // Its only consumer is the navigator. It combines the request queue, response cache,
        // presenter, loader, cache and request.
        ValueProvider screenProvider = CachingProviders.cached(new SextupleFactory(requestQueue, responseCache, this.presenterFactory, this.loaderFactory, this.cacheProvider, request, 8));
        this.listenerHolder = new ViewListenerFactory(viewBinder);
        ValueProvider navigatorExecutor = appScope.executorProvider;
        ValueProvider navigatorTracker = appScope.trackerProvider;
        ValueProvider navigationConfig = appGraph.navigationConfigProvider;
        ValueProvider persistence = appScope.persistenceProvider;
        ValueProvider navigationState = appGraph.navigationStateProvider;
        ValueProvider navigatorRequest = appGraph.requestProvider;
        ValueProvider clock = this.clockProvider;
        NavigatorDependency navigatorDependency = appGraph.navigatorDependency;
        StorageFactory storage = this.storageProvider;
        PresenterFactory presenter = this.presenterFactory;
        // Takes thirteen inputs, including the storage, presenter, screen, listener-holder and
        // view-context factories built above. Those must all exist before this line.
        this.navigatorProvider = CachingProviders.cached(new NavigatorFactory(appContext, navigatorExecutor, navigatorTracker, storage, presenter, navigationConfig, screenProvider, this.listenerHolder, viewContext, persistence, navigationState, navigatorRequest, navigatorDependency));
        // Not wrapped in CachingProviders.cached. It is added straight to the router set as a
        // single provider.
        PairFactory navigatorRouter = new PairFactory(this.navigatorProvider, mainScheduler, 14);
        ValueProvider presenterSignal = CachingProviders.cached(new PairFactory(this.presenterFactory, appScope.signalProvider, 4));
        CombinedFactory presenterSignalListener = new CombinedFactory(presenterSignal, mainScheduler, 3);
        // Presized to the adds that follow. The single list gets four: routerListener,
        // viewProvider, navigatorRouter and presenterSignalListener. The collection list gets two:
        // routerListeners and routerListenerSets.
        List routerIndividual = CommonBindings.presizedList(4);
        List routerCollections = CommonBindings.presizedList(2);
        ListenerProvider routerListener = appGraph.routerListener;
        routerIndividual.add(routerListener);
        ListenerCollectionProvider routerListeners = appGraph.routerListeners;
        routerCollections.add(routerListeners);
        ListenerSetProvider routerListenerSets = appGraph.routerListenerSets;
        routerCollections.add(routerListenerSets);
        routerIndividual.add(viewProvider);
        routerIndividual.add(navigatorRouter);
        routerIndividual.add(presenterSignalListener);
        // Also feeds the event set, through Bindings.singleBinding and a DerivedFactory further
        // down.
        this.routerProvider = Bindings.setBinding(new SetProvider(routerIndividual, routerCollections), 24);
        AppContextSource pagerContext = appScope.appContext;
        ValueProvider idSource = appScope.idProvider;
        ValueProvider ui = appScope.uiProvider;
        ValueProvider pagerRequestQueue = appScope.requestQueueProvider;
        // Four bindings reuse this one source with the main scheduler. Two executorBinding calls
        // feed the pager and resource sets, and two sharedExecutorBinding calls feed the
        // completion and pagerRender sets.
        ValueProvider pagerSource = CachingProviders.cached(new SeptupleFactory(pagerContext, idSource, ui, storage, presenter, pagerRequestQueue, sharedResource, 1));
        ValueProvider pagerSourceListener = Bindings.executorBinding(pagerSource, mainScheduler, 0);
        ValueProvider clockExecutor = CachingProviders.cached(new PairFactory(clock, appScope.executorProvider, 20));
        RequestSource requestSource = appGraph.requestSource;
        // Joins the config loader with the graph's request source, then binds the result to the
        // main scheduler. It is added to the pager set as a collection provider.
        ValueProvider configListener = Bindings.sharedExecutorBinding(CachingProviders.cached(new PairFactory(appScope.configLoaderProvider, requestSource, 19)), mainScheduler, 28);
        PairFactory navigatorPager = new PairFactory(this.navigatorProvider, mainScheduler, 13);
        // Five single providers (pagerListener, pagerListenerProvider, pagerSourceListener,
        // clockExecutor, navigatorPager) and three collection providers (pagerListeners,
        // pagerListenerSets, configListener) match these presized lengths.
        List pagerIndividual = CommonBindings.presizedList(5);
        List pagerCollections = CommonBindings.presizedList(3);
        ListenerProvider pagerListener = appGraph.pagerListener;
        pagerIndividual.add(pagerListener);
        ValueProvider pagerListenerProvider = appGraph.pagerListenerProvider;
        pagerIndividual.add(pagerListenerProvider);
        ListenerCollectionProvider pagerListeners = appGraph.pagerListeners;
        pagerCollections.add(pagerListeners);
        ListenerSetProvider pagerListenerSets = appGraph.pagerListenerSets;
        pagerCollections.add(pagerListenerSets);
        pagerIndividual.add(pagerSourceListener);
        pagerIndividual.add(clockExecutor);
        pagerCollections.add(configListener);
        pagerIndividual.add(navigatorPager);
        this.pagerProvider = Bindings.setBinding(new SetProvider(pagerIndividual, pagerCollections), 21);
        AppContextSource trackerContext = appScope.appContext;
        AppInfoSource appInfo = appScope.appInfo;
        PresenterFactory trackerPresenter = this.presenterFactory;
        this.viewTrackerProvider = CachingProviders.cached(new QuadFactory(trackerContext, appInfo, trackerPresenter, viewContext, 17));
        AppContextSource listenerContext = appScope.appContext;
        this.viewListenerProvider = CachingProviders.cached(new QuintFactory(listenerContext, viewContext, trackerPresenter, appInfo, this.viewTrackerProvider, 1));
        // Ties viewListenerProvider to the view binder and adds it to the resource set.
        ViewBoundFactory viewListenerEntry = new ViewBoundFactory(viewBinder, this.viewListenerProvider, 3);
        ValueProvider pagerSourceEntry = Bindings.executorBinding(pagerSource, mainScheduler, 1);
        ValueProvider resourceExecutor = appScope.executorProvider;
        // Two wrappings of the same clock and executor pair are made here. The cached PairFactory
        // goes into the resource set, and the pairBinding goes into the source set.
        ValueProvider clockResource = CachingProviders.cached(new PairFactory(clock, resourceExecutor, 24));
        ValueProvider clockResourceListener = Bindings.pairBinding(clock, resourceExecutor, 27);
        // Holds one single provider, clockResourceListener, and one collection provider, the
        // graph's source listener sets.
        List sourceIndividual = CommonBindings.presizedList(1);
        List sourceCollections = CommonBindings.presizedList(1);
        ListenerSetProvider sourceListenerSets = this.appGraph.sourceListenerSets;
        sourceCollections.add(sourceListenerSets);
        sourceIndividual.add(clockResourceListener);
        SetProvider sourceSet = new SetProvider(sourceIndividual, sourceCollections);
        // Combines the source set with the presenter. It is reused through two PairFactory
        // wrappers with the main scheduler, one for the resource set and one for the composite
        // set.
        ValueProvider sourceProvider = CachingProviders.cached(new CombinedFactory(sourceSet, this.presenterFactory, 4));
        PairFactory sourceListener = new PairFactory(sourceProvider, mainScheduler, 9);
        PairFactory navigatorResource = new PairFactory(this.navigatorProvider, mainScheduler, 16);
        ValueProvider viewListener = this.viewListenerProvider;
        ValueProvider repositoryResource = CachingProviders.cached(new TripleFactory(repository, mainScheduler, this.networkProvider, 2));
        // Seven single providers and three collection providers are added below, matching these
        // sizes. The collection providers are resourceListeners, resourceListenerSets and
        // repositoryResource.
        List resourceIndividual = CommonBindings.presizedList(7);
        List resourceCollections = CommonBindings.presizedList(3);
        ListenerProvider resourceListener = this.appGraph.resourceListener;
        resourceIndividual.add(resourceListener);
        ValueProvider resourceListenerProvider = this.appGraph.resourceListenerProvider;
        resourceIndividual.add(resourceListenerProvider);
        ListenerCollectionProvider resourceListeners = this.appGraph.resourceListeners;
        resourceCollections.add(resourceListeners);
        ListenerSetProvider resourceListenerSets = this.appGraph.resourceListenerSets;
        resourceCollections.add(resourceListenerSets);
        resourceIndividual.add(viewListenerEntry);
        resourceIndividual.add(pagerSourceEntry);
        resourceIndividual.add(clockResource);
        resourceIndividual.add(sourceListener);
        resourceIndividual.add(navigatorResource);
        resourceCollections.add(repositoryResource);
        // compositeListenerProvider consumes this, so it must be built before that provider.
        this.resourceProvider = Bindings.setBinding(new SetProvider(resourceIndividual, resourceCollections), 22);
        PairFactory navigatorCallback = new PairFactory(this.navigatorProvider, mainScheduler, 18);
        List callbackIndividual = CommonBindings.presizedList(1);
        List callbackCollections = CommonBindings.presizedList(1);
        ListenerSetProvider callbackListenerSets = this.appGraph.callbackListenerSets;
        callbackCollections.add(callbackListenerSets);
        callbackIndividual.add(navigatorCallback);
        // The callback, overlay, timed-event, flush and completion sets go through
        // directSetBinding. The module, router, pager, resource, composite, event and report sets
        // go through setBinding.
        this.callbackProvider = Bindings.directSetBinding(new SetProvider(callbackIndividual, callbackCollections), 5);
        ValueProvider overlayCache = this.appScope.responseCacheProvider;
        ValueProvider overlaySource = CachingProviders.cached(new CombinedFactory(this.presenterFactory, overlayCache, 5));
        PairFactory overlayListener = new PairFactory(overlaySource, mainScheduler, 12);
        List overlayIndividual = CommonBindings.presizedList(1);
        List overlayCollections = CommonBindings.presizedList(1);
        ListenerSetProvider overlayListenerSets = this.appGraph.overlayListenerSets;
        overlayCollections.add(overlayListenerSets);
        overlayIndividual.add(overlayListener);
        this.overlayProvider = Bindings.directSetBinding(new SetProvider(overlayIndividual, overlayCollections), 7);
        ValueProvider timedExecutor = this.appScope.executorProvider;
        // Combines the clock with the app executor. It is the only single provider of the
        // timed-event set.
        ValueProvider timedSource = CachingProviders.cached(new CombinedFactory(clock, timedExecutor, 2));
        List timedIndividual = CommonBindings.presizedList(1);
        List timedCollections = CommonBindings.presizedList(1);
        ListenerSetProvider timedListenerSets = this.appGraph.timedListenerSets;
        timedCollections.add(timedListenerSets);
        timedIndividual.add(timedSource);
        this.timedEventProvider = Bindings.directSetBinding(new SetProvider(timedIndividual, timedCollections), 6);
        ValueProvider compositeClock = Bindings.pairBinding(clock, this.appScope.executorProvider, 25);
        PairFactory compositeSource = new PairFactory(sourceProvider, mainScheduler, 10);
        List compositeIndividual = CommonBindings.presizedList(2);
        List compositeCollections = CommonBindings.presizedList(1);
        ListenerSetProvider compositeListenerSets = this.appGraph.compositeListenerSets;
        compositeCollections.add(compositeListenerSets);
        compositeIndividual.add(compositeClock);
        compositeIndividual.add(compositeSource);
        // Holds compositeClock and compositeSource plus the graph's composite listener sets. It is
        // passed with resourceProvider into compositeListenerProvider.
        ValueProvider compositeListeners = Bindings.setBinding(new SetProvider(compositeIndividual, compositeCollections), 27);
        this.compositeListenerProvider = CachingProviders.cached(new TripleFactory(this.presenterFactory, this.resourceProvider, compositeListeners, 9));
        this.sessionListenerProvider = CachingProviders.cached(new DerivedFactory(this.sessionProvider, 2));
        ValueProvider routerBinding = Bindings.singleBinding(this.routerProvider, 17);
        // Routes the router set into the event set as a single provider.
        DerivedFactory routerListenerEntry = new DerivedFactory(routerBinding, 0);
        ValueProvider eventClock = Bindings.pairBinding(this.clockProvider, this.appScope.executorProvider, 26);
        List eventIndividual = CommonBindings.presizedList(2);
        List eventCollections = CommonBindings.presizedList(1);
        ListenerSetProvider eventListenerSets = this.appGraph.eventListenerSets;
        eventCollections.add(eventListenerSets);
        eventIndividual.add(routerListenerEntry);
        eventIndividual.add(eventClock);
        // Kept both as a field and as a local, and the local is passed directly to the session
        // manager.
        ValueProvider eventSet = Bindings.setBinding(new SetProvider(eventIndividual, eventCollections), 28);
        this.eventProvider = eventSet;
        // The flush set has no single providers. Its only content is the graph's flush listener
        // sets.
        List flushIndividual = CommonBindings.presizedList(0);
        List flushCollections = CommonBindings.presizedList(1);
        ListenerSetProvider flushListenerSets = this.appGraph.flushListenerSets;
        flushCollections.add(flushListenerSets);
        this.flushProvider = Bindings.directSetBinding(new SetProvider(flushIndividual, flushCollections), 10);
        ValueProvider completionSource = Bindings.sharedExecutorBinding(pagerSource, mainScheduler, 29);
        List completionIndividual = CommonBindings.presizedList(1);
        // The completion set has the reverse shape: one single provider, the pager source binding,
        // and no collection providers.
        List completionCollections = CommonBindings.presizedList(0);
        completionIndividual.add(completionSource);
        this.completionProvider = Bindings.directSetBinding(new SetProvider(completionIndividual, completionCollections), 0);
        ValueProvider renderClock = Bindings.pairBinding(this.clockProvider, this.appScope.executorProvider, 23);
        PairFactory navigatorRender = new PairFactory(this.navigatorProvider, mainScheduler, 15);
        List renderIndividual = CommonBindings.presizedList(2);
        List renderCollections = CommonBindings.presizedList(1);
        ListenerSetProvider renderListenerSets = this.appGraph.renderListenerSets;
        renderCollections.add(renderListenerSets);
        renderIndividual.add(renderClock);
        renderIndividual.add(navigatorRender);
        SetProvider renderSet = new SetProvider(renderIndividual, renderCollections);
        // The render set is wrapped in SetWrapperFactory. The pagerRender set below is passed as a
        // raw SetProvider, and both feed renderProvider along with the main scheduler and the
        // tracker.
        SetWrapperFactory renderListeners = new SetWrapperFactory(renderSet);
        ValueProvider pagerRender = Bindings.sharedExecutorBinding(pagerSource, mainScheduler, 22);
        List pagerRenderIndividual = CommonBindings.presizedList(1);
        List pagerRenderCollections = CommonBindings.presizedList(0);
        pagerRenderIndividual.add(pagerRender);
        SetProvider pagerRenderSet = new SetProvider(pagerRenderIndividual, pagerRenderCollections);
        AppComponent scope = this.appScope;
        ValueProvider renderTracker = scope.trackerProvider;
        this.renderProvider = CachingProviders.cached(new QuadFactory(renderListeners, pagerRenderSet, mainScheduler, renderTracker, 6));
        ViewBoundFactory compositeEntry = new ViewBoundFactory(viewBinder, this.compositeListenerProvider, 2);
        ViewBoundFactory viewListenerSetEntry = new ViewBoundFactory(viewBinder, viewListener, 4);
        AppGraph graph = this.appGraph;
        ValueProvider graphContext = graph.contextProvider;
        AppInfoSource scopeInfo = scope.appInfo;
        RequestSource graphRequest = graph.requestSource;
        ValueProvider compositeProvider = this.compositeListenerProvider;
        ScopedFactory requestEntry = new ScopedFactory(viewBinder, graphContext, scopeInfo, this.presenterFactory, graphRequest, 0);
        PairFactory navigatorEntry = new PairFactory(this.navigatorProvider, mainScheduler, 17);
        // The sizes 8 and 5 match the calls below. There are eight addProvider calls, from
        // clickListener to navigatorEntry, and five addCollectionProvider calls: clickListeners,
        // loadListeners, errorListeners, closeListeners and compositeEntry.
        SetProviderBuilder builder = new SetProviderBuilder(8, 5);
        builder.addProvider(this.appGraph.clickListener);
        builder.addCollectionProvider(this.appGraph.clickListeners);
        builder.addProvider(this.appGraph.impressionListener);
        builder.addProvider(this.appGraph.viewabilityListener);
        builder.addCollectionProvider(this.appGraph.loadListeners);
        builder.addCollectionProvider(this.appGraph.errorListeners);
        builder.addCollectionProvider(this.appGraph.closeListeners);
        builder.addProvider(this.appGraph.visibilityListener);
        builder.addCollectionProvider(compositeEntry);
        builder.addProvider(viewListenerSetEntry);
        builder.addProvider(requestEntry);
        builder.addProvider(this.sessionListenerProvider);
        builder.addProvider(navigatorEntry);
        SetProvider viewListenerSet = builder.build();
        // Ties the built view listener set to the view binder. It becomes one of the
        // SessionDataFactory inputs.
        ViewBoundFactory viewListenerRegistry = new ViewBoundFactory(viewBinder, viewListenerSet, 0);
        HostConfigFactory hostConfig = new HostConfigFactory(hostScope);
        AppGraph deviceGraph = this.appGraph;
        ValueProvider deviceInfo = deviceGraph.deviceInfoProvider;
        ValueProvider label = deviceGraph.labelProvider;
        // Combines the presenter, the host config, device info, the loader and the label. It is
        // passed into SessionDataFactory.
        HostConfigValueFactory hostConfigValue = new HostConfigValueFactory(this.presenterFactory, hostConfig, deviceInfo, this.loaderFactory, label);
        List handlerIndividual = CommonBindings.presizedList(1);
        List handlerCollections = CommonBindings.presizedList(1);
        ListenerSetProvider handlerListenerSets = this.appGraph.handlerListenerSets;
        handlerCollections.add(handlerListenerSets);
        HandlerProvider handler = this.appGraph.handler;
        handlerIndividual.add(handler);
        SetProvider handlerSet = new SetProvider(handlerIndividual, handlerCollections);
        // The handler set holds the graph's handler and handler listener sets. It is wrapped in
        // CollectionWrapperFactory before going into SessionDataFactory.
        CollectionWrapperFactory handlers = new CollectionWrapperFactory(handlerSet);
        AppGraph optionsGraph = this.appGraph;
        SessionOptionsProvider sessionOptions = optionsGraph.sessionOptions;
        // Takes nine inputs, among them the module set, view listener registry, host config value,
        // clock, handlers and callbacks. ControllerFactory then consumes it.
        SessionDataFactory sessionData = new SessionDataFactory(this.storageProvider, this.presenterFactory, this.moduleProvider, viewListenerRegistry, sessionOptions, hostConfigValue, this.clockProvider, handlers, this.callbackProvider);
        ViewStateFactory viewStateFactory = new ViewStateFactory(viewBinder);
        ViewOptionsFactory viewOptions = new ViewOptionsFactory(viewBinder);
        // Created here so ControllerFactory can receive it. Its delegate is set only once
        // controllerProvider exists.
        this.bridgeHolder = new DelegateProvider();
        ValueProvider optionsContext = optionsGraph.contextProvider;
        StateProvider state = optionsGraph.stateProvider;
        AppComponent executorScope = this.appScope;
        ValueProvider controllerExecutor = executorScope.executorProvider;
        ControllerFactory controllerFactory = new ControllerFactory(sessionData, optionsContext, viewStateFactory, this.listenerHolder, this.contextHolder, viewOptions, state, this.overlayProvider, this.bridgeHolder, controllerExecutor);
        // Wraps the controller factory. It is then one of the five inputs of the bridge delegate,
        // which closes the loop bridge, controller, bridge.
        ControllerProviderFactory controllerProvider = new ControllerProviderFactory(controllerFactory);
        ValueProvider bridgeContext = optionsGraph.contextProvider;
        TaskProvider tasks = optionsGraph.taskProvider;
        RequestSource bridgeRequest = optionsGraph.requestSource;
        ValueProvider bridgeUi = executorScope.uiProvider;
        // The bridge depends on the controller, which itself takes the bridge, so it is wired late
        DelegateProvider.setDelegate(this.bridgeHolder, new QuintFactory(bridgeContext, tasks, bridgeRequest, controllerProvider, bridgeUi, 11));
        ViewBoundFactory compositeSignal = new ViewBoundFactory(viewBinder, compositeProvider, 5);
        AppComponent signalScope = this.appScope;
        AppContextSource signalContext = signalScope.appContext;
        RequestSource signalRequest = this.appGraph.requestSource;
        AppInfoFactory appInfoFactory = new AppInfoFactory(signalContext, signalRequest);
        ValueProvider appInfoProvider = CachingProviders.cached(new SingleFactory(appInfoFactory, 15));
        ScopedPairFactory appInfoListener = new ScopedPairFactory(viewBinder, appInfoProvider, mainScheduler, 0);
        ContextExecutorFactory contextExecutor = new ContextExecutorFactory(this.contextHolder, signalScope.executorProvider);
        ViewBoundFactory contextExecutorEntry = new ViewBoundFactory(viewBinder, contextExecutor, 1);
        ValueProvider repositorySignal = CachingProviders.cached(new TripleFactory(this.repositoryProvider, mainScheduler, this.networkProvider, 5));
        List signalIndividual = CommonBindings.presizedList(1);
        // One single provider (appInfoListener) and four collection providers (signalListenerSets,
        // compositeSignal, contextExecutorEntry, repositorySignal) match these sizes.
        List signalCollections = CommonBindings.presizedList(4);
        ListenerSetProvider signalListenerSets = this.appGraph.signalListenerSets;
        signalCollections.add(signalListenerSets);
        signalCollections.add(compositeSignal);
        signalIndividual.add(appInfoListener);
        signalCollections.add(contextExecutorEntry);
        signalCollections.add(repositorySignal);
        SetProvider signalSet = new SetProvider(signalIndividual, signalCollections);
        AppGraph signalGraph = this.appGraph;
        ValueProvider signalGraphContext = signalGraph.contextProvider;
        PresenterFactory signalPresenter = this.presenterFactory;
        ValueProvider signalHandler = CachingProviders.cached(new TripleFactory(signalGraphContext, signalSet, signalPresenter, 13));
        this.signalHandlerProvider = signalHandler;
        ValueProvider eventContext = signalGraph.contextProvider;
        AppComponent eventScope = this.appScope;
        AppInfoSource eventAppInfo = eventScope.appInfo;
        ConfigSource eventConfig = eventScope.eventConfig;
        // Built before taskSource because taskSource takes it as its third input. It uses
        // eventDispatcher as its first argument.
        ValueProvider eventSource = CachingProviders.cached(new ScopedFactory(this.eventDispatcher, eventContext, eventAppInfo, signalPresenter, eventConfig, 1));
        ValueProvider taskContext = signalGraph.contextProvider;
        // Pairs taskDispatcher with the graph's context and eventSource. It is passed to the
        // session manager.
        ValueProvider taskSource = CachingProviders.cached(new ScopedPairFactory(this.taskDispatcher, taskContext, eventSource, 1));
        ViewBoundFactory reportEntry = new ViewBoundFactory(viewBinder, signalGraph.reportSource, 6);
        List reportIndividual = CommonBindings.presizedList(1);
        List reportCollections = CommonBindings.presizedList(1);
        ListenerSetProvider reportListenerSets = this.appGraph.reportListenerSets;
        reportCollections.add(reportListenerSets);
        reportIndividual.add(reportEntry);
        // Wraps the graph's report source, bound to the view binder, together with the report
        // listener sets. It is one of the session manager's inputs.
        ValueProvider reportListeners = Bindings.setBinding(new SetProvider(reportIndividual, reportCollections), 29);
        AppGraph managerGraph = this.appGraph;
        ValueProvider managerConfig = managerGraph.managerConfigProvider;
        ValueProvider managerState = managerGraph.managerStateProvider;
        AppComponent managerScope = this.appScope;
        ValueProvider managerExecutor = managerScope.executorProvider;
        ValueProvider managerPersistence = managerScope.persistenceProvider;
        ValueProvider managerRequestQueue = managerScope.requestQueueProvider;
        ValueProvider managerResponseCache = managerScope.responseCacheProvider;
        ValueProvider managerUi = managerScope.uiProvider;
        this.sessionManagerProvider = CachingProviders.cached(new SessionManagerFactory(this.pagerProvider, this.routerProvider, managerConfig, eventSet, managerState, managerExecutor, signalHandler, this.repositoryProvider, taskSource, eventSource, managerPersistence, reportListeners, managerRequestQueue, managerResponseCache, managerUi, this.timedEventProvider,
                this.cacheProvider, this.defaultDispatcherProvider));
    }

    /**
     * Each call builds a new RequestMetadata, ListenerSetHolder, SessionState and
     * SessionController. The host request and info are checked first, then the session state is
     * assembled from provider values, then view-side values are read from viewBinder and the
     * adapter config.
     */
    public final SessionController createController() {
        HostScope host = this.hostScope;
        HostRequest request = host.request();
        Checks.checkNotNull(request);
        HostInfo info = host.info;
        Checks.checkNotNull(info);
        // The module set provider is read and cast to ModuleState. The session state holds it.
        ModuleState moduleState = (ModuleState) this.moduleProvider.get();
        // The registry is built freshly through createListenerRegistry on each call, so it
        // reflects the provider values at call time.
        ListenerRegistry registry = createListenerRegistry();
        AppGraph graph = this.appGraph;
        RequestConfig requestConfig = graph.baseModule.requestConfig;
        HostInfo metadataInfo = host.info;
        Checks.checkNotNull(metadataInfo);
        String label = host.label;
        DeviceInfo deviceInfo = (DeviceInfo) graph.deviceInfoProvider.get();
        HostSettings settings = host.settings();
        String appLabel = (String) graph.labelProvider.get();
        // Combines the host info, host label, device info, host settings and the graph's label.
        // The first three are also checked or read separately above.
        RequestMetadata metadata = new RequestMetadata(metadataInfo, label, deviceInfo, settings, appLabel);
        Clock clock = (Clock) this.clockProvider.get();
        // Capacity 2 matches the two calls that follow: an addAll of the base module's session
        // listeners, then one entry for the event listener on the immediate executor ref.
        ListenerSetBuilder builder = new ListenerSetBuilder(2);
        builder.addAll(graph.baseModule.sessionListeners);
        EventListener eventListener = (EventListener) graph.eventListenerProvider.get();
        ExecutorRef immediate = ExecutorRefs.immediate;
        Checks.checkNotNull(immediate);
        builder.add(new ListenerEntry(eventListener, immediate));
        ListenerSet listeners = builder.build();
        ListenerSetHolder listenerSetHolder = new ListenerSetHolder(listeners);
        CallbackSet callbacks = (CallbackSet) this.callbackProvider.get();
        // SessionState takes the request, info, module state, registry, request config, metadata,
        // clock, listener holder and callbacks in that order.
        SessionState sessionState = new SessionState(request, info, moduleState, registry, requestConfig, metadata, clock, listenerSetHolder, callbacks);
        Context context = (Context) graph.contextProvider.get();
        ViewBinder binder = this.viewBinder;
        ViewState viewState = binder.viewState;
        // View state and view are checked before use, but display info and layout info are passed
        // on unchecked.
        Checks.checkNotNull(viewState);
        View view = binder.view;
        Checks.checkNotNull(view);
        DisplayInfo displayInfo = binder.displayInfo;
        LayoutInfo layoutInfo = binder.layoutInfo;
        AdapterConfig adapterConfig = graph.adapterModule.adapterConfig;
        Checks.checkNotNull(adapterConfig);
        OverlayManager overlayManager = (OverlayManager) overlayProvider.get();
        // The bridge is wrapped with CachingProviders.lazy rather than read with get() like the
        // other providers here, so no bridge value is fetched while the controller is being built.
        LazyValue bridge = CachingProviders.lazy(bridgeHolder);
        Executor executor = (Executor) appScope.executorProvider.get();
        return new SessionController(sessionState, context, viewState, view, displayInfo, layoutInfo, adapterConfig, overlayManager, bridge, executor);
    }

    /**
     * The capacity of 13 matches the eight add calls plus the five addAll calls below. Each entry
     * pairs a listener with an executor ref: immediate for the source listeners and the navigator,
     * background for the composite and context listeners, and sequential for the view listener.
     */
    public final ListenerRegistry createListenerRegistry() {
        int sizeHint = ListenerSet.sizeHint;
        ListenerSetBuilder builder = new ListenerSetBuilder(13);
        AppGraph graph = this.appGraph;
        builder.add((ListenerEntry) graph.clickListener.get());
        builder.addAll((Iterable) graph.clickListeners.get());
        builder.add((ListenerEntry) graph.impressionListener.get());
        builder.add((ListenerEntry) graph.viewabilityListener.get());
        ListenerSource source = (ListenerSource) graph.listenerSourceProvider.get();
        ExecutorRef immediate = ExecutorRefs.immediate;
        Checks.checkNotNull(immediate);
        // The graph's listener source is bound to the immediate executor ref through
        // ListenerBindingFactory.bindListeners. The resulting set is checked and then added in
        // full.
        Set sourceListeners = ListenerBindingFactory.bindListeners(source, immediate);
        Checks.checkNotNull(sourceListeners);
        builder.addAll(sourceListeners);
        builder.addAll(graph.baseModule.registryListeners);
        Set emptyListeners = Collections.emptySet();
        Checks.checkNotNull(emptyListeners);
        builder.addAll(emptyListeners);
        builder.add((ListenerEntry) graph.visibilityListener.get());
        CompositeListener composite = (CompositeListener) compositeListenerProvider.get();
        ExecutorRef background = ExecutorRefs.background;
        // The composite listener is added as a one-element set paired with the background executor
        // ref.
        Set compositeListeners = Collections.singleton(new ListenerEntry(composite, background));
        Checks.checkNotNull(compositeListeners);
        builder.addAll(compositeListeners);
        ViewListener viewListener = (ViewListener) viewListenerProvider.get();
        builder.add(new ListenerEntry(viewListener, ExecutorRefs.sequential));
        Context context = (Context) graph.contextProvider.get();
        PlatformVersion version = this.appScope.platformModule.version;
        Checks.checkNotNull(version);
        HostInfo info = this.hostScope.info;
        Checks.checkNotNull(info);
        ServingConfig servingConfig = graph.servingModule.servingConfig;
        Checks.checkNotNull(servingConfig);
        // Built on every call from the context, platform version, host info and serving config,
        // and run on the background executor ref.
        builder.add(new ListenerEntry(new ContextListener(context, version, info, servingConfig, 0), background));
        builder.add((ListenerEntry) sessionListenerProvider.get());
        Navigator navigator = (Navigator) navigatorProvider.get();
        builder.add(new ListenerEntry(navigator, immediate));
        ListenerSet listeners = builder.build();
        // The finished listener set is handed to the view binder, which creates the registry that
        // createController stores in SessionState.
        return this.viewBinder.createRegistry(listeners);
    }
}
