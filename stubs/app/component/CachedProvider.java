// Stands in for the ads SDK.
package app.component;

/**
 * Asks its source once, on the first get, and keeps that value.
 */
public class CachedProvider implements Provider {
    private final ValueProvider source;
    private boolean done;
    private Object value;

    public CachedProvider(ValueProvider source) {
        this.source = source;
    }

    public static Provider of(ValueProvider source) {
        return new CachedProvider(source);
    }

    @Override
    public Object get() {
        if (!done) {
            value = source.get();
            done = true;
        }
        return value;
    }
}
