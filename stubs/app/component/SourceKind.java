// Stands in for the ads SDK.
package app.component;

public enum SourceKind {
    SIGNALS,
    RENDERER
}
