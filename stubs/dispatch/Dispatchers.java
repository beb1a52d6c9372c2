// Stands in for the ads SDK.
package dispatch;

import app.component.Dispatcher;

public final class Dispatchers {
    public static Dispatcher main;
}
