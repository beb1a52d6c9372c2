// Stand-in for an unidentified minified helper that the user registration builds with the
// activity; the app only reads its static b and constructs it.
package d2;

import android.app.Activity;

public final class f_2 {
    public static final Object b = new Object();

    public final Activity activity;

    public f_2(Activity activity) {
        this.activity = activity;
    }
}
