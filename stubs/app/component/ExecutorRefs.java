// Stands in for the ads SDK.
package app.component;

public final class ExecutorRefs {
    public static final ExecutorRef PRIMARY = new ExecutorRef();
    public static final ExecutorRef SECONDARY = new ExecutorRef();
    public static final ExecutorRef immediate = PRIMARY;
    public static final ExecutorRef background = new ExecutorRef();
    public static final ExecutorRef sequential = new ExecutorRef();
}
