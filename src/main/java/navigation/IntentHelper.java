package navigation;

import android.app.Activity;
import android.content.Intent;

public final class IntentHelper {
    /**
     * Starts the intent's screen, and closes the current one when finish is set.
     */
    public static void launch(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        // Without finish, the current screen stays in the back stack beneath the new one.
        if (finish) {
            activity.finish();
        }
    }
}
