package ai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

/**
 * Handles picks from CodeFragment's two dropdowns. Position 0 is the output type; any other
 * position is the output language.
 */
public final class CodeDropdownListener implements AdapterView.OnItemClickListener {
    public final int position;
    public final CodeFragment owner;

    public CodeDropdownListener(CodeFragment fragment, int position) {
        this.position = position;
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long eventTime) {
        int currentPosition = position;
        CodeFragment fragment = owner;
        switch (currentPosition) {
            case 0: {
                DropdownItem dropdownItem = (DropdownItem) fragment.typeItems.get(index);
                fragment.selectedType = dropdownItem.title;
                AutoCompleteTextView dropdown = fragment.typeDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.selectedType, dropdown, false);
                // Choosing "other" in any letter case clears the value and shows the free-text
                // field. onClick then reads the value from that field, and an empty field stops
                // submission.
                if (fragment.selectedType.toLowerCase().equals("other")) {
                    fragment.selectedType = "";
                    fragment.otherTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherTypeLayout.setVisibility(View.GONE);
                }
                // The event name takes the cleared value, so choosing "other" logs just the
                // prefix.
                StringBuilder summary = new StringBuilder("event_app_select_type_");
                String summary2 = TextHelper.concat(fragment.selectedType, summary);
                Analytics.logEvent(0L, "", "", summary2);
                break;
            }
            default:
                DropdownItem dropdownItem = (DropdownItem) fragment.languageItems.get(index);
                fragment.selectedLanguage = dropdownItem.title;
                AutoCompleteTextView dropdown = fragment.languageDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.selectedLanguage, dropdown, false);
                if (fragment.selectedLanguage.toLowerCase().equals("other")) {
                    fragment.selectedLanguage = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                StringBuilder summary = new StringBuilder("event_app_select_language_");
                String summary2 = TextHelper.concat(fragment.selectedLanguage, summary);
                Analytics.logEvent(0L, "", "", summary2);
                break;
        }
    }
}
