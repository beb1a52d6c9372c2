// Stands in for the ads SDK.
package common;

import app.component.SharedResource;
import collect.Lists;

import java.util.List;

public final class CommonBindings {
    public static SharedResource sharedResource;

    public static <T> List<T> presizedList(int size) {
        return Lists.presized(size);
    }
}
