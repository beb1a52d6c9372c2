// Stands in for the ads SDK.
package app.component;

import java.util.Map;

public class ProviderMap {
    public final Map<Object, ValueProvider> entries;

    ProviderMap(Map<Object, ValueProvider> entries) {
        this.entries = entries;
    }

    public static ProviderMapBuilder builder(int size) {
        return new ProviderMapBuilder();
    }
}
