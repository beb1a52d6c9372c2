// Stands in for the ads SDK.
package factories;

import app.component.BaseFactory;
import app.component.Dispatcher;
import app.component.Provider;
import app.component.ProviderSet;
import app.component.ValueProvider;

public final class Factories {
    public static Provider setProvider(ProviderSet set, int index) {
        return new BaseFactory(set, index);
    }

    public static Provider setView(ProviderSet set, int index) {
        return new BaseFactory(set, index);
    }

    public static Provider pairProvider(ValueProvider first, ValueProvider second, int index) {
        return new BaseFactory(first, second, index);
    }

    public static Provider dispatchedProvider(ValueProvider source, Dispatcher dispatcher, int index) {
        return new BaseFactory(source, dispatcher, index);
    }

    public static Provider dispatchedView(ValueProvider source, Dispatcher dispatcher, int index) {
        return new BaseFactory(source, dispatcher, index);
    }

    public static Provider derivedProvider(ValueProvider source, int index) {
        return new BaseFactory(source, index);
    }
}
