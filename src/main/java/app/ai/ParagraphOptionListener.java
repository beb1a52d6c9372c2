/*
 * Handles picks from one of ParagraphFragment's three dropdowns, chosen by option: 0 is tone, 1 is
 * length, and any other value is language. Each pick copies the item's title into the fragment,
 * echoes it into the dropdown, shows or hides the matching free-text layout, and logs an analytics
 * event built from the stored value.
 */
package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

public final class ParagraphOptionListener implements AdapterView.OnItemClickListener {
    public final ParagraphFragment fragment;
    /**
     * Fixed at construction and selects the branch in onItemClick.
     */
    public final int option;

    public ParagraphOptionListener(ParagraphFragment fragment, int option) {
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the fragment's option list for the chosen dropdown, so the adapter
        // must list items in the same order as that list.
        switch (option) {
            case 0:
                fragment.tone = ((DropdownItem) fragment.toneOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.tone, fragment.toneDropdown, false);
                // The match ignores case, so "Other" and "OTHER" both clear tone to "", which
                // makes onClick read the free-text input. Any other pick hides that input again.
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                // The event is built from tone after the reset above, so an "other" pick logs an
                // empty value.
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                return;
            case 1:
                fragment.length = ((DropdownItem) fragment.lengthOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.length, fragment.lengthDropdown, false);
                // Same rule as tone: an "other" pick leaves length empty until the free-text input
                // is read on click.
                if (fragment.length.toLowerCase().equals("other")) {
                    fragment.length = "";
                    fragment.otherLengthLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLengthLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0, "", "", TextHelper.concat(fragment.length, new StringBuilder("event_app_select_length_")));
                return;
            // Reached for every option other than 0 or 1.
            default:
                fragment.language = ((DropdownItem) fragment.languageOptions.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.language, fragment.languageDropdown, false);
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
