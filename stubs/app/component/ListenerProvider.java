// Stands in for the ads SDK.
package app.component;

public interface ListenerProvider extends ValueProvider {
}
