package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

/**
 * Click handler for RewriteFragment's dropdowns: option 0 is tone, any other value is language.
 */
public final class SecondaryOptionListener implements AdapterView.OnItemClickListener {
    public final RewriteFragment fragment;
    public final int option;

    public SecondaryOptionListener(RewriteFragment contentFragment, int i) {
        this.option = i;
        this.fragment = contentFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int option = this.option;
        RewriteFragment contentFragment = this.fragment;
        StringBuilder sb;
        switch (option) {
            case 0:
                // Position i must follow the order of the fragment's toneOptions.
                contentFragment.tone = ((DropdownItem) contentFragment.toneOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), contentFragment.tone, contentFragment.toneDropdown, false);
                // "Other" in any case clears tone and reveals its free-text field, leaving tone
                // empty until filled.
                if (contentFragment.tone.toLowerCase().equals("other")) {
                    contentFragment.tone = "";
                    contentFragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    contentFragment.otherToneLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_tone_");
                // Logged after the "Other" check, so that choice logs the prefix alone.
                Analytics.logEvent(0, "", "", TextHelper.concat(contentFragment.tone, sb));
                return;
            // Every nonzero option updates language.
            default:
                contentFragment.language = ((DropdownItem) contentFragment.languageOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), contentFragment.language, contentFragment.languageDropdown, false);
                // "Other" clears language and reveals its free-text field.
                if (contentFragment.language.toLowerCase().equals("other")) {
                    contentFragment.language = "";
                    contentFragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    contentFragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_language_");
                Analytics.logEvent(0, "", "", TextHelper.concat(contentFragment.language, sb));
        }
    }
}
