/*
 * Handles picks in the newsletter screen's tone and language dropdowns, writing the chosen title
 * into NewsletterFragment and showing the matching free-text row when the pick is Other. One
 * instance is made per dropdown, and mode decides which set of fragment fields it reads and
 * writes.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import model.DropdownItem;
import util.TextHelper;

public final class NewsletterSelectListener implements AdapterView.OnItemClickListener {

    // 0 = tone dropdown, anything else = language dropdown
    public final int mode;
    public final NewsletterFragment fragment;

    public NewsletterSelectListener(NewsletterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                fragment.tone = ((DropdownItem) fragment.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.tone, fragment.acSelectTone, false);
                // The match ignores case, so "Other" or "OTHER" both blank the tone;
                // NewsletterFragment.onClick then reads the other-tone field instead.
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.tilOtherTone.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.tilOtherTone.setVisibility(View.GONE);
                }
                // When Other was picked the tone is already blank here, so the event is built from
                // the blank value.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                break;
            default:
                fragment.language = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(), fragment.language, fragment.acSelectLanguage, false);
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.tilOtherLanguage.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.tilOtherLanguage.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.language, new StringBuilder("event_app_select_language_")));
                break;
        }
    }
}
