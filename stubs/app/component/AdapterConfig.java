// Stands in for the ads SDK.
package app.component;

public class AdapterConfig {
}
