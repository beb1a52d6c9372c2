/*
 * Handles a pick in one of CodeFragment's two dropdowns and writes the chosen title back into that
 * fragment's fields. Position 0 ties an instance to the output-type list, and any other value ties
 * it to the language list. Picking "other" clears the value and shows the matching free-text
 * input, which CodeFragment.onClick reads instead.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

public final class CodeDropdownListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed at construction: 0 for the type dropdown, anything else for the language dropdown.
     */
    public final int position;
    public final CodeFragment owner;

    public CodeDropdownListener(CodeFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        switch (position) {
            case 0: {
                // index is the tapped row and selects from the same list that CodeFragment gave
                // the adapter. The title is also written back into the dropdown's text.
                owner.selectedType = ((DropdownItem) owner.typeItems.get(index)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.selectedType, owner.typeDropdown, false);
                // The match ignores case, so "Other" counts too. With selectedType cleared,
                // onClick fails its empty check unless the other-type input is filled.
                if (owner.selectedType.toLowerCase().equals("other")) {
                    owner.selectedType = "";
                    owner.otherTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherTypeLayout.setVisibility(View.GONE);
                }
                // Because the value is cleared first, picking "other" passes an empty value to
                // TextHelper.concat for the event name.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.selectedType, new StringBuilder("event_app_select_type_")));
                break;
            }
            default:
                owner.selectedLanguage = ((DropdownItem) owner.languageItems.get(index)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.selectedLanguage, owner.languageDropdown, false);
                if (owner.selectedLanguage.toLowerCase().equals("other")) {
                    owner.selectedLanguage = "";
                    owner.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.selectedLanguage, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
