package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

/**
 * Click handler for RewriteFragment's two dropdowns: option 0 is tone, anything else is language.
 */
public final class RewriteOptionListener implements AdapterView.OnItemClickListener {
    public final RewriteFragment fragment;
    public final int option;

    public RewriteOptionListener(RewriteFragment rewriteFragment, int i) {
        this.option = i;
        this.fragment = rewriteFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int option = this.option;
        RewriteFragment rewriteFragment = this.fragment;
        StringBuilder sb;
        switch (option) {
            case 0:
                // Position i must match the order of toneOptions, which mirrors the tone string
                // array.
                rewriteFragment.tone = ((DropdownItem) rewriteFragment.toneOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), rewriteFragment.tone, rewriteFragment.toneDropdown, false);
                // "Other" in any case empties tone and shows its free-text field, so validation
                // demands that text.
                if (rewriteFragment.tone.toLowerCase().equals("other")) {
                    rewriteFragment.tone = "";
                    rewriteFragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    rewriteFragment.otherToneLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_tone_");
                // Logged after the "Other" check, so that choice logs the bare prefix.
                Analytics.logEvent(0, "", "", TextHelper.concat(rewriteFragment.tone, sb));
                return;
            // All nonzero options are treated as language.
            default:
                rewriteFragment.language = ((DropdownItem) rewriteFragment.languageOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), rewriteFragment.language, rewriteFragment.languageDropdown, false);
                // "Other" empties language and shows its free-text field.
                if (rewriteFragment.language.toLowerCase().equals("other")) {
                    rewriteFragment.language = "";
                    rewriteFragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    rewriteFragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_language_");
                Analytics.logEvent(0, "", "", TextHelper.concat(rewriteFragment.language, sb));
        }
    }
}
