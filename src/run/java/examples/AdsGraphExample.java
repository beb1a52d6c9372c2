/*
 * Wires an AppComponent, a ScopeComponent, an AppGraph and a SessionComponent by hand under
 * Robolectric. Each provider is a lambda assigned to a public field before the first job runs, and
 * each job then reads what those fields hold. The output is one line per job: runtime, config and
 * settings, graph result, controller and listener registry.
 */
package examples;

import android.content.Context;
import android.view.View;

import app.component.AppComponent;
import app.component.AppGraph;
import app.component.AppModule;
import app.component.ComponentConfig;
import app.component.ComponentDependencies;
import app.component.ComponentResult;
import app.component.ComponentSettings;
import app.component.ExecutorRefs;
import app.component.HostInfo;
import app.component.HostModule;
import app.component.HostRequest;
import app.component.HostScope;
import app.component.InitConfig;
import app.component.ListenerEntry;
import app.component.ScopeComponent;
import app.component.ServiceModule;
import app.component.ServiceRuntime;
import app.component.ServiceState;
import app.component.SessionComponent;
import app.component.SessionController;
import app.component.ViewBinder;
import app.component.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Builds the ads graphs (app component, app graph, session) with stand-in modules, a real context
 * and a real view, and prints what the five jobs return.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsGraphExample {
    @Test
    public void buildsTheAdsGraphs() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent component = new AppComponent(new AppModule(), null, new ComponentDependencies(new ComponentConfig()), new InitConfig(new ComponentSettings()), null, null, null);
        // A direct executor runs each task at once on the calling thread, so the example needs no
        // looper or thread pool.
        Executor direct = Runnable::run;
        component.executorProvider = () -> direct;
        ScopeComponent scope = new ScopeComponent();
        scope.contextProvider = () -> context;
        scope.nameProvider = () -> "example";
        AppGraph graph = new AppGraph(component, scope, new ServiceModule(new ServiceState(), new ServiceRuntime(), "service", null), new HostModule(null, null, Set.of()));
        graph.contextProvider = () -> context;
        // The last line compares against this same ExecutorRefs.immediate by identity. Its printed
        // flag is true only if the registry keeps this very reference.
        graph.clickListener = () -> new ListenerEntry("click", ExecutorRefs.immediate);
        SessionComponent session = new SessionComponent(component, graph, new HostScope(new HostRequest(), new HostInfo(), "host", null), new ViewBinder(new ViewState(), new View(context), null, null));

        // AdsGraphTest asserts that entry 0 of this list is component.requestFactory. A second
        // getRuntime call returns the same runtime object.
        System.out.println("runtime: built from " + component.getRuntime().providers.size() + " providers, first " + component.getRuntime().providers.get(0).getClass().getSimpleName());
        System.out.println("config: " + component.getConfig().getClass().getSimpleName() + ", settings: " + component.getSettings().getClass().getSimpleName());
        // build needs the ServiceState given to the ServiceModule above. With a null state,
        // AdsGraphTest sees a NullPointerException reading "required value is null".
        ComponentResult result = graph.build();
        System.out.println("result: context " + result.context.getPackageName() + ", request " + result.bundle.requestInfo.label + "/" + result.bundle.requestInfo.name + ", " + result.bundle.eventRouter.bindings.entries.size() + " event binding(s)");
        // createController likewise needs the HostRequest inside the HostScope. The host label
        // printed here is the "host" string given to that scope.
        SessionController controller = session.createController();
        System.out.println("controller: view " + controller.view.getClass().getSimpleName() + ", host " + controller.state.metadata.label + ", " + controller.state.registry.bindings.entries.size() + " registry entries");
        // The session registry starts with the graph's click listener. This cast therefore reads
        // the "click" entry set on the graph above.
        ListenerEntry first = (ListenerEntry) session.createListenerRegistry().bindings.entries.get(0);
        System.out.println("registry: first listener " + first.listener + " on the immediate executor: " + (first.executor == ExecutorRefs.immediate));
    }
}
