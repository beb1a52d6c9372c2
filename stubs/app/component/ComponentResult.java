// Stands in for the ads SDK.
package app.component;

import android.content.Context;

import bundle.RequestBundle;

public class ComponentResult {
    public final RequestBundle bundle;
    public final Context context;
    public final DisplayInfo displayInfo;
    public final QueryHelper queryHelper;
    public final ListenerRegistry listenerRegistry;
    public final LoadController loadController;
    public final CallbackHub callbackHub;
    public final WindowState windowState;
    public final ServiceRuntime runtime;
    public final ViewPool viewPool;
    public final ReportSink reportSink;

    public ComponentResult(RequestBundle bundle, Context context, DisplayInfo displayInfo, QueryHelper queryHelper, ListenerRegistry listenerRegistry, LoadController loadController, CallbackHub callbackHub, WindowState windowState, ServiceRuntime runtime, ViewPool viewPool, ReportSink reportSink) {
        this.bundle = bundle;
        this.context = context;
        this.displayInfo = displayInfo;
        this.queryHelper = queryHelper;
        this.listenerRegistry = listenerRegistry;
        this.loadController = loadController;
        this.callbackHub = callbackHub;
        this.windowState = windowState;
        this.runtime = runtime;
        this.viewPool = viewPool;
        this.reportSink = reportSink;
    }
}
