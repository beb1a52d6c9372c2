// Stands in for the ads SDK.
package checks;

import java.util.Objects;

public class Checks {
    public static void notNull(Object value) {
        Objects.requireNonNull(value, "required value is null");
    }

    public static void checkNotNull(Object value) {
        notNull(value);
    }
}
