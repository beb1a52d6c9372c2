// Stands in for the ads SDK.
package app.component;

public class ListenerSetHolder {
    public final ListenerSet listeners;

    public ListenerSetHolder(ListenerSet listeners) {
        this.listeners = listeners;
    }
}
