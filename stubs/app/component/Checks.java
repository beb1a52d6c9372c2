// Stands in for the ads SDK.
package app.component;

public class Checks extends checks.Checks {
    public static final Checks shared = new Checks();
    public StaticFactory defaultFactory;
}
