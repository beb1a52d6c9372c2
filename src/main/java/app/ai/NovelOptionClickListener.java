/*
 * Handles a pick in one of the three dropdowns of a NovelFragment and writes the chosen title into
 * the owner's public genre, style or language field, which the fragment's write handler reads when
 * it builds the prompt. The category given at construction picks the branch: 0 for genre, 1 for
 * style, and any other value for language. Picking "other", in any letter case, empties the field
 * and shows the matching free-text layout, whose input then supplies the value at click time.
 */
package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

public final class NovelOptionClickListener implements AdapterView.OnItemClickListener   {
	public final int category;
	public final NovelFragment owner;
	public NovelOptionClickListener(NovelFragment owner, int category) {
		this.category = category;
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {

		switch (this.category) {
			case 0:
				owner.genre = owner.genreItems.get(position).title;
				TextHelper.setDropdownText(new StringBuilder(""), owner.genre, owner.genreDropdown,  false);
				if (owner.genre.toLowerCase().equals("other")) {
					owner.genre = "";
					owner.otherGenreLayout.setVisibility(View.VISIBLE);
				} else {
					owner.otherGenreLayout.setVisibility(View.GONE);
				}
				// This runs after the reset above, so an "other" pick passes an empty value into
				// the event name.
				Analytics.logEvent(0L, "", "",
						TextHelper.concat(owner.genre,
								new StringBuilder("event_app_select_genre_")));
				break;
			case 1:
				owner.style = owner.styleItems.get(position).title;
				TextHelper.setDropdownText(new StringBuilder(""), owner.style, owner.styleDropdown,  false);
				if (owner.style.toLowerCase().equals("other")) {
					owner.style = "";
					owner.otherStyleLayout.setVisibility(View.VISIBLE);
				} else {
					owner.otherStyleLayout.setVisibility(View.GONE);
				}
				Analytics.logEvent(0L, "", "",
						TextHelper.concat(owner.style,
								new StringBuilder("event_app_select_style_")));
				break;
			default:
				owner.language = owner.languageItems.get(position).title;
				TextHelper.setDropdownText(new StringBuilder(""), owner.language, owner.languageDropdown,  false);
				if (owner.language.toLowerCase().equals("other")) {
					owner.language = "";
					owner.otherLanguageLayout.setVisibility(View.VISIBLE);
				} else {
					owner.otherLanguageLayout.setVisibility(View.GONE);
				}
				Analytics.logEvent(0L, "", "",
						TextHelper.concat(owner.language,
								new StringBuilder("event_app_select_language_")));
				break;
		}


	}
}
