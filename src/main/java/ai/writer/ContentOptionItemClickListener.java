/*
 * Handles a pick in one of BioGenFragment's four dropdowns, chosen by sectionIndex: 0 platform, 1
 * tone, 2 length, any other value language. Each branch stores the chosen title in the fragment's
 * field and shows it. For "other" it clears the field and shows the matching free-text layout;
 * otherwise it hides that layout. It then logs an analytics event named from the prefix and the
 * stored value.
 */
package ai.writer;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;

import util.TextHelper;

import model.DropdownItem;

public final class ContentOptionItemClickListener implements AdapterView.OnItemClickListener {
    public final int sectionIndex;
    /**
     * The fragment's fields are read and written directly, so its item lists must be filled before
     * any click arrives.
     */
    public final BioGenFragment fragment;

    public ContentOptionItemClickListener(BioGenFragment fragment, int sectionIndex) {
        this.sectionIndex = sectionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (sectionIndex) {
            case 0: {
                // position indexes platformItems, so that list must match the adapter's order.
                fragment.platform = ((DropdownItem) fragment.platformItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.platform, fragment.platformInput, false);
                // Case-insensitive match. Clearing platform leaves it empty until the user types
                // into the free-text field.
                if (fragment.platform.toLowerCase().equals("other")) {
                    fragment.platform = "";
                    fragment.otherPlatformLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherPlatformLayout.setVisibility(View.GONE);
                }
                // After an "other" pick, the value passed in here is empty.
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.platform, new StringBuilder("event_app_select_platform_")));
                break;
            }
            case 1: {
                fragment.tone = ((DropdownItem) fragment.toneItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.tone, fragment.toneInput, false);
                if (fragment.tone.toLowerCase().equals("other")) {
                    fragment.tone = "";
                    fragment.otherToneLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherToneLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.tone, new StringBuilder("event_app_select_tone_")));
                break;
            }
            case 2: {
                fragment.length = ((DropdownItem) fragment.lengthItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.length, fragment.lengthInput, false);
                if (fragment.length.toLowerCase().equals("other")) {
                    fragment.length = "";
                    fragment.otherLengthLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLengthLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.length, new StringBuilder("event_app_select_length_")));
                break;
            }
            // Also reached for any index above 2, not only 3.
            default: {
                fragment.language = ((DropdownItem) fragment.languageItems.get(position)).title;
                TextHelper.setDropdownText(new StringBuilder(""), fragment.language, fragment.languageInput, false);
                if (fragment.language.toLowerCase().equals("other")) {
                    fragment.language = "";
                    fragment.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.otherLanguageLayout.setVisibility(View.GONE);
                }
                Analytics.logEvent(0L, "", "", TextHelper.concat(fragment.language, new StringBuilder("event_app_select_language_")));
            }
        }
    }
}
