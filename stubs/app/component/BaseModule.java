// Stands in for the ads SDK.
package app.component;

import java.util.Set;

public class BaseModule {
    public QueueHandle queueHandle;
    public RequestConfig requestConfig;
    public Set<ExecutorBinding> defaultListeners, sessionListeners, registryListeners;
}
