// Stands in for the ads SDK.
package app.component;

import java.util.List;

public class ListenerSet extends BindingSet {
    public static final int sizeHint = STATE;

    public ListenerSet(List<Object> entries) {
        super(entries);
    }
}
