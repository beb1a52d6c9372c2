// Stands in for the ads SDK.
package app.component;

public class ListenerRegistry {
    public final BindingSet bindings;

    public ListenerRegistry(BindingSet bindings) {
        this.bindings = bindings;
    }
}
