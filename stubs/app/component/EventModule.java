// Stands in for the ads SDK.
package app.component;

public class EventModule {
    public static final EventModule primary = new EventModule();
    public static final EventModule secondary = new EventModule();
    public StaticFactory listenerSource;
}
