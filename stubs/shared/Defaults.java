// Stands in for the ads SDK.
package shared;

import app.component.Dispatcher;
import app.component.StaticFactory;

public final class Defaults {
    public static Dispatcher dispatcher;
    public static StaticFactory instanceProvider;
}
