// Stands in for the ads SDK.
package app.component;

public interface AppInfoSource extends ValueProvider {
}
