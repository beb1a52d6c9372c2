// Stands in for the ads SDK.
package defaults;

import app.component.SchedulerProvider;
import app.component.StaticFactory;

public final class DefaultBindings {
    public static SchedulerProvider scheduler;
    public static StaticFactory dispatcherFactory;
}
