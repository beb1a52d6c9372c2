package data;

import model.Plan;
import n1.b0_2;
import n1.e_2;
import n1.i0_2;
import r1.g_2;

/**
 * The user_details table's database, its is_new_user update and its insert of a device's row.
 */
public class UserDetailsDao {
    public final b0_2 database;
    /** Binds: is_new_user (1 or 0), device_id. */
    public final i0_2 updateStatement;
    /** Inserts a Plan's device_id, app_version and is_new_user, returning the new row id. */
    public final e_2<Plan> insertAdapter;

    public UserDetailsDao(b0_2 database) {
        this.database = database;
        // Every row with the bound device_id is updated, and a device without a row is left
        // unchanged.
        this.updateStatement = new i0_2(database) {
            @Override
            protected String createQuery() {
                return "UPDATE user_details SET is_new_user=? WHERE device_id=?";
            }
        };
        // Parameters 1 to 3 follow the column order of the INSERT.
        this.insertAdapter = new e_2<Plan>(database) {
            @Override
            protected String createQuery() {
                return "INSERT INTO user_details (device_id, app_version, is_new_user) VALUES (?, ?, ?)";
            }

            @Override
            protected void bind(g_2 statement, Plan plan) {
                // A null field takes the branch without a value, so o is only ever given a
                // non-null string.
                if (plan.deviceId == null) {
                    statement.z(1);
                } else {
                    statement.o(1, plan.deviceId);
                }
                if (plan.appVersion == null) {
                    statement.z(2);
                } else {
                    statement.o(2, plan.appVersion);
                }
                // Stored as 1 or 0, the same encoding as updateStatement's is_new_user.
                statement.R(3, plan.isNewUser ? 1L : 0L);
            }
        };
    }
}
