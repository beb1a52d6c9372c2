package ai.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import analytics.Analytics;
import util.TextHelper;
import model.DropdownItem;

// Section 0 handles the tone dropdown, any other section the language dropdown.
public final class DropdownItemClickListener2 implements AdapterView.OnItemClickListener {
    public final CoverLetterFragment owner;
    public final int section;

    public DropdownItemClickListener2(CoverLetterFragment coverLetterFragment, int i) {
        this.section = i;
        this.owner = coverLetterFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoverLetterFragment owner;
        switch (this.section) {
            case 0:
                owner = this.owner;
                // position indexes toneItems, so the adapter must show toneItems in the same order
                // or the wrong name is stored.
                owner.tone = ((DropdownItem) owner.toneItems.get(position)).title;
                AutoCompleteTextView autoCompleteTextView = owner.toneDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), owner.tone, autoCompleteTextView, false);
                // Choosing "other" in any letter case clears tone so that onClick must read it
                // from otherToneInput instead.
                if (owner.tone.toLowerCase().equals("other")) {
                    owner.tone = "";
                    owner.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherToneLayout.setVisibility(View.GONE);
                }
                owner = this.owner;
                // Logged after the "other" check, so picking "other" logs the bare prefix with an
                // empty suffix.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.tone, new StringBuilder("event_app_select_tone_")));
                break;
            default:
                owner = this.owner;
                // position indexes languageItems; any section value other than 0 lands here.
                owner.language = ((DropdownItem) owner.languageItems.get(position)).title;
                AutoCompleteTextView autoCompleteTextView2 = owner.languageDropdown;
                TextHelper.setDropdownText(new StringBuilder(""), owner.language, autoCompleteTextView2, false);
                // An empty language plus the visible layout makes onClick take the typed language.
                if (owner.language.toLowerCase().equals("other")) {
                    owner.language = "";
                    owner.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherLanguageLayout.setVisibility(View.GONE);
                }
                owner = this.owner;
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.language, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
