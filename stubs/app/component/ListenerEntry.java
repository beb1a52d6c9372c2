// Stands in for the ads SDK.
package app.component;

public class ListenerEntry extends ExecutorBinding {
    public ListenerEntry(Object listener, ExecutorRef executor) {
        super(listener, executor);
    }
}
