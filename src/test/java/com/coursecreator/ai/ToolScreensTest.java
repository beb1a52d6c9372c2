/*
 * answered is the shared path for the tool screen tests in this package: open an entry, fill
 * id=text pairs, write, then check the prompt and the answer. The other tests cover a toolbar
 * title, validation errors that keep the answer screen closed, the quota dialog after repeated
 * answers, and the error text a failed request leaves in the answer view. AppDriver.open calls
 * home() each time, so every opened screen starts from the home list.
 */
package com.coursecreator.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lib.main.google.activity.AIRespActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The first eleven tool screens, each opened from the home list as the app joins it: the prompt
 * made from the user's input reaches the answer screen and its answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * Opens the entry, fills each id=text pair, writes, and checks that each text but a dropdown's
     * "Other" reaches the prompt and the answer.
     */
    static AppDriver answered(String tool, String... fields) throws Exception {
        // Fields are filled in the order given, so a dropdown set to "Other" comes before the text
        // field that replaces it.
        AppDriver app = AppDriver.open(tool);
        for (String field : fields) {
            String[] pair = field.split("=", 2);
            app.fill(pair[0], pair[1]);
        }
        app.write();
        // Checks run only after write() has waited for the answer text to change from the waiting
        // label.
        for (String field : fields) {
            String text = field.split("=", 2)[1];
            // "Other" is a dropdown choice whose typed replacement is checked instead, so the word
            // itself need not appear.
            if (text.equals("Other")) {
                continue;
            }
            // prompt() is null when no answer screen opened, so a failed write ends in a
            // NullPointerException here rather than a false pass.
            assertTrue(app.prompt(), app.prompt().contains(text));
            assertTrue(app.answer(), app.answer().contains(text));
        }
        return app;
    }

    @Test
    public void advisor() throws Exception {
        answered("AI Advisor", "eTextKeyPoints=switching jobs at forty", "acSelectTopic=Career", "acSelectLanguage=Spanish");
    }

    @Test
    public void budgetPlanner() throws Exception {
        answered("Budget Planner", "eTextBudgetFor=a family trip", "eTextIncome=4000", "eTextExpenses=2500", "acSelectLanguage=German");
    }

    @Test
    public void description() throws Exception {
        answered("Description Writer", "eTextDescFor=wooden desk", "eTextKeyPoints=oak, handmade");
    }

    @Test
    public void dreamInterpreter() throws Exception {
        answered("Dream Interpreter", "eTextYourDream=flying over a city");
    }

    @Test
    public void hashtag() throws Exception {
        answered("Hashtag Generator", "eTextTopic=my bakery", "eTextKeyPoints=sourdough");
    }

    @Test
    public void jokesAndTheirVariants() throws Exception {
        // The base Jokes entry shows the "Create with AI" title, and its variants open with their
        // own titles.
        assertEquals("Create with AI", answered("Jokes", "eTextKeyPoints=cats and laptops").title());
        assertEquals("Create an Outline", AppDriver.open("Jokes Outline").title());
        assertEquals("Plot Twist Generator", AppDriver.open("Jokes Plot Twist").title());
    }

    @Test
    public void legalDocument() throws Exception {
        answered("Legal Document", "eTextDocType=rental agreement", "eTextKeyPoints=two years");
    }

    @Test
    public void mealPlanner() throws Exception {
        answered("Meal Planner", "eTextGoal=lose weight", "eTextAge=35", "eTextHeight=180 cm", "eTextPreferences=vegetarian");
    }

    @Test
    public void prompt() throws Exception {
        answered("Prompt Generator", "eTextPromptFor=a logo for a tea shop");
    }

    @Test
    public void recipe() throws Exception {
        answered("Recipe Generator", "eTextRecipeFor=lentil soup", "eTextNoOfAdults=4");
    }

    @Test
    public void translator() throws Exception {
        answered("Translator", "eTextKeyPoints=good morning", "acSelectLanguage=French");
    }

    @Test
    public void emptyRequiredFieldShowsTheScreensErrorAndSendsNothing() throws Exception {
        // Nothing is filled, yet only the description field reports an error, with the text the
        // screen gives it.
        AppDriver app = AppDriver.open("Description Writer").write();
        assertEquals(Arrays.asList("eTextDescFor: Please provide document type"), app.errors());
        assertNull(app.answerScreen);
    }

    @Test
    public void otherLanguageTakesTheTypedTextAndNeedsOne() throws Exception {
        answered("Translator", "eTextKeyPoints=thank you", "acSelectLanguage=Other", "eTextOtherLanguage=Latin");

        // Choosing "Other" with no typed language gives two errors, listed in view tree order: the
        // dropdown's layout first, then the other language field.
        AppDriver empty = AppDriver.open("Translator").fill("eTextKeyPoints", "thank you")
                .fill("acSelectLanguage", "Other").write();
        assertEquals(Arrays.asList("tilSelectLanguage: Please select at least one",
                "eTextOtherLanguage: Please enter other language here"), empty.errors());
        assertNull(empty.answerScreen);
    }

    @Test
    public void eachAnswerUsesAFreeRequestUntilTheUpgradePromptShows() throws Exception {
        // The three answered requests run in one test, so their use is counted together.
        for (int i = 0; i < 3; i++) {
            answered("Dream Interpreter", "eTextYourDream=dream " + i);
        }
        // The fourth request opens no answer screen and shows the quota message in a dialog
        // instead.
        AppDriver app = AppDriver.open("Dream Interpreter").fill("eTextYourDream", "one more").write();
        assertNull(app.answerScreen);
        assertEquals(app.screen.getString(R.string.label_quota_message), app.dialog());
    }

    @Test
    public void aFailedRequestShowsItsErrorInsteadOfAnAnswer() throws Exception {
        AppDriver.home();
        // home() starts the service stub before the answer screen sends the empty prompt in its
        // "msg" extra.
        AIRespActivity screen = Robolectric.buildActivity(AIRespActivity.class,
                new Intent().putExtra("msg", "")).setup().get();
        // Polls up to 500 times, 10 ms apart, idling the main looper each time so a result posted
        // to it is applied. The loop stops once the text starts with "Request failed".
        for (int i = 0; i < 500 && !screen.answerText.getText().toString().startsWith("Request failed"); i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The whole text must match, so the status code and the reason both reach the screen.
        assertEquals("Request failed: HTTP 400 empty prompt", screen.answerText.getText().toString());
    }
}
