// Stands in for the ads SDK.
package app.component;

public class InstanceProvider implements Provider {
    private final Object instance;

    private InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public static InstanceProvider of(Object instance) {
        return new InstanceProvider(instance);
    }

    public static InstanceProvider ofNullable(Object instance) {
        return of(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
