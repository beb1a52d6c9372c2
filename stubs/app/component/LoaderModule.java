// Stands in for the ads SDK.
package app.component;

public class LoaderModule {
    public static final LoaderModule defaults = new LoaderModule();
    public StaticFactory loaderSource;
}
