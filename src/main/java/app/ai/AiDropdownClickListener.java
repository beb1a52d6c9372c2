/*
 * Routes a tap in a tool screen's language dropdown to that screen. The number given at
 * construction picks which fragment type owner is cast to and which of its fields get the picked
 * language. select shows the title in the dropdown, shows or hides the free-text layout, logs the
 * choice and returns the language the fragment stores. owner must be the type that matches its
 * number, or the cast throws ClassCastException. Any number not listed falls to the default case,
 * which expects a RecipeFragment.
 */
package app.ai;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import ai.ui.BudgetPlannerFragment;
import ai.ui.DescriptionFragment;
import ai.ui.DreamInterpreterFragment;
import ai.ui.HashtagFragment;
import ai.ui.JokesFragment;
import ai.ui.PromptFragment;
import ai.ui.TranslatorFragment;
import ai.writer.LegalDocFragment;
import ai.writer.MealPlannerFragment;
import ai.writer.RecipeFragment;
import analytics.Analytics;
import base.BaseFragment;
import model.DropdownItem;
import util.TextHelper;

/**
 * Handles the language dropdown of the screens that have only that one; the number tells which
 * screen it serves.
 */
public final class AiDropdownClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed for the listener's life, so one listener serves exactly one screen's dropdown.
     */
    public final int screen;
    public final BaseFragment owner;

    public AiDropdownClickListener(BaseFragment owner, int screen) {
        this.screen = screen;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the fragment's own item list, so that list must be the one behind the
        // dropdown's adapter, in the same order; for example, position 2 reads the third item.
        switch (screen) {
            case 2: {
                BudgetPlannerFragment fragment = (BudgetPlannerFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 3: {
                DescriptionFragment fragment = (DescriptionFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 4: {
                DreamInterpreterFragment fragment = (DreamInterpreterFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 5: {
                HashtagFragment fragment = (HashtagFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 6: {
                JokesFragment fragment = (JokesFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.acSelectLanguage, fragment.tilOtherLanguage);
                return;
            }
            case 7: {
                PromptFragment fragment = (PromptFragment) owner;
                fragment.language = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 8: {
                TranslatorFragment fragment = (TranslatorFragment) owner;
                // The translator keeps the pick as its target language rather than in a field
                // named language.
                fragment.targetLanguage = select(fragment.languageItems.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            case 10: {
                LegalDocFragment fragment = (LegalDocFragment) owner;
                // The legal document screen's dropdown field is languageInput, not
                // languageDropdown.
                fragment.language = select(fragment.languageItems.get(position), fragment.languageInput, fragment.otherLanguageLayout);
                return;
            }
            case 11: {
                MealPlannerFragment fragment = (MealPlannerFragment) owner;
                // The meal planner and recipe screens keep their items in a list named languages
                // instead of languageItems.
                fragment.language = select(fragment.languages.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
            // Reached for screen 12 and for any other unlisted number, including 1 and 9.
            default: {
                RecipeFragment fragment = (RecipeFragment) owner;
                fragment.language = select(fragment.languages.get(position), fragment.languageDropdown, fragment.otherLanguageLayout);
                return;
            }
        }
    }

    /**
     * Shows the picked language in the dropdown and returns it; "other", in any letter case, gives
     * an empty language and shows the free-text field so the user must type one.
     */
    private static String select(Object item, AutoCompleteTextView dropdown, View otherLayout) {
        String language = ((DropdownItem) item).title;
        // Runs before language may be cleared, so the dropdown shows the item's title, "Other"
        // included.
        TextHelper.setDropdownText(new StringBuilder(""), language, dropdown, false);
        // Titles such as "Other" or "OTHER" both match, and the fragment then receives an empty
        // language.
        if (language.toLowerCase().equals("other")) {
            language = "";
            otherLayout.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.GONE);
        }
        // The event is built after the "other" check, so picking "Other" builds it from the empty
        // string rather than the title.
        Analytics.logEvent(0L, "", "", TextHelper.concat(language, new StringBuilder("event_app_select_language_")));
        return language;
    }
}
