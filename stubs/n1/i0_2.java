// Stand-in for Room's SharedSQLiteStatement under its minified name: a write statement a DAO
// holds; each acquire compiles it and its release closes it.
package n1;

import r1.g_2;

public abstract class i0_2 {
    private final b0_2 database;

    protected i0_2(b0_2 database) {
        this.database = database;
    }

    /** The statement's SQL. */
    protected abstract String createQuery();

    /** Acquires the statement for binding and running. */
    public g_2 a() {
        return database.compile(createQuery());
    }

    /** Releases a statement acquired with a(). */
    public void c(g_2 statement) {
        // Room keeps it open for reuse instead.
        statement.statement.close();
    }
}
