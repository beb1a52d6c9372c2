// Stands in for the ads SDK.
package app.component;

public class AdapterModule {
    public AdapterConfig adapterConfig = new AdapterConfig();
}
