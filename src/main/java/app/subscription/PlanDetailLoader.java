/*
 * Loads one plan_details row on a background thread and hands it to a listener on the main thread.
 * doInBackground calls loadPlanDetails, which runs one of two queries, maps the first row into an
 * AiRequest and stores it in holder.planDetails. onPostExecute then calls deliverResult, which
 * reads that same field back and passes it to holder.listener. The holder's planDetails field is
 * the only channel between the two threads, and AsyncTask runs onPostExecute after doInBackground,
 * so the background write comes before the main-thread read. The mode set at construction picks
 * both the query and how a missing row is delivered.
 */
package app.subscription;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;

import com.database.AppDB;

import data.CursorHelper;
import data.PlanDetailsDao;
import model.AiRequest;
import n1.b0_2;
import n1.g0_2;
import storage.DatabaseClient;

public final class PlanDetailLoader extends AsyncTask<Void, Void, Void> {
    /**
     * Fixed at construction: 0 selects the newest-plan query and unconditional delivery, and any
     * other value selects the product-matched query and delivers only a non-null result.
     */
    public final int mode;
    /**
     * Shared with the caller: it supplies the activity for database access and the listener, and
     * it receives the loaded plan in planDetails.
     */
    public final PlanManager holder;
    /**
     * Matched against user_detail_record_id in both queries.
     */
    public final long recordId;

    public PlanDetailLoader(PlanManager holder, long recordId, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.recordId = recordId;
    }

    // mode 0 loads the user's latest plan, any other mode the plan matching the current product
    public final void loadPlanDetails() {
        int mode = this.mode;
        long recordId = this.recordId;
        PlanManager holder = this.holder;
        switch (mode) {
            case 0: {
                AiRequest result;
                // Only the DAO's database is used here; the query text and the row mapping are
                // written out in this method.
                PlanDetailsDao dao = ((AppDB) DatabaseClient.getInstance(holder.activity).appDatabase).planDetailsDao();
                // ORDER BY id DESC LIMIT 1 keeps only the newest row for the record: with ids 3, 7
                // and 5 stored for recordId 42, only row 7 comes back.
                g0_2 query = g0_2.D(1, "SELECT * FROM plan_details where user_detail_record_id=? ORDER BY id DESC LIMIT 1");
                query.R(1, recordId);
                ((b0_2) dao.database).b();
                Cursor cursor = ((b0_2) dao.database).k(query);
                // The try/finally closes the cursor even if reading a column throws, and the
                // exception then skips the assignment to holder.planDetails below, leaving the old
                // value in place.
                try {
                    // Column positions are looked up once by name, so the mapping does not depend
                    // on the table's column order.
                    int idIndex = CursorHelper.columnIndex(cursor, "id");
                    int orderIdIndex = CursorHelper.columnIndex(cursor, "order_id");
                    int purchaseTokenIndex = CursorHelper.columnIndex(cursor, "purchase_token");
                    int userDetailRecordIdIndex = CursorHelper.columnIndex(cursor, "user_detail_record_id");
                    int productIdIndex = CursorHelper.columnIndex(cursor, "product_id");
                    int productTypeIndex = CursorHelper.columnIndex(cursor, "product_type");
                    int currentPlanTypeIndex = CursorHelper.columnIndex(cursor, "current_plan_type");
                    int freeTrialDayCountIndex = CursorHelper.columnIndex(cursor, "free_trial_day_count");
                    int availableFreeTrialDayCountIndex = CursorHelper.columnIndex(cursor, "available_free_trial_day_count");
                    int totalCreditIndex = CursorHelper.columnIndex(cursor, "total_credit");
                    int availableCreditIndex = CursorHelper.columnIndex(cursor, "available_credit");
                    int isPlanExpiredIndex = CursorHelper.columnIndex(cursor, "is_plan_expired");
                    int isPlanRenewedIndex = CursorHelper.columnIndex(cursor, "is_plan_renewed");
                    int dateTimeIndex = CursorHelper.columnIndex(cursor, "date_time");
                    int updatedDateTimeIndex = CursorHelper.columnIndex(cursor, "updated_date_time");
                    // moveToFirst returns false on an empty result, which makes result null rather
                    // than an empty AiRequest.
                    if (cursor.moveToFirst()) {
                        result = new AiRequest();
                        // Each nullable column is checked with isNull first, so a SQL NULL becomes
                        // a Java null instead of whatever the getter would return for NULL.
                        if (cursor.isNull(idIndex)) {
                            result.id = null;
                        } else {
                            result.id = Long.valueOf(cursor.getLong(idIndex));
                        }
                        if (cursor.isNull(orderIdIndex)) {
                            result.orderId = null;
                        } else {
                            result.orderId = cursor.getString(orderIdIndex);
                        }
                        if (cursor.isNull(purchaseTokenIndex)) {
                            result.purchaseToken = null;
                        } else {
                            result.purchaseToken = cursor.getString(purchaseTokenIndex);
                        }
                        if (cursor.isNull(userDetailRecordIdIndex)) {
                            result.userDetailRecordId = null;
                        } else {
                            // The field also accepts null in the other branch, so the long read
                            // here is boxed.
                            result.userDetailRecordId = cursor.getLong(userDetailRecordIdIndex);
                        }
                        if (cursor.isNull(productIdIndex)) {
                            result.productId = null;
                        } else {
                            result.productId = cursor.getString(productIdIndex);
                        }
                        if (cursor.isNull(productTypeIndex)) {
                            result.productType = null;
                        } else {
                            result.productType = cursor.getString(productTypeIndex);
                        }
                        if (cursor.isNull(currentPlanTypeIndex)) {
                            result.currentPlanType = null;
                        } else {
                            result.currentPlanType = cursor.getString(currentPlanTypeIndex);
                        }
                        if (cursor.isNull(freeTrialDayCountIndex)) {
                            result.freeTrialDayCount = null;
                        } else {
                            // Both free-trial day counts are read with getString, so the model
                            // holds them as text even though they are counts.
                            result.freeTrialDayCount = cursor.getString(freeTrialDayCountIndex);
                        }
                        if (cursor.isNull(availableFreeTrialDayCountIndex)) {
                            result.availableFreeTrialDayCount = null;
                        } else {
                            result.availableFreeTrialDayCount = cursor.getString(availableFreeTrialDayCountIndex);
                        }
                        // The two credit columns and the two flags have no isNull check, so they
                        // are always stored as primitives.
                        result.totalCredit = cursor.getInt(totalCreditIndex);
                        result.availableCredit = cursor.getInt(availableCreditIndex);
                        // Any non-zero value counts as true: a stored 1 or 2 gives true, and only
                        // 0 gives false.
                        result.isPlanExpired = cursor.getInt(isPlanExpiredIndex) != 0;
                        result.isPlanRenewed = cursor.getInt(isPlanRenewedIndex) != 0;
                        if (cursor.isNull(dateTimeIndex)) {
                            result.dateTime = null;
                        } else {
                            result.dateTime = cursor.getString(dateTimeIndex);
                        }
                        if (cursor.isNull(updatedDateTimeIndex)) {
                            result.updatedDateTime = null;
                        } else {
                            result.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                        }
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                    query.O();
                }
                // When no row is found this stores null, which replaces any plan the holder had
                // before.
                holder.planDetails = result;
                return;
            }
            default: {
                AiRequest result;
                Activity activity = holder.activity;
                // This branch reads the plan currently held before it overwrites it, so
                // holder.planDetails must be non-null on entry; its productId selects which
                // product's row to reload.
                String productId = holder.planDetails.productId;

                PlanDetailsDao dao = ((AppDB) DatabaseClient.getInstance(activity).appDatabase).planDetailsDao();
                // Unlike mode 0 there is no ORDER BY or LIMIT. If several rows share this record
                // id and product id, moveToFirst keeps the first row SQLite returns and ignores
                // the rest.
                g0_2 query = g0_2.D(2, "SELECT * FROM plan_details where user_detail_record_id=? AND product_id=?");
                query.R(1, recordId);
                if (productId == null) {
                    query.z(2);
                } else {
                    query.o(2, productId);
                }
                ((b0_2) dao.database).b();
                Cursor cursor = ((b0_2) dao.database).k(query);
                try {
                    // The mapping below repeats the mode-0 mapping column for column. A change to
                    // either copy has to be made in both, or the two modes will return differently
                    // filled AiRequests.
                    int idIndex = CursorHelper.columnIndex(cursor, "id");
                    int orderIdIndex = CursorHelper.columnIndex(cursor, "order_id");
                    int purchaseTokenIndex = CursorHelper.columnIndex(cursor, "purchase_token");
                    int userDetailRecordIdIndex = CursorHelper.columnIndex(cursor, "user_detail_record_id");
                    int productIdIndex = CursorHelper.columnIndex(cursor, "product_id");
                    int productTypeIndex = CursorHelper.columnIndex(cursor, "product_type");
                    int currentPlanTypeIndex = CursorHelper.columnIndex(cursor, "current_plan_type");
                    int freeTrialDayCountIndex = CursorHelper.columnIndex(cursor, "free_trial_day_count");
                    int availableFreeTrialDayCountIndex = CursorHelper.columnIndex(cursor, "available_free_trial_day_count");
                    int totalCreditIndex = CursorHelper.columnIndex(cursor, "total_credit");
                    int availableCreditIndex = CursorHelper.columnIndex(cursor, "available_credit");
                    int isPlanExpiredIndex = CursorHelper.columnIndex(cursor, "is_plan_expired");
                    int isPlanRenewedIndex = CursorHelper.columnIndex(cursor, "is_plan_renewed");
                    int dateTimeIndex = CursorHelper.columnIndex(cursor, "date_time");
                    int updatedDateTimeIndex = CursorHelper.columnIndex(cursor, "updated_date_time");
                    // An empty result gives null, which deliverResult in this mode does not pass
                    // on.
                    if (cursor.moveToFirst()) {
                        result = new AiRequest();
                        if (cursor.isNull(idIndex)) {
                            result.id = null;
                        } else {
                            result.id = Long.valueOf(cursor.getLong(idIndex));
                        }
                        if (cursor.isNull(orderIdIndex)) {
                            result.orderId = null;
                        } else {
                            result.orderId = cursor.getString(orderIdIndex);
                        }
                        if (cursor.isNull(purchaseTokenIndex)) {
                            result.purchaseToken = null;
                        } else {
                            result.purchaseToken = cursor.getString(purchaseTokenIndex);
                        }
                        if (cursor.isNull(userDetailRecordIdIndex)) {
                            result.userDetailRecordId = null;
                        } else {
                            result.userDetailRecordId = cursor.getLong(userDetailRecordIdIndex);
                        }
                        if (cursor.isNull(productIdIndex)) {
                            result.productId = null;
                        } else {
                            result.productId = cursor.getString(productIdIndex);
                        }
                        if (cursor.isNull(productTypeIndex)) {
                            result.productType = null;
                        } else {
                            result.productType = cursor.getString(productTypeIndex);
                        }
                        if (cursor.isNull(currentPlanTypeIndex)) {
                            result.currentPlanType = null;
                        } else {
                            result.currentPlanType = cursor.getString(currentPlanTypeIndex);
                        }
                        if (cursor.isNull(freeTrialDayCountIndex)) {
                            result.freeTrialDayCount = null;
                        } else {
                            result.freeTrialDayCount = cursor.getString(freeTrialDayCountIndex);
                        }
                        if (cursor.isNull(availableFreeTrialDayCountIndex)) {
                            result.availableFreeTrialDayCount = null;
                        } else {
                            result.availableFreeTrialDayCount = cursor.getString(availableFreeTrialDayCountIndex);
                        }
                        result.totalCredit = cursor.getInt(totalCreditIndex);
                        result.availableCredit = cursor.getInt(availableCreditIndex);
                        result.isPlanExpired = cursor.getInt(isPlanExpiredIndex) != 0;
                        result.isPlanRenewed = cursor.getInt(isPlanRenewedIndex) != 0;
                        if (cursor.isNull(dateTimeIndex)) {
                            result.dateTime = null;
                        } else {
                            result.dateTime = cursor.getString(dateTimeIndex);
                        }
                        if (cursor.isNull(updatedDateTimeIndex)) {
                            result.updatedDateTime = null;
                        } else {
                            result.updatedDateTime = cursor.getString(updatedDateTimeIndex);
                        }
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                    query.O();
                }
                // Even a null result is stored. After an unmatched reload, holder.planDetails is
                // null and the listener is not told.
                holder.planDetails = result;
            }
        }
    }

    /**
     * Runs on the main thread through onPostExecute. The Void argument carries no data; the plan
     * is read back from holder.planDetails, where loadPlanDetails wrote it.
     */
    public final void deliverResult(Void data) {
        int mode = this.mode;
        PlanManager holder = this.holder;
        switch (mode) {
            case 0:
                // super.onPostExecute is called here rather than in onPostExecute, and each branch
                // calls it once.
                super.onPostExecute(data);
                AiRequest result = holder.planDetails;

                // Mode 0 notifies the listener even when no row was found, so onPlanDetailsLoaded
                // must accept null.
                holder.listener.onPlanDetailsLoaded(result);
                return;
            default:
                super.onPostExecute(data);
                AiRequest result2 = holder.planDetails;

                // Other modes skip the callback on null, so a missing product row produces no
                // notification at all.
                if (result2 != null) {
                    holder.listener.onPlanDetailsLoaded(result2);
                }
        }
    }

    @Override
    public final Void doInBackground(Void[] voids) {
        // Both cases make the same call; loadPlanDetails acts on the mode itself.
        switch (mode) {
            case 0:
                loadPlanDetails();
                return null;
            default:
                loadPlanDetails();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        // Both branches call deliverResult, which does its own mode check on the main thread.
        switch (mode) {
            case 0:
                deliverResult(result);
                return;
            default:
                deliverResult(result);
        }
    }
}
