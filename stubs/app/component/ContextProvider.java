// Stands in for the ads SDK.
package app.component;

public interface ContextProvider extends ValueProvider {
}
