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
                fragment.contentPlatform = ((DropdownItem) fragment.platformItems.get(position)).title;
                autoCompleteTextView = fragment.autoPlatform;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.contentPlatform, autoCompleteTextView, false);
                if (fragment.contentPlatform.toLowerCase().equals("other")) {
                    fragment.contentTone = "";
                    fragment.tilOtherTone.setVisibility(View.VISIBLE);
                } else {
                    fragment.tilOtherTone.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_platform_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.contentPlatform, builder));
                break;
            }
            case 1: {
                fragment.contentTone = ((DropdownItem) fragment.toneItems.get(position)).title;
                autoCompleteTextView = fragment.autoTone;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.contentTone, autoCompleteTextView, false);
                // Choosing "other" in any letter case empties the value and shows the matching
                // free-text field. The dropdown text has already been set, so it still shows the
                // chosen entry.
                if (fragment.contentTone.toLowerCase().equals("other")) {
                    fragment.contentTone = "";
                    fragment.tilOtherTone.setVisibility(View.VISIBLE);
                } else {
                    fragment.tilOtherTone.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_tone_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.contentTone, builder));
                break;
            }
            case 2: {
                fragment.contentLength = ((DropdownItem) fragment.lengthItems.get(position)).title;
                autoCompleteTextView = fragment.autoLength;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.contentLength, autoCompleteTextView, false);
                if (fragment.contentLength.toLowerCase().equals("other")) {
                    fragment.contentLength = "";
                    fragment.tilOtherLength.setVisibility(View.VISIBLE);
                } else {
                    fragment.tilOtherLength.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_length_");
                // The event name is built from the value after clearing. Choosing "Other"
                // therefore logs the prefix with an empty suffix.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.contentLength, builder));
                break;
            }
            default: {
                fragment.contentLanguage = ((DropdownItem) fragment.languageItems.get(position)).title;
                autoCompleteTextView = fragment.autoLanguage;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.contentLanguage, autoCompleteTextView, false);
                if (fragment.contentLanguage.toLowerCase().equals("other")) {
                    fragment.contentLanguage = "";
                    fragment.tilOtherLanguage.setVisibility(View.VISIBLE);
                } else {
                    fragment.tilOtherLanguage.setVisibility(View.GONE);
                }
                StringBuilder builder = new StringBuilder("event_app_select_language_");
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.contentLanguage, builder));
            }
        }
    }
}
