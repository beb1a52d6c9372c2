// Stands in for the ads SDK.
package app.component;

import java.util.ArrayList;
import java.util.List;

public class BindingSetBuilder {
    final List<Object> entries;

    public BindingSetBuilder(int size) {
        entries = new ArrayList<>(size);
    }

    public void add(ExecutorBinding entry) {
        entries.add(entry);
    }

    /** Adds every entry of the collection; a null collection adds nothing. */
    public void addAll(Iterable<?> collection) {
        if (collection != null) {
            collection.forEach(entries::add);
        }
    }

    public BindingSet build() {
        return new BindingSet(entries);
    }
}
