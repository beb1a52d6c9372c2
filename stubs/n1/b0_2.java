// Stand-in for Room's RoomDatabase under its minified name: an SQLite database file opened through
// android.database.sqlite, with the query and transaction members the app calls. A subclass
// creates the tables.
package n1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import r1.g_2;

public abstract class b0_2 {
    private final SQLiteOpenHelper helper;

    protected b0_2(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            // Upgrades leave the old tables untouched here; Room instead runs migrations and fails
            // if one is missing.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Creates the tables of a new database file. */
    protected abstract void createTables(SQLiteDatabase db);

    /** Called before each query or write; there are no suspending transactions here to check. */
    public void b() {
    }

    /** Runs the query with its bound arguments. */
    public Cursor k(g0_2 query) {
        return helper.getWritableDatabase().rawQueryWithFactory((db, driver, table, sqlQuery) -> {
            query.bindTo(sqlQuery);
            return new SQLiteCursor(driver, table, sqlQuery);
        }, query.sql, null, null);
    }

    /** Begins a transaction. */
    public void c() {
        helper.getWritableDatabase().beginTransaction();
    }

    /** Marks the current transaction successful. */
    public void l() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the current transaction: commits it if marked successful, else rolls it back. */
    public void i() {
        helper.getWritableDatabase().endTransaction();
    }

    /** Closes the database file. */
    public void close() {
        helper.close();
    }

    /** Compiles a statement for i0_2 and e_2. */
    g_2 compile(String sql) {
        return new g_2(helper.getWritableDatabase().compileStatement(sql));
    }
}
