/*
 * Handles a pick in one of AcademicWriterFragment's four dropdowns, chosen by sectionIndex: 0
 * type, 1 citation, 2 tone, any other value language. Each branch copies the picked item's title
 * into the fragment's matching value field and shows it in the dropdown. It then toggles the
 * matching free-text field and logs an analytics event.
 */
package ai.writer;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

public final class AiSectionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed per instance; AcademicWriterFragment passes 0 to 3 when it attaches one listener to
     * each dropdown.
     */
    public final int sectionIndex;
    public final AcademicWriterFragment fragment;

    public AiSectionItemClickListener(AcademicWriterFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (sectionIndex) {
            case 0: {
                // position indexes the fragment's typeItems list, which holds items in the order
                // the adapter shows them.
                fragment.typeValue = ((DropdownItem) fragment.typeItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.typeValue, fragment.typeSelect, false);
                // Compared in lower case, so "Other" also matches. The value is cleared so onClick
                // takes the text from the free-text field instead. Picking any other item hides
                // that field again.
                if (fragment.typeValue.toLowerCase().equals("other")) {
                    fragment.typeValue = "";
                    fragment.otherTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherTypeLayout.setVisibility(View.GONE);
                }
                // After an "other" pick the value is already empty here, so the event name is
                // built from the prefix with an empty value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.typeValue, new StringBuilder("event_app_select_structure_")));
                break;
            }
            case 1: {
                fragment.citationValue = ((DropdownItem) fragment.citationItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.citationValue, fragment.citationSelect, false);
                if (fragment.citationValue.toLowerCase().equals("other")) {
                    fragment.citationValue = "";
                    fragment.otherCitationLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherCitationLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.citationValue, new StringBuilder("event_app_select_syllables_")));
                break;
            }
            case 2: {
                fragment.toneValue = ((DropdownItem) fragment.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.toneValue, fragment.toneSelect, false);
                if (fragment.toneValue.toLowerCase().equals("other")) {
                    fragment.toneValue = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.toneValue, new StringBuilder("event_app_select_tone_")));
                break;
            }
            // Any index other than 0 to 2 lands here and updates the language fields.
            default: {
                fragment.languageValue = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.languageValue, fragment.languageSelect, false);
                if (fragment.languageValue.toLowerCase().equals("other")) {
                    fragment.languageValue = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.languageValue, new StringBuilder("event_app_select_language_")));
                break;
            }
        }
    }
}
