package app.subscription;

import android.app.Activity;

import model.AiRequest;

/**
 * What PlanDetailLoader and PlanRenewalUpdater work on: the activity, the plan found and the
 * listener told of it, and the number of rows a renewal changed.
 */
public class PlanManager {
    public interface Listener {
        void onPlanDetailsLoaded(AiRequest planDetails);
    }

    public final Activity activity;
    /**
     * Told of the loaded plan; MainActivity uses it to open the chosen entry's screen.
     */
    public final Listener listener;
    public AiRequest planDetails;
    /**
     * Stays 0 until a renewal has stored its count.
     */
    public long updatedCount;

    public PlanManager(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
