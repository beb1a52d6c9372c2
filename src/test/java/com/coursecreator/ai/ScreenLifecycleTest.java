/*
 * SCREENS holds one home entry for each screen class, with just enough text for its form to pass.
 * The local write fills the form and clicks the button without running idle(), so it reads only
 * the "msg" extra of the activity the click started. The first test stores a plan with credits
 * before opening anything, so every screen loads one. The second test rebuilds each fragment's
 * view and checks that its dropdowns keep their items. It then recreates the activity and writes
 * on the restored screen.
 */
package com.coursecreator.ai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.subscription.PlanDatabaseTest;

/**
 * Each tool screen with a plan that has credits left, after its view is rebuilt, and after the
 * system recreates it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLifecycleTest {

    /** One home entry of each screen class, with the text its form needs to be valid. */
    static final String[][] SCREENS = {
            {"Academic Writer", "eTextTopic=climate policy"},
            {"AI Advisor", "eTextKeyPoints=switching jobs"},
            {"AI Rewriter", "eTextRewrite=me and him goes home"},
            {"Bio Generator", "eTextBioFor=a baker"},
            {"Blog Writer", "eTextTopic=home gardening", "eTextKeywords=tomatoes"},
            {"Book Summary", "eTextTopic=Dune"},
            {"Budget Planner", "eTextBudgetFor=a trip", "eTextIncome=4000", "eTextExpenses=2500"},
            {"Code Writer", "eTextKeyPoints=sort a list", "eTextPlatformType=Python"},
            {"Course Creator", "eTextTopic=baking bread"},
            {"Cover Letter", "eTextKeyPoints=barista", "eTextPasteResume=two years", "eTextCompanyName=Bean Co"},
            {"Description Writer", "eTextDescFor=wooden desk"},
            {"Dream Interpreter", "eTextYourDream=flying over a city"},
            {"Email Writer", "eTextKeyPoints=meeting moved", "eTextFromName=Ann", "eTextToName=Bob"},
            {"Hashtag Generator", "eTextTopic=my bakery", "eTextKeyPoints=sourdough"},
            {"Jokes", "eTextKeyPoints=cats and laptops"},
            {"Legal Document", "eTextDocType=rental agreement"},
            {"Lyrics", "eTextKeyPoints=summer road trip"},
            {"Meal Planner", "eTextGoal=lose weight", "eTextAge=35", "eTextHeight=180 cm", "eTextPreferences=vegetarian"},
            {"Newsletter", "eTextKeyPoints=our spring sale"},
            {"Paragraph Writer", "eTextKeyPoints=remote work"},
            {"Poem Writer", "eTextKeyPoints=the sea at night"},
            {"Prompt Generator", "eTextPromptFor=a logo"},
            {"Proposal Writer", "eTextProposalFor=a community garden"},
            {"Question Generator", "eTextQuestionOn=cell biology"},
            {"Recipe Generator", "eTextRecipeFor=lentil soup", "eTextNoOfAdults=4"},
            {"Script Writer", "eTextKeyPoints=a lost key"},
            {"Story Writer", "eTextKeyPoints=dragons"},
            {"Translator", "eTextKeyPoints=good morning"},
    };

    /** Fills the screen's form, presses write and returns the prompt handed to the answer screen. */
    static String write(AppDriver app, String[] screen) {
        // Index 0 is the home entry's title, so the fields start at 1.
        for (int i = 1; i < screen.length; i++) {
            // The limit of 2 keeps any "=" inside the text, so "eTextIncome=4000" splits into the
            // id name and "4000".
            String[] pair = screen[i].split("=", 2);
            app.fill(pair[0], pair[1]);
        }
        // Clicking directly, rather than through AppDriver.write, builds no answer screen and runs
        // no queued work. Only the intent the click started is inspected.
        app.screen.findViewById(R.id.btnWriteForMe).performClick();
        Intent next = shadowOf(app.screen).getNextStartedActivity();
        // A click that fails validation starts nothing, so the result is null and the caller's
        // assertion fails with the screen's title.
        return next == null ? null : next.getStringExtra("msg");
    }

    @Test
    public void aPlanWithCreditsLeftWrites() throws Exception {
        // home() must run first so app_db exists. Record 1 is the row id the first start gives
        // this device, so every screen opened afterwards finds this plan.
        PlanDatabaseTest.addPlan(AppDriver.home(), 1, "pro");
        for (String[] screen : SCREENS) {
            AppDriver app = AppDriver.open(screen[0]);
            assertNotNull(screen[0], app.screen.planDetails);
            String prompt = write(app, screen);
            // Only the first field's text is checked, for example "climate policy" for Academic
            // Writer.
            assertTrue(screen[0] + ": " + prompt, prompt != null && prompt.contains(screen[1].split("=", 2)[1]));
        }
    }

    @Test
    public void aRecreatedScreenWritesAndARebuiltViewKeepsItsLists() throws Exception {
        for (String[] screen : SCREENS) {
            AppDriver app = AppDriver.open(screen[0]);
            FragmentManager fragments = app.screen.getSupportFragmentManager();
            Fragment shown = fragments.findFragmentById(R.id.container);
            // commitNow runs each transaction at once. Detaching destroys the fragment's view and
            // attaching builds a new one, before the check runs.
            fragments.beginTransaction().detach(shown).commitNow();
            fragments.beginTransaction().attach(shown).commitNow();
            // getView() now returns the rebuilt view, so the check covers what the fragment sets
            // up again rather than the original views.
            assertListsShown(screen[0], shown.getView());

            AppDriver restored = app.recreate();
            // No idle() runs between recreating and writing, so the prompt must be built before
            // the plan is loaded again.
            String prompt = write(restored, screen);
            assertTrue(screen[0] + ": " + prompt, prompt != null && prompt.contains(screen[1].split("=", 2)[1]));
        }
    }

    /**
     * Walks the view tree depth first. Each dropdown must have an adapter with at least one item;
     * other leaf views are ignored.
     */
    private static void assertListsShown(String screen, View view) {
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView dropdown = (AutoCompleteTextView) view;
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(screen + " " + name, dropdown.getAdapter() != null && dropdown.getAdapter().getCount() > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertListsShown(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
