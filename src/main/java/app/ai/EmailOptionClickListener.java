/*
 * Handles a pick in one of the three dropdowns of an EmailReplyFragment and writes the chosen
 * title into the owner's public tone, length or language field, which the fragment's write handler
 * reads later to build its prompt. The category given at construction picks the branch: 0 for
 * tone, 1 for length, and any other value for language. Picking "other", in any letter case,
 * empties the field and shows the matching free-text layout, whose input then supplies the value
 * when the write button is clicked.
 */
package app.ai;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

public final class EmailOptionClickListener implements AdapterView.OnItemClickListener {
	public final int category;
	public final EmailReplyFragment owner;

	public EmailOptionClickListener(EmailReplyFragment owner, int category) {
		this.category = category;
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {

		switch (this.category) {
			case 0:
				owner.tone = owner.toneItems.get(position).title;
				TextHelper.setDropdownText(new StringBuilder(""), owner.tone, owner.toneDropdown,  false);
				if (owner.tone.toLowerCase().equals("other")) {
					owner.tone = "";
					owner.otherToneLayout.setVisibility(View.VISIBLE);
				} else {
					owner.otherToneLayout.setVisibility(View.GONE);
				}
				// This runs after the reset above, so an "other" pick passes an empty value into
				// the event name.
				Analytics.logEvent(0L, "", "",
						TextHelper.concat(owner.tone,
								new StringBuilder("event_app_select_tone_")));
				break;
			case 1:
				owner.length = owner.lengthItems.get(position).title;
				TextHelper.setDropdownText(new StringBuilder(""), owner.length, owner.lengthDropdown,  false);
				if (owner.length.toLowerCase().equals("other")) {
					owner.length = "";
					owner.otherLengthLayout.setVisibility(View.VISIBLE);
				} else {
					owner.otherLengthLayout.setVisibility(View.GONE);
				}
				Analytics.logEvent(0L, "", "",
						TextHelper.concat(owner.length,
								new StringBuilder("event_app_select_length_")));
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
