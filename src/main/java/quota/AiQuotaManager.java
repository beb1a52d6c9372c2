package quota;

import android.content.Context;
import android.content.SharedPreferences;

import com.coursecreator.ai.R;

/**
 * The free requests left to a user without a paid plan, kept in SharedPreferences.
 */
public class AiQuotaManager {
    public final SharedPreferences prefs;
    public final int freeQuota;

    public AiQuotaManager(Context context) {
        prefs = context.getSharedPreferences("ai_quota", Context.MODE_PRIVATE);
        freeQuota = context.getResources().getInteger(R.integer.free_quota);
    }

    public int getQuota() {
        // Until the first use the key is absent, and the full free quota from resources is
        // reported.
        return prefs.getInt("quota", freeQuota);
    }

    /**
     * Uses up one free request; called each time an answer arrives.
     */
    public void useQuota() {
        // Clamped at 0, so extra answers never make it negative; apply writes asynchronously.
        prefs.edit().putInt("quota", Math.max(0, getQuota() - 1)).apply();
    }
}
