// Stands in for the ads SDK.
package app.component;

public class ListenerSetBuilder extends BindingSetBuilder {
    public ListenerSetBuilder(int size) {
        super(size);
    }

    @Override
    public ListenerSet build() {
        return new ListenerSet(entries);
    }
}
