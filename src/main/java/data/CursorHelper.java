package data;

import android.database.Cursor;

/**
 * Column lookups on query results.
 */
public final class CursorHelper {
    private CursorHelper() {
    }

    /** The index of the named column; throws IllegalArgumentException when there is none. */
    public static int columnIndex(Cursor cursor, String name) {
        // A renamed or missing column fails here rather than reading index -1.
        return cursor.getColumnIndexOrThrow(name);
    }
}
