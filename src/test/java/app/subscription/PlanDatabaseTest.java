/*
 * The tests drive the app through AppDriver and then read the app_db SQLite file directly, so each
 * check sees only what the app's tasks committed. Each helper opens its own connection and closes
 * it after one call. Plan rows are inserted with addPlan before the app code that reads them runs.
 * Each task started with execute() waits in AppDriver's paused executor, so AppDriver.idle() must
 * follow it before anything is asserted.
 */
package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.coursecreator.ai.AppDriver;
import com.coursecreator.ai.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import model.AiRequest;

/**
 * The plan and user database through the app's start and its tasks: registering this device,
 * loading its plan, marking a renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanDatabaseTest {

    /** Adds a plan_details row as a purchase would, returning its id. */
    public static long addPlan(Context context, long recordId, String productId) {
        // The values stand for a bought plan: type "1", 100 credits with 40 left, neither expired
        // nor renewed. The tests later check the 40 and the renewed flag turning to 1.
        ContentValues row = new ContentValues();
        row.put("user_detail_record_id", recordId);
        row.put("product_id", productId);
        row.put("current_plan_type", "1");
        row.put("total_credit", 100);
        row.put("available_credit", 40);
        row.put("is_plan_expired", 0);
        row.put("is_plan_renewed", 0);
        // Try-with-resources closes the connection after each insert, so the app's own connection
        // sees the row.
        try (SQLiteDatabase db = open(context)) {
            // insertOrThrow fails the test on a constraint error instead of returning -1, and
            // returns the new row id that tests compare against.
            return db.insertOrThrow("plan_details", null, row);
        }
    }

    static SQLiteDatabase open(Context context) {
        // OPEN_READWRITE does not create the file, so the app must already have started
        // (AppDriver.home()) and built app_db before any helper here runs.
        return SQLiteDatabase.openDatabase(context.getDatabasePath("app_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** The rows of the query, each as its columns joined by "|". */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // The application context lets this run without a screen. The cursor closes before the
        // connection, in reverse order of opening.
        try (SQLiteDatabase db = open(RuntimeEnvironment.getApplication()); Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A SQL NULL comes back from getString as null and appends as "null". A user
                    // row reads, for example, 1|robolectric-device|1.0|1.
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void theStartRegistersANewDeviceOnceAndHandsItsLatestPlanToTheScreen() throws Exception {
        MainActivity home = AppDriver.home();
        // The first start leaves exactly one user row, with id 1, the device id set by AppDriver,
        // and is_new_user 1.
        assertEquals(List.of("1|robolectric-device|1.0|1"), rows("SELECT id, device_id, app_version, is_new_user FROM user_details"));
        assertEquals("robolectric-device", home.plan.deviceId);
        assertTrue(home.plan.isNewUser);
        // No plan rows exist yet, so the screen gets no plan.
        assertNull(home.planDetails);

        addPlan(home, 1, "basic");
        long latest = addPlan(home, 1, "pro");
        // Record 2's row has the highest id of all three. The later check proves the pick is the
        // newest row of record 1, not the newest row overall.
        addPlan(home, 2, "other");
        // Opening a tool starts the app again: the device is found (no second row), the session
        // gets its row id back, and the screen gets that record's latest plan.
        MainActivity tool = AppDriver.open("Jokes").screen;
        assertEquals(1, rows("SELECT id FROM user_details").size());
        assertEquals(latest, (long) tool.planDetails.id);
        assertEquals("pro", tool.planDetails.productId);
        assertEquals(40, tool.planDetails.availableCredit);
    }

    @Test
    public void aKnownDeviceWithUpdateExistingStoresIsNewUserAndGetsItsRowId() throws Exception {
        MainActivity home = AppDriver.home();
        UserSession session = new UserSession(home);
        // Home() has already registered the device, so this task finds the existing row. It must
        // keep id 1 and rewrite is_new_user to 0.
        new UserRegistrationTask(session, false, true).execute();
        AppDriver.idle();
        assertEquals(List.of("1|0"), rows("SELECT id, is_new_user FROM user_details"));
        assertEquals(1, session.recordId);
        assertFalse(session.userDetails.isNewUser);
    }

    @Test
    public void thePlanOfTheCurrentProductAndItsRenewal() throws Exception {
        MainActivity home = AppDriver.home();
        addPlan(home, 1, "basic");
        long pro = addPlan(home, 1, "pro");
        List<AiRequest> heard = new ArrayList<>();
        // heard collects each plan the manager hands to its listener, in order.
        PlanManager manager = new PlanManager(home, heard::add);
        // The manager's current product id decides which of record 1's rows the loader returns.
        manager.planDetails = new AiRequest();
        manager.planDetails.productId = "pro";
        new PlanDetailLoader(manager, 1, 1).execute();
        AppDriver.idle();
        // Of record 1's two rows, the one for product "pro" comes back, not the "basic" one.
        assertEquals(pro, (long) heard.get(0).id);

        new PlanRenewalUpdater(manager, true, 2, pro).execute();
        AppDriver.idle();
        // One row was updated, and the stored row shows the renewal flag set and plan type 2.
        assertEquals(1, manager.updatedCount);
        assertEquals(List.of("1|2"), rows("SELECT is_plan_renewed, current_plan_type FROM plan_details WHERE id=" + pro));
        // Id 99 has no row, so the count drops to 0 rather than keeping the previous 1.
        new PlanRenewalUpdater(manager, true, 2, 99).execute();
        AppDriver.idle();
        assertEquals(0, manager.updatedCount);

        // A product with no row leaves the listener silent.
        manager.planDetails.productId = "gold";
        new PlanDetailLoader(manager, 1, 1).execute();
        AppDriver.idle();
        assertEquals(1, heard.size());
        // Besides staying silent, the loader clears the manager's current plan to null.
        assertNull(manager.planDetails);
    }
}
