// Stands in for the ads SDK.
package app.component;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProviderMapBuilder {
    private final Map<Object, ValueProvider> entries = new LinkedHashMap<>();

    public void put(Object key, ValueProvider provider) {
        entries.put(key, provider);
    }

    public void putProvider(String key, ValueProvider provider) {
        put(key, provider);
    }

    public ProviderMap build() {
        return new ProviderMap(entries);
    }

    public LazyProviderMap buildLazy() {
        return new LazyProviderMap(entries);
    }
}
