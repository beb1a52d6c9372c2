/*
 * Applies a dropdown pick to AiScriptFragment's typeValue, genreValue or languageValue. The row
 * title is shown in the dropdown; an "Other" title clears the value and shows the matching
 * free-text layout, and any other title hides it. Each pick logs an analytics event. Fragment
 * fields such as typeItems and typeDropdown are read directly, so they must be set before any
 * click.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import util.TextHelper;
import analytics.Analytics;
import model.DropdownItem;

/**
 * Dropdown handler for AiScriptFragment with three selectors: 0 is type, 1 is genre, and any other
 * index is language. The position is read from the matching list, so the index must match the
 * dropdown the listener is attached to.
 */
public final class StoryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction; 2 and every higher value go to language.
     */
    public final int sectionIndex;
    public final AiScriptFragment fragment;

    public StoryItemClickListener(AiScriptFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (sectionIndex) {
            case 0:
                // position indexes typeItems directly, so the list and the adapter must keep the
                // same order.
                fragment.typeValue = ((DropdownItem) fragment.typeItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.typeValue, fragment.typeDropdown, false);
                // Case-insensitive; the label stays in the dropdown while the value is cleared for
                // the free-text box to supply.
                if (fragment.typeValue.toLowerCase().equals("other")) {
                    fragment.typeValue = "";
                    fragment.otherTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherTypeLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.typeValue, new StringBuilder("event_app_select_type_")));
                break;

            case 1:
                fragment.genreValue = ((DropdownItem) fragment.genreItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.genreValue, fragment.genreDropdown, false);
                if (fragment.genreValue.toLowerCase().equals("other")) {
                    fragment.genreValue = "";
                    fragment.otherGenreLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherGenreLayout.setVisibility(View.GONE);
                }
                // The event uses the cleared value, so an "Other" genre logs with an empty value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.genreValue, new StringBuilder("event_app_select_genre_")));
                break;

            default:
                // Language is the fallback branch for any index other than 0 or 1.
                fragment.languageValue = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.languageValue, fragment.languageDropdown, false);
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
