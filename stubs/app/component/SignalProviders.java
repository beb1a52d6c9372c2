// Stands in for the ads SDK.
package app.component;

public class SignalProviders {
    public static final SignalProviders defaults = new SignalProviders();
    public StaticFactory bridgeSource;
    public StaticFactory monitorSource;
}
