/*
 * Runs a prepared update on one plan_details row, found by planId, with the renewed flag and
 * planType given at construction, but only after a SELECT EXISTS finds that the row is there. The
 * result goes into holder.updatedCount: the value the update returns when the row exists, or 0
 * otherwise. onPostExecute reads that field back on the main thread.
 */
package app.subscription;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.database.AppDB;

import data.PlanDetailsDao;
import n1.b0_2;
import n1.g0_2;
import n1.i0_2;
import storage.DatabaseClient;

public final class PlanRenewalUpdater extends AsyncTask<Void, Void, Void> {
    public final PlanManager holder;
    public final boolean renewed;
    public final int planType;
    public final long planId;

    public PlanRenewalUpdater(PlanManager holder, boolean renewed, int planType, long planId) {
        super();
        this.holder = holder;
        this.renewed = renewed;
        this.planType = planType;
        this.planId = planId;
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        PlanManager holder = this.holder;
        Activity activity = holder.activity;


        PlanDetailsDao dao = ((AppDB) DatabaseClient.getInstance(activity).appDatabase).planDetailsDao();
        boolean exists = false;
        // EXISTS yields a single 0 or 1 column, so only column 0 of the first row is read; an
        // empty cursor leaves exists false.
        g0_2 query = g0_2.D(1, "SELECT EXISTS(SELECT * FROM plan_details WHERE id=?)");
        long planId =this.planId;
        query.R(1, planId);
        ((b0_2) dao.database).b();
        Cursor cursor = ((b0_2) dao.database).k(query);
        try {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.O();
        }
        if (exists) {
            PlanDetailsDao updateDao = ((AppDB) DatabaseClient.getInstance(activity).appDatabase).planDetailsDao();
            ((b0_2) updateDao.database).b();
            r1.g_2 acquiredStatement = ((i0_2) updateDao.updatePlanStatement).a();
            // true becomes 1L and false becomes 0L, and planType is an int that is widened to
            // long.
            acquiredStatement.R(1, this.renewed ? 1L : 0L);
            acquiredStatement.R(2, planType);
            acquiredStatement.R(3, planId);
            ((b0_2) updateDao.database).c();
            // The two calls in the finally run whether or not the update throws; updatedCount is
            // assigned only when the update returns.
            try {
                long updated = acquiredStatement.u();
                ((b0_2) updateDao.database).l();
                holder.updatedCount = updated;
            } finally {
                ((b0_2) updateDao.database).i();
                ((i0_2) updateDao.updatePlanStatement).c(acquiredStatement);
            }
        } else {
            // A missing row also yields 0, so a caller cannot tell it apart from an update that
            // returned 0.
            holder.updatedCount = 0L;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        long numOfRecord = holder.updatedCount;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
