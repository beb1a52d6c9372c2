// Stands in for the ads SDK.
package app.component;

public class ServingModule {
    public ServingConfig servingConfig = new ServingConfig();
}
