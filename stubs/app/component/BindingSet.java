// Stands in for the ads SDK.
package app.component;

import java.util.List;

public class BindingSet {
    public static final int STATE = 0;
    public final List<Object> entries;

    public BindingSet(List<Object> entries) {
        this.entries = entries;
    }
}
