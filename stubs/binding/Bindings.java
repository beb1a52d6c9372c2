// Stands in for the ads SDK.
package binding;

import app.component.SchedulerProvider;
import app.component.SetProvider;
import app.component.ValueProvider;
import factories.Factories;

public final class Bindings {
    public static ValueProvider setBinding(SetProvider set, int index) {
        return Factories.setProvider(set, index);
    }

    public static ValueProvider directSetBinding(SetProvider set, int index) {
        return Factories.setView(set, index);
    }

    public static ValueProvider pairBinding(ValueProvider first, ValueProvider second, int index) {
        return Factories.pairProvider(first, second, index);
    }

    public static ValueProvider executorBinding(ValueProvider source, SchedulerProvider scheduler, int index) {
        return Factories.dispatchedProvider(source, scheduler, index);
    }

    public static ValueProvider sharedExecutorBinding(ValueProvider source, SchedulerProvider scheduler, int index) {
        return Factories.dispatchedView(source, scheduler, index);
    }

    public static ValueProvider singleBinding(ValueProvider source, int index) {
        return Factories.derivedProvider(source, index);
    }
}
