// Stands in for the ads SDK.
package app.component;

public final class CachingProviders {
    public static ValueProvider cached(ValueProvider source) {
        return CachedProvider.of(source);
    }

    public static LazyValue lazy(DelegateProvider source) {
        return new LazyValue(source);
    }
}
