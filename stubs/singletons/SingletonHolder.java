// Stands in for the ads SDK.
package singletons;

import app.component.StaticFactory;

public final class SingletonHolder {
    public static final StaticFactory provider = () -> null;
}
