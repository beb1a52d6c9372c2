package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

/**
 * Click handler shared by the tone, length and language dropdowns of ParagraphFragment; option
 * selects which one: 0 tone, 1 length, anything else language.
 */
public final class ParagraphOptionListener implements AdapterView.OnItemClickListener {
    public final ParagraphFragment fragment;
    public final int option;

    public ParagraphOptionListener(ParagraphFragment paragraphFragment, int i) {
        this.option = i;
        this.fragment = paragraphFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes the fragment's option list for the chosen dropdown, so the adapter
        // must list items in the same order as that list.
        int option = this.option;
        ParagraphFragment paragraphFragment = this.fragment;
        StringBuilder sb;
        switch (option) {
            case 0:
                paragraphFragment.tone = ((DropdownItem) paragraphFragment.toneOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), paragraphFragment.tone, paragraphFragment.toneDropdown, false);
                // Choosing "Other" in any letter case clears tone so validation fails until the
                // free-text field is filled, and shows that field.
                if (paragraphFragment.tone.toLowerCase().equals("other")) {
                    paragraphFragment.tone = "";
                    paragraphFragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphFragment.otherToneLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_tone_");
                // The event name is built after the "Other" check, so an "Other" choice logs the
                // prefix with an empty suffix.
                Analytics.logEvent(0, "", "", TextHelper.concat(paragraphFragment.tone, sb));
                return;
            case 1:
                paragraphFragment.length = ((DropdownItem) paragraphFragment.lengthOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), paragraphFragment.length, paragraphFragment.lengthDropdown, false);
                // Same rule as tone: "Other" empties length and reveals the free-text length
                // field.
                if (paragraphFragment.length.toLowerCase().equals("other")) {
                    paragraphFragment.length = "";
                    paragraphFragment.otherLengthLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphFragment.otherLengthLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_length_");
                Analytics.logEvent(0, "", "", TextHelper.concat(paragraphFragment.length, sb));
                return;
            // Every option value other than 0 and 1 lands here, so a new dropdown needs its own
            // case added before this one.
            default:
                paragraphFragment.language = ((DropdownItem) paragraphFragment.languageOptions.get(i)).title;
                TextHelper.setDropdownText(new StringBuilder(""), paragraphFragment.language, paragraphFragment.languageDropdown, false);
                // "Other" empties language and reveals the free-text language field.
                if (paragraphFragment.language.toLowerCase().equals("other")) {
                    paragraphFragment.language = "";
                    paragraphFragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    paragraphFragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                sb = new StringBuilder("event_app_select_language_");
                Analytics.logEvent(0, "", "", TextHelper.concat(paragraphFragment.language, sb));
        }
    }
}
