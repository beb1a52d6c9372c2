/*
 * Tests the ads dependency graph under Robolectric. graph() builds an AppGraph over a given
 * ServiceState and host listener set, and session() wraps it in a SessionComponent. The helpers
 * set provider fields to lambdas before anything is built. Most checks use assertSame, so they
 * prove objects are passed through by identity. The last test checks that a null ServiceState
 * fails building, and that a null HostRequest is accepted by the session but makes
 * createController fail.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class AdsGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InitConfig init = new InitConfig(new ComponentSettings());
    private final ComponentDependencies dependencies = new ComponentDependencies(new ComponentConfig());
    private final AppComponent component = new AppComponent(new AppModule(), null, dependencies, init, null, null, null);
    private final ScopeComponent scope = new ScopeComponent();
    private final ServiceRuntime runtime = new ServiceRuntime();
    private final HostInfo info = new HostInfo();
    private final View view = new View(context);
    /**
     * Runs tasks on the calling thread. The controller test checks that this same object reaches
     * the controller.
     */
    private final Executor executor = Runnable::run;

    private AppGraph graph(ServiceState state, Set<ExecutorBinding> hostListeners) {
        // The build test expects result.context to be this very context.
        scope.contextProvider = () -> context;
        return new AppGraph(component, scope, new ServiceModule(state, runtime, "service", null), new HostModule(null, null, hostListeners));
    }

    private SessionComponent session(AppGraph graph, HostRequest request) {
        // Only session() sets the executor and graph context providers, so a graph used without a
        // session has neither set.
        component.executorProvider = () -> executor;
        graph.contextProvider = () -> context;
        return new SessionComponent(component, graph, new HostScope(request, info, "host", null), new ViewBinder(new ViewState(), view, null, null));
    }

    @Test
    public void runtimeIsBuiltFromTheAppOpenProvidersAndConfigFromTheCaller() {
        AdRuntime runtime = component.getRuntime();
        // A second call returns the same runtime object rather than a new one.
        assertSame(runtime, component.getRuntime());
        // Provider order: request factory at 0, init state at 1, settings registry at 3. Index 2
        // is not checked.
        assertSame(component.requestFactory, runtime.providers.get(0));
        assertSame(component.initState, runtime.providers.get(1));
        assertSame(init, component.initState.inputs.get(0));
        assertSame(component.settingsRegistry, runtime.providers.get(3));
        assertSame(dependencies.config, component.getConfig());
        assertSame(init.settings, component.getSettings());
    }

    @Test
    public void buildAssemblesTheResultFromTheServiceHostAndScope() {
        ServiceState state = new ServiceState();
        ExecutorBinding hostListener = new ExecutorBinding("host", ExecutorRefs.SECONDARY);
        ExecutorBinding defaultListener = new ExecutorBinding("default", ExecutorRefs.PRIMARY);
        PendingEvents pending = new PendingEvents();
        // Scope listeners must be set before build. In the event router, the default listeners
        // come first, then the pending events wrapped in an ExecutorBinding.
        scope.baseModule.defaultListeners = Set.of(defaultListener);
        scope.pendingEventsProvider = () -> pending;
        scope.nameProvider = () -> "name";
        ComponentResult result = graph(state, Set.of(hostListener)).build();
        assertSame(context, result.context);
        assertSame(runtime, result.runtime);
        assertSame(state, result.bundle.state);
        assertEquals("service", result.bundle.requestInfo.label);
        assertEquals("name", result.bundle.requestInfo.name);
        List<Object> events = result.bundle.eventRouter.bindings.entries;
        assertSame(defaultListener, events.get(0));
        assertSame(pending, ((ExecutorBinding) events.get(1)).listener);
        // Host listeners go to the listener registry, not to the event router.
        assertSame(hostListener, result.listenerRegistry.bindings.entries.get(0));
    }

    @Test
    public void createControllerAssemblesTheControllerFromTheHostAndView() {
        HostRequest request = new HostRequest();
        SessionController controller = session(graph(new ServiceState(), Set.of()), request).createController();
        assertSame(request, controller.state.request);
        assertSame(info, controller.state.info);
        assertEquals("host", controller.state.metadata.label);
        assertSame(context, controller.context);
        assertSame(view, controller.view);
        // The controller gets the component's executor, the direct one held in the field above.
        assertSame(executor, controller.executor);
    }

    @Test
    public void listenerRegistryHoldsTheGraphListenersInOrder() {
        AppGraph graph = graph(new ServiceState(), Set.of());
        ListenerEntry click = new ListenerEntry("click", ExecutorRefs.immediate);
        ListenerEntry more = new ListenerEntry("more", ExecutorRefs.immediate);
        ListenerEntry impression = new ListenerEntry("impression", ExecutorRefs.immediate);
        graph.clickListener = () -> click;
        // The registry starts with click, then the listed listeners, then the impression listener.
        graph.clickListeners = () -> List.of(more);
        graph.impressionListener = () -> impression;
        List<Object> entries = session(graph, new HostRequest()).createListenerRegistry().bindings.entries;
        assertEquals(List.of(click, more, impression), entries.subList(0, 3));
        // The third entry from the end wraps a ContextListener. It holds the app context, the host
        // info and the platform module's version.
        ContextListener contextListener = (ContextListener) ((ListenerEntry) entries.get(entries.size() - 3)).listener;
        assertSame(context, contextListener.context);
        assertSame(info, contextListener.info);
        assertSame(component.platformModule.version, contextListener.version);
    }

    @Test
    public void missingServiceStateOrHostRequestFailsTheCheck() {
        // The null state fails inside graph construction or build with the same message as the
        // null request below. Only the call that throws tells the two checks apart.
        assertEquals("required value is null", assertThrows(NullPointerException.class, () -> graph(null, Set.of()).build()).getMessage());
        // The session is built with a null request without failing; only createController throws.
        SessionComponent session = session(graph(new ServiceState(), Set.of()), null);
        assertEquals("required value is null", assertThrows(NullPointerException.class, session::createController).getMessage());
    }
}
