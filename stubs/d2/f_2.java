// Stand-in for an unidentified minified helper that the user registration builds with the
// activity; the app only constructs it.
package d2;

import android.app.Activity;

public final class f_2 {
    public final Activity activity;

    public f_2(Activity activity) {
        this.activity = activity;
    }
}
