package logging;

import android.util.Log;

/**
 * Writes the request metrics' problems to Logcat.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * Every message is logged at error level under the tag Metrics.
     */
    public void error(String message) {
        Log.e("Metrics", message);
    }
}
