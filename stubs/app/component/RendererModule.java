// Stands in for the ads SDK.
package app.component;

public class RendererModule {
    public static final RendererModule defaults = new RendererModule();
    public StaticFactory renderer;
    public StaticFactory requestSource;
}
