/*
 * Handles a pick in one of CourseFragment's two dropdowns and copies the chosen title into that
 * fragment's level or language field. The position given at construction decides the list: 0 for
 * level and any other value for language. Choosing "other" empties the field and reveals the
 * free-text input that CourseFragment.onClick reads in its place.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

public final class CourseDropdownListener implements AdapterView.OnItemClickListener {
    /**
     * 0 serves the level dropdown; any other value serves the language dropdown.
     */
    public final int position;
    public final CourseFragment owner;

    public CourseDropdownListener(CourseFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        switch (position) {
            case 0: {
                // index is the tapped row in levelItems, the list the level adapter was built
                // over. The title is echoed into the dropdown text.
                owner.level = ((DropdownItem) owner.levelItems.get(index)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.level, owner.levelDropdown, false);
                // The match is case-insensitive. Emptying level forces onClick to take the typed
                // level, or to report an error if none is typed.
                if (owner.level.toLowerCase().equals("other")) {
                    owner.level = "";
                    owner.otherLevelLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherLevelLayout.setVisibility(View.GONE);
                }
                // level is already empty when "other" was chosen, so the event is built from the
                // prefix and an empty value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.level, new StringBuilder("event_app_select_level_")));
                break;
            }
            default:
                // Same steps as above for the language list, ending in the language event prefix.
                owner.language = ((DropdownItem) owner.languageItems.get(index)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.language, owner.languageDropdown, false);
                if (owner.language.toLowerCase().equals("other")) {
                    owner.language = "";
                    owner.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.language, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
