/*
 * Reacts to a pick in the language dropdown. It stores the picked title on the fragment and shows
 * it in the dropdown without filtering. The free-text language field is revealed only for "other",
 * and every pick is logged as an analytics event.
 */
package writing;

import android.view.View;
import android.widget.AdapterView;

import ai.ui.AiBookSummaryFragment;
import analytics.Analytics;
import util.TextHelper;

/**
 * Item listener for AiBookSummaryFragment's dropdown. The screen has only its language list
 * (number 1), so every number selects the language.
 */
public final class DropdownSelectListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final AiBookSummaryFragment owner;

    public DropdownSelectListener(final AiBookSummaryFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.language = owner.languageItems.get(position).title;
        TextHelper.setDropdownText(new StringBuilder().append(""), owner.language, owner.languageDropdown, false);
        // The match ignores case, so "Other" also empties the language and leaves it to the
        // free-text field.
        if (owner.language.toLowerCase().equals("other")) {
            owner.language = "";
            owner.otherLanguageLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherLanguageLayout.setVisibility(View.GONE);
        }

        // After "other", the language is empty, so the event name ends with the bare prefix.
        Analytics.logEvent(0, "", "", TextHelper.concat(owner.language, new StringBuilder("event_app_select_language_")));
    }
}
