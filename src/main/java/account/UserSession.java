package account;

import android.app.Activity;

import model.Plan;

/**
 * This device's user: the user_details row UserRegistrationTask and UserSyncTask work on, and its
 * id (recordId).
 */
public class UserSession {
    /**
     * The Activity is used for database access by the tasks working on this session.
     */
    public final Activity activity;
    public d2.f_2 dataHelper;
    public Plan userDetails;
    /**
     * Stays 0 unless UserSyncTask finds a row for the device; MainActivity passes it on as is.
     */
    public long recordId;
    /** Run on the main thread once UserSyncTask has read the row back; may be null. */
    public Runnable onSynced;

    public UserSession(Activity activity) {
        this.activity = activity;
    }
}
