// Stands in for the ads SDK.
package app.component;

import java.util.Set;

public class HostModule {
    public final DisplayInfo displayInfo;
    public final QueryHelper queryHelper;
    private final Set<ExecutorBinding> listeners;

    public HostModule(DisplayInfo displayInfo, QueryHelper queryHelper, Set<ExecutorBinding> listeners) {
        this.displayInfo = displayInfo;
        this.queryHelper = queryHelper;
        this.listeners = listeners;
    }

    /** The host's listeners; the stand-in has one set for every source. */
    public Set<ExecutorBinding> listenersFor(ListenerSource source) {
        return listeners;
    }
}
