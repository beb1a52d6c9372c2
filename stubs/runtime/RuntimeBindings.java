// Stands in for the ads SDK.
package runtime;

import app.component.SchedulerProvider;

public final class RuntimeBindings {
    public static SchedulerProvider mainScheduler;
}
