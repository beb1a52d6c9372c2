// Stand-in for Room's RoomSQLiteQuery under its minified name: a query string with its bound
// arguments, run by b0_2.k over android.database.sqlite.
package n1;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

public final class g0_2 {
    final String sql;
    private final Object[] args;

    private g0_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /** A query with argCount "?" marks (the count comes first). */
    public static g0_2 D(int argCount, String sql) {
        return new g0_2(sql, argCount);
    }

    /** Binds a long to the 1-based argument index. */
    public void R(int index, long value) {
        args[index] = value;
    }

    /** Binds a string to the 1-based argument index. */
    public void o(int index, String value) {
        args[index] = value;
    }

    /** Binds NULL to the 1-based argument index. */
    public void z(int index) {
        args[index] = null;
    }

    /** Releases the query: its arguments are cleared. */
    public void O() {
        // Room also returns the query to a shared pool for reuse.
        Arrays.fill(args, null);
    }

    void bindTo(SQLiteProgram program) {
        for (int i = 1; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i);
            } else if (args[i] instanceof Long) {
                program.bindLong(i, (Long) args[i]);
            } else {
                program.bindString(i, (String) args[i]);
            }
        }
    }
}
