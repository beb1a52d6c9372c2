// Stands in for the ads SDK.
package app.component;

import java.util.Arrays;
import java.util.List;

/**
 * A factory that keeps the inputs it was built from and gives nothing.
 */
public class BaseFactory implements Provider {
    public final List<Object> inputs;

    public BaseFactory(Object... inputs) {
        this.inputs = Arrays.asList(inputs);
    }

    @Override
    public Object get() {
        return null;
    }
}
