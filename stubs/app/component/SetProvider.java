// Stands in for the ads SDK.
package app.component;

import java.util.List;

public class SetProvider extends ProviderSet {
    public static final int sizeHint = STATE;

    public SetProvider(List providers, List collections) {
        super(providers, collections);
    }
}
