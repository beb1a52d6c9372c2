// Stands in for the ads SDK.
package app.component;

import java.util.Collections;
import java.util.Set;

public class ListenerBindingFactory extends BaseFactory {
    public ListenerBindingFactory(Object... inputs) {
        super(inputs);
    }

    public static Set<ExecutorBinding> bindListeners(ListenerSource source, ExecutorRef executor) {
        return Collections.emptySet();
    }
}
