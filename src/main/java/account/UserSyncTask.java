package account;

import android.database.Cursor;
import android.os.AsyncTask;

import data.CursorHelper;
import data.UserDetailsDao;
import model.Plan;
import n1.g0_2;
import storage.DatabaseClient;

/**
 * Syncs the session with the database. Key 1, the only one the app starts (after the
 * registration), reads this device's user_details row back into session.userDetails and sets
 * session.recordId to that row's id.
 */
public final class UserSyncTask extends AsyncTask<Void, Void, Void> {
    public final int key;
    public final UserSession session;

    public UserSyncTask(int key, UserSession session) {
        this.key = key;
        this.session = session;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // userDetails must be set before execute, or this throws NullPointerException on the
        // background thread.
        String deviceId = session.userDetails.deviceId;
        UserDetailsDao dao = DatabaseClient.getInstance(session.activity).appDatabase.userDetailsDao();
        // "IS" also matches a NULL device id; the newest row wins.
        g0_2 query = g0_2.D(1, "SELECT * FROM user_details WHERE device_id IS ? ORDER BY id DESC LIMIT 1");
        if (deviceId == null) {
            query.z(1);
        } else {
            query.o(1, deviceId);
        }
        dao.database.b();
        Cursor cursor = dao.database.k(query);
        try {
            // With no matching row the session keeps its previous userDetails and recordId, and
            // onSynced still runs.
            if (cursor.moveToFirst()) {
                Plan row = new Plan();
                row.deviceId = cursor.getString(CursorHelper.columnIndex(cursor, "device_id"));
                row.appVersion = cursor.getString(CursorHelper.columnIndex(cursor, "app_version"));
                row.isNewUser = cursor.getInt(CursorHelper.columnIndex(cursor, "is_new_user")) != 0;
                // A new object replaces the one the query was built from; only these three columns
                // are copied.
                session.userDetails = row;
                session.recordId = cursor.getLong(CursorHelper.columnIndex(cursor, "id"));
            }
        } finally {
            // The finally block runs even when a column lookup throws because a column is missing.
            cursor.close();
            query.O();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the main thread, so onSynced may touch views.
        if (session.onSynced != null) {
            session.onSynced.run();
        }
    }
}
