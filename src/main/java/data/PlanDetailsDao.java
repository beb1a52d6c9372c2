package data;

import n1.b0_2;
import n1.i0_2;

/**
 * The plan_details table's database and its renewal update.
 */
public class PlanDetailsDao {
    public final b0_2 database;
    /** Binds: is_plan_renewed (1 or 0), current_plan_type, id. */
    public final i0_2 updatePlanStatement;

    public PlanDetailsDao(b0_2 database) {
        this.database = database;
        // The WHERE id=? clause limits the update to one plan row, and an id with no row changes
        // nothing.
        this.updatePlanStatement = new i0_2(database) {
            @Override
            protected String createQuery() {
                return "UPDATE plan_details SET is_plan_renewed=?, current_plan_type=? WHERE id=?";
            }
        };
    }
}
