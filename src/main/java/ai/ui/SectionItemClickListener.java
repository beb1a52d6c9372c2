/*
 * Maps a clicked dropdown row to a form value on AiQuestionFragment. It reads the row's
 * DropdownItem title and echoes it into the dropdown. An "Other" pick becomes an empty value plus
 * a visible free-text box, and each pick logs an analytics event. The fragment's onClick later
 * reads these fields, taking the free-text value instead whenever that box is visible.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import util.TextHelper;
import analytics.Analytics;
import model.DropdownItem;

/**
 * Routes a dropdown pick on AiQuestionFragment to one of four selectors by sectionIndex: 0 is
 * type, 1 is number of options, 2 is level, and any other value is language. The position is
 * looked up in that selector's list, so the index must match the dropdown the listener is
 * attached to.
 */
public final class SectionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction; every value above 2 behaves like 3.
     */
    public final int sectionIndex;
    public final AiQuestionFragment fragment;

    public SectionItemClickListener(AiQuestionFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the fragment's item list directly, so that list and the dropdown's
        // adapter must hold the same entries in the same order.
        switch (sectionIndex) {
            case 0:
                fragment.questionType = ((DropdownItem) fragment.typeItems.get(position)).title;
                // The shown text is set before the value is cleared, so an "Other" pick still
                // displays its label while the field is empty.
                TextHelper.setDropdownText(new StringBuilder(""), fragment.questionType, fragment.typeSelect, false);
                // Lower-casing makes "Other", "OTHER" and "other" all open the free-text box;
                // picking any other row hides it again.
                if (fragment.questionType.toLowerCase().equals("other")) {
                    fragment.questionType = "";
                    fragment.otherTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherTypeLayout.setVisibility(View.GONE);
                }
                // The event name uses the value after clearing, so an "Other" pick is logged with
                // an empty value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.questionType, new StringBuilder("event_app_select_type_")));
                break;

            case 1:
                fragment.questionOption = ((DropdownItem) fragment.optionItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.questionOption, fragment.optionSelect, false);
                if (fragment.questionOption.toLowerCase().equals("other")) {
                    fragment.questionOption = "";
                    fragment.otherOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherOptionLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.questionOption, new StringBuilder("event_app_select_option_")));
                break;

            case 2:
                fragment.questionLevel = ((DropdownItem) fragment.levelItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.questionLevel, fragment.levelSelect, false);
                // Example: a level row titled "Other" leaves questionLevel empty and
                // otherLevelLayout visible; onClick then reads otherLevelInput and fails
                // validation if it is blank.
                if (fragment.questionLevel.toLowerCase().equals("other")) {
                    fragment.questionLevel = "";
                    fragment.otherLevelLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLevelLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.questionLevel, new StringBuilder("event_app_select_level_")));
                break;

            default:
                // Picks from the language dropdown, index 3, land here.
                fragment.questionLanguage = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.questionLanguage, fragment.languageSelect, false);
                if (fragment.questionLanguage.toLowerCase().equals("other")) {
                    fragment.questionLanguage = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.questionLanguage, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
