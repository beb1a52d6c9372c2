package storage;

import android.content.Context;

import com.database.AppDB;

/**
 * Holds the app's one database.
 */
public class DatabaseClient {
    private static DatabaseClient instance;

    private final Context context;
    public final AppDB appDatabase;

    private DatabaseClient(Context context) {
        this.context = context;
        this.appDatabase = new AppDB(context);
    }

    /**
     * The client of this application's database; a new application (each Robolectric test is one)
     * gets a new client, and the last one's database is closed.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        // Keyed on the application context, so the singleton never holds an activity.
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            if (instance != null) {
                // The old database is closed before it is replaced, so only the current client's
                // database stays open.
                instance.appDatabase.close();
            }
            instance = new DatabaseClient(application);
        }
        return instance;
    }
}
