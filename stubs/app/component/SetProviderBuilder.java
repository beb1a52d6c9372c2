// Stands in for the ads SDK.
package app.component;

public class SetProviderBuilder extends ProviderSetBuilder {
    public SetProviderBuilder(int providerCount, int collectionCount) {
        super(providerCount, collectionCount);
    }

    @Override
    public SetProvider build() {
        return new SetProvider(providers, collections);
    }
}
