// Stands in for the ads SDK.
package app.component;

import android.view.View;

public class ViewBinder {
    public final ViewState viewState;
    public final View view;
    public final DisplayInfo displayInfo;
    public final LayoutInfo layoutInfo;

    public ViewBinder(ViewState viewState, View view, DisplayInfo displayInfo, LayoutInfo layoutInfo) {
        this.viewState = viewState;
        this.view = view;
        this.displayInfo = displayInfo;
        this.layoutInfo = layoutInfo;
    }

    public ListenerRegistry createRegistry(ListenerSet listeners) {
        return new ListenerRegistry(listeners);
    }
}
