// Stand-in for Room's EntityInsertionAdapter under its minified name: inserts one entity with
// the INSERT a DAO gives and the bindings it makes.
package n1;

import r1.g_2;

public abstract class e_2<T> {
    private final b0_2 database;

    protected e_2(b0_2 database) {
        this.database = database;
    }

    /** The INSERT statement's SQL. */
    protected abstract String createQuery();

    /** Binds the entity's values to the INSERT statement. */
    protected abstract void bind(g_2 statement, T entity);

    /** Inserts the entity and returns the new row id. */
    public long g(T entity) {
        // Compiled anew on each call, whereas Room reuses one statement.
        g_2 statement = database.compile(createQuery());
        try {
            bind(statement, entity);
            return statement.statement.executeInsert();
        } finally {
            statement.statement.close();
        }
    }
}
