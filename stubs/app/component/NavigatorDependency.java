// Stands in for the ads SDK.
package app.component;

public interface NavigatorDependency extends ValueProvider {
}
