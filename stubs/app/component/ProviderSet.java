// Stands in for the ads SDK.
package app.component;

import java.util.List;

/**
 * A set of single providers and of providers of collections.
 */
public class ProviderSet {
    public static final int STATE = 0;
    public final List<Object> providers;
    public final List<Object> collections;

    public ProviderSet(List<Object> providers, List<Object> collections) {
        this.providers = providers;
        this.collections = collections;
    }

    public static ProviderSetBuilder builder(int providerCount, int collectionCount) {
        return new ProviderSetBuilder(providerCount, collectionCount);
    }
}
