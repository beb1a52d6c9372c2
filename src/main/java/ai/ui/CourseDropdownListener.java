package ai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

/**
 * Handles picks from CourseFragment's dropdowns. Position 0 is the course level; any other
 * position is the language.
 */
public final class CourseDropdownListener implements AdapterView.OnItemClickListener {
    public final int position;
    public final CourseFragment owner;

    public CourseDropdownListener(CourseFragment fragment, int position) {
        this.position = position;
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long eventTime) {
        int currentPosition = position;
        CourseFragment courseFragment = owner;
        switch (currentPosition) {
            case 0: {
                DropdownItem dropdownItem = (DropdownItem) courseFragment.levelItems.get(index);
                courseFragment.level = dropdownItem.title;
                AutoCompleteTextView dropdown = courseFragment.levelDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), courseFragment.level, dropdown, false);
                // A case-insensitive "other" clears the value and shows the matching free-text
                // field, which onClick then reads and validates.
                if (courseFragment.level.toLowerCase().equals("other")) {
                    courseFragment.level = "";
                    courseFragment.otherLevelLayout.setVisibility(View.VISIBLE);
                } else {
                    courseFragment.otherLevelLayout.setVisibility(View.GONE);
                }
                // The analytics event name is the prefix plus the value after clearing, so
                // choosing "other" logs only the bare prefix.
                StringBuilder summary = new StringBuilder("event_app_select_level_");
                String summary2 = TextHelper.concat(courseFragment.level, summary);
                Analytics.logEvent(0L, "", "", summary2);
                break;
            }
            default:
                DropdownItem dropdownItem = (DropdownItem) courseFragment.languageItems.get(index);
                courseFragment.language = dropdownItem.title;
                AutoCompleteTextView dropdown = courseFragment.languageDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), courseFragment.language, dropdown, false);
                if (courseFragment.language.toLowerCase().equals("other")) {
                    courseFragment.language = "";
                    courseFragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    courseFragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                StringBuilder summary = new StringBuilder("event_app_select_language_");
                String summary2 = TextHelper.concat(courseFragment.language, summary);
                Analytics.logEvent(0L, "", "", summary2);
                break;
        }
    }
}
