// Stands in for the ads SDK.
package app.component;

/**
 * A listener and the executor its callbacks run on.
 */
public class ExecutorBinding {
    public final Object listener;
    public final ExecutorRef executor;

    public ExecutorBinding(Object listener, ExecutorRef executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
