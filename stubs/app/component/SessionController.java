// Stands in for the ads SDK.
package app.component;

import android.content.Context;
import android.view.View;

import session.SessionState;

import java.util.concurrent.Executor;

public class SessionController {
    public final SessionState state;
    public final Context context;
    public final ViewState viewState;
    public final View view;
    public final DisplayInfo displayInfo;
    public final LayoutInfo layoutInfo;
    public final AdapterConfig adapterConfig;
    public final OverlayManager overlayManager;
    public final LazyValue bridge;
    public final Executor executor;

    public SessionController(SessionState state, Context context, ViewState viewState, View view, DisplayInfo displayInfo, LayoutInfo layoutInfo, AdapterConfig adapterConfig, OverlayManager overlayManager, LazyValue bridge, Executor executor) {
        this.state = state;
        this.context = context;
        this.viewState = viewState;
        this.view = view;
        this.displayInfo = displayInfo;
        this.layoutInfo = layoutInfo;
        this.adapterConfig = adapterConfig;
        this.overlayManager = overlayManager;
        this.bridge = bridge;
        this.executor = executor;
    }
}
