// Stands in for the ads SDK.
package app.component;

public class CoreProviders {
    public static final CoreProviders defaults = new CoreProviders();
    public StaticFactory timeSource;
    public ExecutorFactory executor;
}
