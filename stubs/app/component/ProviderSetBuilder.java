// Stands in for the ads SDK.
package app.component;

import java.util.ArrayList;
import java.util.List;

public class ProviderSetBuilder {
    final List<Object> providers;
    final List<Object> collections;

    public ProviderSetBuilder(int providerCount, int collectionCount) {
        providers = new ArrayList<>(providerCount);
        collections = new ArrayList<>(collectionCount);
    }

    public void add(ValueProvider provider) {
        providers.add(provider);
    }

    public void addAll(ValueProvider collection) {
        collections.add(collection);
    }

    public void addProvider(ValueProvider provider) {
        add(provider);
    }

    public void addCollectionProvider(ValueProvider collection) {
        addAll(collection);
    }

    public ProviderSet build() {
        return new ProviderSet(providers, collections);
    }
}
