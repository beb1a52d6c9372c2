/*
 * Handles picks in the poem screen's four dropdowns, structure, syllables, tone and language, with
 * one instance per dropdown chosen by mode. Each pick copies the item title into the matching
 * PoemFragment field, shows it in the dropdown and logs an analytics event. A title equal to
 * "other" in any letter case blanks that field and reveals the row for typing a custom value,
 * while any other title hides that row again.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

public final class PoemSelectListener implements AdapterView.OnItemClickListener {

    // 0 = structure, 1 = syllables, 2 = tone, anything else = language
    public final int mode;
    public final PoemFragment fragment;

    public PoemSelectListener(PoemFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                // position indexes the fragment's structure list directly, so the dropdown's
                // adapter must list the same items in the same order.
                fragment.structure = ((DropdownItem) fragment.structureItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.structure, fragment.structureDropdown, false);
                if (fragment.structure.toLowerCase().equals("other")) {
                    fragment.structure = "";
                    fragment.otherStructureLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherStructureLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.structure, new StringBuilder("event_app_select_structure_")));
                break;
            case 1:
                // Syllables are kept as the item's title text, not parsed into a number.
                fragment.syllables = ((DropdownItem) fragment.syllableItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.syllables, fragment.syllablesDropdown, false);
                // Blanking the value leaves an empty field until a custom syllable count is typed
                // into the revealed row.
                if (fragment.syllables.toLowerCase().equals("other")) {
                    fragment.syllables = "";
                    fragment.otherSyllablesLayout.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.otherSyllablesLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.syllables, new StringBuilder("event_app_select_syllables_")));
                break;
            case 2:
                // Tone follows the same pattern as structure and syllables, using the fragment's
                // tone list and tone row.
                fragment.tone = ((DropdownItem) fragment.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.tone, fragment.toneDropdown, false);
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                break;
            default:
                fragment.language = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.language, fragment.languageDropdown, false);
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                // When Other was picked the language is already blank here, so the event is built
                // from the blank value; the same holds in the other three modes.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.language, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
