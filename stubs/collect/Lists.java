// Stands in for the ads SDK.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    public static <T> List<T> presized(int size) {
        return new ArrayList<>(size);
    }
}
