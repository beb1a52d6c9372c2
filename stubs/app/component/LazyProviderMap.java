// Stands in for the ads SDK.
package app.component;

import java.util.Map;

public class LazyProviderMap extends ProviderMap {
    LazyProviderMap(Map<Object, ValueProvider> entries) {
        super(entries);
    }

    public static ProviderMapBuilder builder() {
        return new ProviderMapBuilder();
    }
}
