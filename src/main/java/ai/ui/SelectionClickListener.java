/*
 * Handles item picks from ProposalFragment's tone and language dropdowns. It writes the picked
 * title back into the fragment, shows or hides the matching free-text layout, and logs an
 * analytics event.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import analytics.Analytics;
import util.TextHelper;
import model.DropdownItem;

public final class SelectionClickListener implements AdapterView.OnItemClickListener {

    /**
     * 0 selects the tone branch; every other value selects the language branch.
     */
    public final int kind;
    public final ProposalFragment owner;

    public SelectionClickListener(ProposalFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // The position indexes the item list directly, so the adapter must show items in
                // list order with no filtering.
                owner.tone = ((DropdownItem) owner.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.tone, owner.toneDropdown, false);
                // Choosing "other" clears the value and shows the free-text field
                if (owner.tone.toLowerCase().equals("other")) {
                    owner.tone = "";
                    owner.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherToneLayout.setVisibility(View.GONE);
                }
                // The event is logged after the "other" reset, so picking "other" logs the cleared
                // tone value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.tone, new StringBuilder("event_app_select_tone_")));
                break;
            // Any kind other than 0 lands here and is treated as the language dropdown.
            default:
                owner.language = ((DropdownItem) owner.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.language, owner.languageDropdown, false);
                // The match ignores case, so "Other" and "OTHER" both clear the language and show
                // the free-text field.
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
