// Stands in for the ads SDK.
package app.component;

public final class CachedProviders {
    public static ValueProvider of(ValueProvider source) {
        return CachedProvider.of(source);
    }
}
