// Stands in for the ads SDK.
package app.component;

public interface ExecutorFactory extends Dispatcher {
}
