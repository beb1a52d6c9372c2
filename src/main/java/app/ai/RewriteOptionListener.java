/*
 * Handles picks from RewriteFragment's tone and language dropdowns: option 0 sets tone, and any
 * other value sets language. Each pick copies the item title into the fragment, mirrors it in the
 * dropdown, shows the matching free-text layout only for an "other" pick, and logs an analytics
 * event built from the stored value.
 */
package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

public final class RewriteOptionListener implements AdapterView.OnItemClickListener {
    public final RewriteFragment fragment;
    /**
     * Fixed at construction and selects the branch in onItemClick.
     */
    public final int option;

    public RewriteOptionListener(RewriteFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (option) {
            case 0:
                // position must match the order of toneOptions, which mirrors the tone string
                // array.
                fragment.tone = ((DropdownItem) fragment.toneOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.tone, fragment.toneDropdown, false);
                // The match ignores case. An "other" pick clears tone, so onClick takes the value
                // from the free-text input instead.
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                // Logged after the reset, so an "other" pick logs an empty tone.
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                return;
            // Reached for every option except 0.
            default:
                fragment.language = ((DropdownItem) fragment.languageOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.language, fragment.languageDropdown, false);
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                // As with tone, an "other" pick logs an empty language.
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.language, new StringBuilder("event_app_select_language_")));
        }
    }
}
