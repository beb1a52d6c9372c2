// Stands in for the ads SDK.
package app.component;

import java.util.List;

public class AdRuntime {
    /** The providers the app-open factory was given, in order. */
    public final List<Object> providers;

    public AdRuntime(List<Object> providers) {
        this.providers = providers;
    }
}
