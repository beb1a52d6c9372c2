// Stand-in for androidx.sqlite's SupportSQLiteStatement under its minified name: a compiled
// android.database.sqlite statement with the bind and update members the app calls.
package r1;

import android.database.sqlite.SQLiteStatement;

public final class g_2 {
    public final SQLiteStatement statement;

    public g_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a long to the 1-based argument index. */
    public void R(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a string to the 1-based argument index. */
    public void o(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds NULL to the 1-based argument index. */
    public void z(int index) {
        statement.bindNull(index);
    }

    /** Runs the UPDATE or DELETE and returns the number of rows changed. */
    public int u() {
        return statement.executeUpdateDelete();
    }
}
