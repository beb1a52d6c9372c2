/*
 * Base for the tool screens. sendPrompt logs the prompt and opens AIRespActivity with it, and
 * onQuotaExhausted shows a plain dialog.
 */
package base;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.coursecreator.ai.R;
import com.lib.main.google.activity.AIRespActivity;

import analytics.Analytics;
import navigation.IntentHelper;
import util.Strings;

/**
 * The tool screens' base: sends a prompt to the answer screen, or tells that the free requests are
 * used up.
 */
public class BaseFragment extends Fragment {

    public void sendPrompt(String prompt, int type, String subject) {
        Analytics.logEvent(0L, Strings.concat("message :- ", prompt), "", "event_app_create_ai_write_for_me_pressed");
        Intent intent = new Intent(getActivity(), AIRespActivity.class);
        // The keys msg, type and subject must match the ones AIRespActivity reads in its onCreate.
        intent.putExtra("msg", prompt);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        IntentHelper.launch(getActivity(), intent, false);
    }

    public void onQuotaExhausted() {
        // The OK button has no listener, so it only dismisses the dialog and nothing else follows.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.label_quota_title)
                .setMessage(R.string.label_quota_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
