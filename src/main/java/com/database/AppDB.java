/*
 * Defines the app's database file, app_db, at version 1. It creates the user_details and
 * plan_details tables when the base class calls createTables, and gives out one DAO of each kind
 * built over this instance.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import data.PlanDetailsDao;
import data.UserDetailsDao;
import n1.b0_2;

/**
 * The app's SQLite database: this device's user_details row and its plan_details rows.
 */
public class AppDB extends b0_2 {
    /**
     * Each DAO is created once per AppDB and kept, so every call to a getter returns the same
     * object over this database.
     */
    private final PlanDetailsDao planDetailsDao = new PlanDetailsDao(this);
    private final UserDetailsDao userDetailsDao = new UserDetailsDao(this);

    public AppDB(Context context) {
        super(context, "app_db", 1);
    }

    @Override
    protected void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_details (id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT,"
                + " app_version TEXT, is_new_user INTEGER NOT NULL)");
        // plan_details rows point to a user row through user_detail_record_id, with no foreign key
        // declared. The credit, expiry and renewal columns are NOT NULL, while the ids, tokens,
        // plan fields and dates may be null.
        db.execSQL("CREATE TABLE plan_details (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id TEXT,"
                + " purchase_token TEXT, user_detail_record_id INTEGER, product_id TEXT, product_type TEXT,"
                + " current_plan_type TEXT, free_trial_day_count TEXT, available_free_trial_day_count TEXT,"
                + " total_credit INTEGER NOT NULL, available_credit INTEGER NOT NULL,"
                + " is_plan_expired INTEGER NOT NULL, is_plan_renewed INTEGER NOT NULL, date_time TEXT,"
                + " updated_date_time TEXT)");
    }

    public PlanDetailsDao planDetailsDao() {
        return planDetailsDao;
    }

    public UserDetailsDao userDetailsDao() {
        return userDetailsDao;
    }
}
