/*
 * Handles item clicks in the three dropdowns of AiBlogFragment, using position to choose which
 * one: 0 for tone, 1 for length and any other value for language. Each case copies the clicked
 * title into the fragment's field and shows it in the dropdown. It then shows or hides the
 * matching other-text input and logs an Analytics event, and the fragment's onClick later reads
 * those fields.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import util.TextHelper;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The dropdown this listener serves, fixed at construction; the clicked row arrives separately
     * as pos.
     */
    public final int position;
    public final AiBlogFragment owner;

    public DropdownItemClickListener(final AiBlogFragment owner, final int position)
    {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int pos, final long id)
    {
        switch (this.position)
        {
            case 0:
            {
                // pos indexes the fragment's topicItems, which holds the tone entries.
                owner.tone = owner.topicItems.get(pos).title;
                TextHelper.setDropdownText(new StringBuilder().append(""), owner.tone, owner.toneDropdown, false);

                // A case-insensitive match on "other" clears tone, so onClick must take it from
                // the other-tone input now shown; any other pick hides that input so onClick skips
                // it.
                if (owner.tone.toLowerCase().equals("other"))
                {
                    owner.tone = "";
                    owner.otherToneLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    owner.otherToneLayout.setVisibility(View.GONE);
                }

                // Logged after the Other check, so picking Other logs the cleared tone.
                Analytics.logEvent(0, "", "", TextHelper.concat(owner.tone, new StringBuilder("event_app_select_tone_")));
                return;
            }
            case 1:
            {
                // pos indexes lengthItems; Other clears length and shows the other-length input,
                // the same way as for tone.
                owner.length = owner.lengthItems.get(pos).title;
                TextHelper.setDropdownText(new StringBuilder().append(""), owner.length, owner.lengthDropdown, false);

                if (owner.length.toLowerCase().equals("other"))
                {
                    owner.length = "";
                    owner.otherLengthLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    owner.otherLengthLayout.setVisibility(View.GONE);
                }

                Analytics.logEvent(0, "", "", TextHelper.concat(owner.length, new StringBuilder("event_app_select_length_")));
                return;
            }
            // Any position other than 0 or 1 lands here and works on the language list and fields.
            default:
            {
                owner.language = owner.languageItems.get(pos).title;
                TextHelper.setDropdownText(new StringBuilder().append(""), owner.language, owner.languageDropdown, false);

                if (owner.language.toLowerCase().equals("other"))
                {
                    owner.language = "";
                    owner.otherLanguageLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    owner.otherLanguageLayout.setVisibility(View.GONE);
                }

                Analytics.logEvent(0, "", "", TextHelper.concat(owner.language, new StringBuilder("event_app_select_language_")));
            }
        }
    }
}
