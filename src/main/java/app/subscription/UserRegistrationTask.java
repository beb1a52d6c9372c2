/*
 * Registers the current device in user_details. onPreExecute builds a Plan from the device's
 * ANDROID_ID, the app's version name and the isNew flag and stores it in state.userDetails.
 * doInBackground inserts that Plan, or, when the device id is already stored, updates the row or
 * leaves it alone. onPostExecute then starts a UserSyncTask. The order of the AsyncTask callbacks
 * matters, because doInBackground reads the Plan that onPreExecute created on the main thread.
 * state.recordId holds the result of whichever database path ran, or 0 when an existing device is
 * left unchanged.
 */
package app.subscription;

import account.UserSession;
import account.UserSyncTask;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.Settings;

import data.UserDetailsDao;
import model.Plan;
import n1.g0_2;

import storage.DatabaseClient;

public final class UserRegistrationTask extends AsyncTask<Void, Void, Void> {
    public final UserSession state;
    /**
     * Copied into plan.isNewUser in onPreExecute.
     */
    public final boolean isNew;
    /**
     * For a device id that is already stored, chooses between updating the row and leaving it as
     * it is.
     */
    public final boolean updateExisting;

    public UserRegistrationTask(UserSession state, boolean isNew, boolean updateExisting) {
        super();
        this.state = state;
        this.isNew = isNew;
        this.updateExisting = updateExisting;
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        Activity activity = state.activity;

        state.dataHelper = new d2.f_2(activity);
        Plan plan = state.userDetails;
        String deviceId = plan.deviceId;

        UserDetailsDao dao = DatabaseClient.getInstance(activity).appDatabase.userDetailsDao();
        boolean exists = false;
        // Existence is keyed on device_id alone; an empty cursor leaves exists false and sends the
        // Plan to the insert path.
        g0_2 query = g0_2.D(1, "SELECT EXISTS(SELECT * FROM user_details WHERE device_id=?)");
        if (deviceId == null) {
            query.z(1);
        } else {
            query.o(1, deviceId);
        }
        dao.database.b();
        Cursor cursor = dao.database.k(query);
        try {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.O();
        }
        if (exists) {
            if (this.updateExisting) {
                // The update receives only isNewUser and deviceId; appVersion from onPreExecute
                // reaches the database only on the insert path.
                int isNewUser = plan.isNewUser ? 1 : 0;

                UserDetailsDao updateDao = DatabaseClient.getInstance(activity).appDatabase.userDetailsDao();
                updateDao.database.b();
                r1.g_2 acquiredStatement = updateDao.updateStatement.a();
                acquiredStatement.R(1, isNewUser);
                if (deviceId == null) {
                    acquiredStatement.z(2);
                } else {
                    acquiredStatement.o(2, deviceId);
                }
                updateDao.database.c();
                try {
                    long updated = acquiredStatement.u();
                    updateDao.database.l();
                    state.recordId = updated;
                } finally {
                    updateDao.database.i();
                    updateDao.updateStatement.c(acquiredStatement);
                }
            } else {
                // An existing device with updateExisting false changes nothing and reports 0.
                state.recordId = 0L;
            }
        } else {
            UserDetailsDao updateDao = DatabaseClient.getInstance(activity).appDatabase.userDetailsDao();
            updateDao.database.b();
            updateDao.database.c();
            try {
                // The whole Plan, including appVersion, is passed to the insert adapter, and the
                // long it returns becomes state.recordId.
                long insertedId = updateDao.insertAdapter.g(plan);
                updateDao.database.l();
                state.recordId = insertedId;
            } finally {
                updateDao.database.i();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);

        // UserSyncTask is started only while the session still has an activity; it receives 1 and
        // the same state.
        if (state.activity != null) {
            new UserSyncTask(1, state).execute(new Void[0]);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        Plan plan = new Plan();
        state.userDetails = plan;

        Activity activity = state.activity;

        // This device id is the key that doInBackground uses to look for an existing user_details
        // row.
        plan.deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String versionName;
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package info cannot be found, the version becomes an empty string rather
            // than null.
            versionName = "";
        }
        plan.appVersion = versionName;
        // isNewUser comes from the isNew passed to the constructor, so the update path can store a
        // returning user.
        plan.isNewUser = isNew;
    }
}
