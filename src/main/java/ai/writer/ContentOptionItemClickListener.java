package ai.writer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

/**
 * One listener instance per dropdown. Section 0 is platform, 1 is tone and 2 is length; any other
 * index is handled as language.
 */
public final class ContentOptionItemClickListener implements AdapterView.OnItemClickListener {
    public final int sectionIndex;
    public final BioGenFragment fragment;

    public ContentOptionItemClickListener(BioGenFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int sectionIndex = this.sectionIndex;
        BioGenFragment fragment = this.fragment;
        AutoCompleteTextView autoCompleteTextView;
        switch (sectionIndex) {
            case 0: {
                fragment.platform = ((DropdownItem) fragment.platformItems.get(position)).title;
                autoCompleteTextView = fragment.platformInput;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.platform, autoCompleteTextView, false);
                if (fragment.platform.toLowerCase().equals("other")) {
                    fragment.platform = "";
                    fragment.otherPlatformLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherPlatformLayout.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_platform_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.platform, builder));
                break;
            }
            case 1: {
                fragment.tone = ((DropdownItem) fragment.toneItems.get(position)).title;
                autoCompleteTextView = fragment.toneInput;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.tone, autoCompleteTextView, false);
                // Choosing "other" in any letter case empties the value and shows the matching
                // free-text field. The dropdown text has already been set, so it still shows the
                // chosen entry.
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_tone_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.tone, builder));
                break;
            }
            case 2: {
                fragment.length = ((DropdownItem) fragment.lengthItems.get(position)).title;
                autoCompleteTextView = fragment.lengthInput;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.length, autoCompleteTextView, false);
                if (fragment.length.toLowerCase().equals("other")) {
                    fragment.length = "";
                    fragment.otherLengthLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLengthLayout.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_length_");
                // The event name is built from the value after clearing. Choosing "Other"
                // therefore logs the prefix with an empty suffix.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.length, builder));
                break;
            }
            default: {
                fragment.language = ((DropdownItem) fragment.languageItems.get(position)).title;
                autoCompleteTextView = fragment.languageInput;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.language, autoCompleteTextView, false);
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_language_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.language, builder));
            }
        }
    }
}
