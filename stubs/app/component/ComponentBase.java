// Stands in for the ads SDK.
package app.component;

/**
 * The parent of the scope graphs. Its fields are read by the session graph built on a scope
 * graph; those the session graph dereferences are set here, the rest are left to the caller.
 */
public class ComponentBase {
    public ValueProvider contextProvider = () -> null;
    public ValueProvider clickListener = () -> null, clickListeners = () -> null, impressionListener = () -> null, viewabilityListener = () -> null,
            visibilityListener = () -> null;
    public ValueProvider deviceInfoProvider = () -> null, labelProvider = () -> null, eventListenerProvider = () -> null;
    public ValueProvider requestProvider, navigationConfigProvider, navigationStateProvider, pagerListenerProvider, resourceListenerProvider, loadListeners,
            errorListeners, closeListeners, reportSource, managerConfigProvider, managerStateProvider;
    public ListenerProvider routerListener, pagerListener, resourceListener;
    public ListenerCollectionProvider moduleListeners, routerListeners, pagerListeners, resourceListeners;
    public ListenerSetProvider moduleListenerSets, routerListenerSets, pagerListenerSets, sourceListenerSets, resourceListenerSets, callbackListenerSets,
            overlayListenerSets, timedListenerSets, compositeListenerSets, eventListenerSets, flushListenerSets, renderListenerSets, handlerListenerSets,
            signalListenerSets, reportListenerSets;
    public NavigatorDependency navigatorDependency;
    public RequestSource requestSource;
    public HandlerProvider handler;
    public SessionOptionsProvider sessionOptions;
    public StateProvider stateProvider;
    public TaskProvider taskProvider;
    public BaseModule baseModule = new BaseModule();
    public AdapterModule adapterModule = new AdapterModule();
    public ServingModule servingModule = new ServingModule();

    public ComponentBase(int scope) {
    }
}
