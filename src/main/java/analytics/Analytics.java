package analytics;

import android.util.Log;

/**
 * Writes the app's events to Logcat: there is no analytics service in the app.
 */
public final class Analytics {
    public static void logEvent(long value, String message, String label, String event) {
        // Arguments are logged event first, then value, message and label.
        Log.d("Analytics", event + " " + value + " " + message + " " + label);
    }
}
