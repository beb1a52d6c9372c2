/*
 * Handles picks in LyricFragment's two dropdowns: code 0 is genre and any other code is language.
 * Each pick copies the tapped item's title into the owner's field and input. A title of "other" in
 * any letter case clears the field and shows the matching other row; any other title hides that
 * row. A select event is logged after either case.
 */
package ai.writer;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;
import model.DropdownItem;

public final class OptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * Says which dropdown this listener serves, not a list index; the tapped index arrives as pos.
     */
    public final int position;
    public final LyricFragment owner;

    public OptionClickListener(LyricFragment owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        switch (position) {
            case 0:
                owner.genre = ((DropdownItem)owner.genreItems.get(pos)).title;

                TextHelper.setDropdownText(new StringBuilder(""), owner.genre, owner.genreInput, false);
                // "Other" and "OTHER" both match. Clearing genre forces the owner's onClick to
                // take the value from otherGenreEdit.
                if (owner.genre.toLowerCase().equals("other")) {
                    owner.genre = "";
                    owner.otherGenreLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherGenreLayout.setVisibility(View.GONE);
                }

                // This is logged after the reset, so picking other passes an empty genre to
                // TextHelper.concat.
                Analytics.logEvent(0L, "", "", TextHelper.concat(owner.genre, new StringBuilder("event_app_select_genre_")));
                break;
            default:
                owner.language = ((DropdownItem)owner.languageItems.get(pos)).title;

                TextHelper.setDropdownText(new StringBuilder(""), owner.language, owner.languageInput, false);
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
