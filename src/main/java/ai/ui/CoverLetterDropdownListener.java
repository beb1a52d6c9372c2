/*
 * Turns a pick in one of the cover-letter form's two dropdowns into the owning fragment's stored
 * tone or language. It writes the picked title into that field, shows the title in the dropdown,
 * and shows or hides the matching free-text layout. When "other" is picked, the stored value is
 * cleared and the free-text layout appears, so the fragment's onClick takes the value from that
 * input instead.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import util.TextHelper;
import model.DropdownItem;

// Section 0 handles the tone dropdown, any other section the language dropdown.
public final class CoverLetterDropdownListener implements AdapterView.OnItemClickListener {
    /**
     * The fragment whose public fields and views this listener reads and writes. Its item lists,
     * dropdowns and other-layouts must be set up before any click arrives.
     */
    public final CoverLetterFragment owner;
    public final int section;

    public CoverLetterDropdownListener(CoverLetterFragment owner, int section) {
        this.section = section;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.section) {
            case 0:
                // position indexes the owner's list directly, so the adapter must show toneItems
                // in the same order as that list.
                owner.tone = ((DropdownItem) owner.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), owner.tone, owner.toneDropdown, false);
                // The match ignores letter case, so "Other" and "OTHER" both count. The cleared
                // tone then fails the fragment's empty check unless the free-text input is filled.
                if (owner.tone.toLowerCase().equals("other")) {
                    owner.tone = "";
                    owner.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherToneLayout.setVisibility(View.GONE);
                }
                // Logging runs after the "other" branch, so picking "other" logs with an empty
                // tone.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.tone, new StringBuilder("event_app_select_tone_")));
                break;
            default:
                // Same steps as the tone branch, but over languageItems and the language views.
                owner.language = ((DropdownItem) owner.languageItems.get(position)).title;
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
