// Stands in for the ads SDK.
package session;

import app.component.CallbackSet;
import app.component.Clock;
import app.component.HostInfo;
import app.component.HostRequest;
import app.component.ListenerRegistry;
import app.component.ListenerSetHolder;
import app.component.ModuleState;
import app.component.RequestConfig;
import app.component.RequestMetadata;

public class SessionState {
    public final HostRequest request;
    public final HostInfo info;
    public final ModuleState moduleState;
    public final ListenerRegistry registry;
    public final RequestConfig requestConfig;
    public final RequestMetadata metadata;
    public final Clock clock;
    public final ListenerSetHolder listeners;
    public final CallbackSet callbacks;

    public SessionState(HostRequest request, HostInfo info, ModuleState moduleState, ListenerRegistry registry, RequestConfig requestConfig, RequestMetadata metadata, Clock clock, ListenerSetHolder listeners, CallbackSet callbacks) {
        this.request = request;
        this.info = info;
        this.moduleState = moduleState;
        this.registry = registry;
        this.requestConfig = requestConfig;
        this.metadata = metadata;
        this.clock = clock;
        this.listeners = listeners;
        this.callbacks = callbacks;
    }
}
