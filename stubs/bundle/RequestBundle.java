// Stands in for the ads SDK.
package bundle;

import app.component.EventRouter;
import app.component.QueueHandle;
import app.component.RegistryState;
import app.component.RequestInfo;
import app.component.ServiceRuntime;
import app.component.ServiceState;
import app.component.StatusTracker;
import app.component.ValueCache;
import app.component.WorkerSet;

public class RequestBundle {
    public final ServiceState state;
    public final ServiceRuntime runtime;
    public final StatusTracker statusTracker;
    public final WorkerSet workerSet;
    public final QueueHandle queueHandle;
    public final RequestInfo requestInfo;
    public final RegistryState registryState;
    public final EventRouter eventRouter;
    public final ValueCache valueCache;

    public RequestBundle(ServiceState state, ServiceRuntime runtime, StatusTracker statusTracker, WorkerSet workerSet, QueueHandle queueHandle, RequestInfo requestInfo, RegistryState registryState, EventRouter eventRouter, ValueCache valueCache) {
        this.state = state;
        this.runtime = runtime;
        this.statusTracker = statusTracker;
        this.workerSet = workerSet;
        this.queueHandle = queueHandle;
        this.requestInfo = requestInfo;
        this.registryState = registryState;
        this.eventRouter = eventRouter;
        this.valueCache = valueCache;
    }
}
