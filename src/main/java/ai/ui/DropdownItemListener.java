/*
 * Applies a pick from one of an AiAdvisorFragment's two dropdowns to that fragment: mode 0 handles
 * the topic list and any other mode the language list. The chosen title is written into the
 * owner's field and echoed into the dropdown, and an analytics event is logged.
 */
package ai.ui;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import util.TextHelper;

public final class DropdownItemListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final AiAdvisorFragment owner;

    public DropdownItemListener(final AiAdvisorFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                // position indexes the owner's item list directly, so that list must keep the same
                // order as the adapter behind topicDropdown.
                owner.topic = owner.topicItems.get(position).title;
                TextHelper.setDropdownText(new StringBuilder().append(""), owner.topic, owner.topicDropdown, false);
                // Matching is case-insensitive; picking Other empties topic and shows the
                // free-text field, and the event below then logs the emptied value.
                if (owner.topic.toLowerCase().equals("other")) {
                    owner.topic = "";
                    owner.otherTopicLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherTopicLayout.setVisibility(View.GONE);
                }

                Analytics.logEvent(0, "", "", TextHelper.concat(owner.topic, new StringBuilder("event_app_select_topic_")));
                return;
            }
            default: {
                owner.language = owner.languageItems.get(position).title;
                TextHelper.setDropdownText(new StringBuilder().append(""), owner.language, owner.languageDropdown, false);
                if (owner.language.toLowerCase().equals("other")) {
                    owner.language = "";
                    owner.otherLanguageLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.otherLanguageLayout.setVisibility(View.GONE);
                }

                Analytics.logEvent(0, "", "", TextHelper.concat(owner.language, new StringBuilder("event_app_select_language_")));
                return;
            }
        }
    }
}
