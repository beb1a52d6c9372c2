// Stands in for the ads SDK.
package app.component;

public class DelegateProvider implements ValueProvider {
    private ValueProvider delegate;

    public static void setDelegate(DelegateProvider holder, ValueProvider delegate) {
        holder.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
