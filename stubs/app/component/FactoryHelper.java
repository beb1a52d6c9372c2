// Stands in for the ads SDK.
package app.component;

import factories.Factories;

public class FactoryHelper {
    public static final FactoryHelper shared = new FactoryHelper();

    public ValueProvider bindOnExecutor(ValueProvider source, ExecutorFactory executor, int index) {
        return Factories.dispatchedProvider(source, executor, index);
    }

    public ValueProvider bindSet(ProviderSet set, int index) {
        return Factories.setProvider(set, index);
    }

    public ValueProvider bindSetOf(ProviderSet set, int index) {
        return Factories.setProvider(set, index);
    }

    public ValueProvider bindSingle(ValueProvider source, int index) {
        return Factories.derivedProvider(source, index);
    }

    public ValueProvider bindWith(ValueProvider first, ValueProvider second, int index) {
        return Factories.pairProvider(first, second, index);
    }
}
