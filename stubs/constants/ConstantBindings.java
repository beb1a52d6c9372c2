// Stands in for the ads SDK.
package constants;

import app.component.StaticFactory;

public final class ConstantBindings {
    public static final StaticFactory clockFactory = () -> null;
}
