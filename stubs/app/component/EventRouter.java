// Stands in for the ads SDK.
package app.component;

public class EventRouter {
    public final BindingSet bindings;

    public EventRouter(BindingSet bindings) {
        this.bindings = bindings;
    }
}
