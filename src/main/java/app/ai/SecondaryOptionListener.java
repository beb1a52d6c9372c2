/*
 * Handles a pick in one of RewriteFragment's dropdowns the same way RewriteOptionListener does. It
 * stores the item title into tone or language, echoes it in the dropdown, and on an "other" pick
 * clears the field and reveals its free-text input. Each pick also logs an analytics event built
 * from the stored value.
 */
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
    /**
     * Set once in the constructor and selects the branch in onItemClick.
     */
    public final int option;

    public SecondaryOptionListener(RewriteFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (option) {
            case 0:
                // position must follow the order of the fragment's toneOptions.
                fragment.tone = ((DropdownItem) fragment.toneOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.tone, fragment.toneDropdown, false);
                // The match ignores case. An "other" pick leaves tone empty until onClick reads
                // the free-text input; any other pick hides that input again.
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                // The event uses tone after the reset, so an "other" pick logs an empty value.
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                return;
            default:
                // Indexed by click position, so the adapter must list items in the same order as
                // languageOptions.
                fragment.language = ((DropdownItem) fragment.languageOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.language, fragment.languageDropdown, false);
                // An "other" pick empties language so that onClick falls back to the free-text
                // input, and the language check fails if that input is blank.
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.language, new StringBuilder("event_app_select_language_")));
        }
    }
}
