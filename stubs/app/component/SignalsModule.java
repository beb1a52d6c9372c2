// Stands in for the ads SDK.
package app.component;

public class SignalsModule {
    public static final SignalsModule defaults = new SignalsModule();
    public StaticFactory signals;
}
