/*
 * Each test reuses ToolScreensTest.answered, which fills the named fields, writes, and asserts
 * that every typed value (except a dropdown's "Other") appears in both the prompt and the answer.
 * Some tests add checks on top of that, such as the toolbar title, the wording the prompt gives a
 * choice, or the field errors when a required field is empty. Every call opens the entry through
 * AppDriver.open, which starts the app from home again.
 */
package com.coursecreator.ai;

import static com.coursecreator.ai.ToolScreensTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The next ten tool screens, each opened from the home list: the prompt made from the user's input
 * reaches the answer screen and its answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreToolScreensTest {

    @Test
    public void blog() throws Exception {
        // Blog Writer shares the toolbar title that Jokes shows in ToolScreensTest.
        assertEquals("Create with AI", answered("Blog Writer", "eTextTopic=home gardening", "eTextKeywords=tomatoes",
                "acSelectTone=Friendly", "acSelectLength=Short", "acSelectLanguage=Hindi").title());
    }

    @Test
    public void bookSummary() throws Exception {
        answered("Book Summary", "eTextTopic=Dune", "acSelectLanguage=French");
    }

    @Test
    public void questions() throws Exception {
        answered("Question Generator", "eTextQuestionOn=cell biology", "eTextKeyPoints=mitosis", "acSelectLevel=Advanced");
    }

    @Test
    public void script() throws Exception {
        answered("Script Writer", "eTextKeyPoints=a lost key", "acSelectType=Creative", "acSelectGenre=Mystery");
    }

    @Test
    public void code() throws Exception {
        answered("Code Writer", "eTextKeyPoints=sort a list", "eTextPlatformType=Python", "acSelectType=Technical");
    }

    @Test
    public void course() throws Exception {
        answered("Course Creator", "eTextTopic=baking bread", "acSelectLevel=Beginner", "acSelectLanguage=German");
    }

    @Test
    public void coverLetter() throws Exception {
        answered("Cover Letter", "eTextKeyPoints=barista at a cafe", "eTextPasteResume=two years at a bakery",
                "eTextCompanyName=Bean Co", "acSelectTone=Professional");
    }

    @Test
    public void newsletter() throws Exception {
        answered("Newsletter", "eTextKeyPoints=our spring sale", "acSelectTone=Humorous");
    }

    @Test
    public void poem() throws Exception {
        // Beyond containing the values, the prompt must place the structure and syllable choices
        // in these phrases. The prompt is the assert message, so a failure shows it.
        String prompt = answered("Poem Writer", "eTextKeyPoints=the sea at night", "acSelectStructure=Haiku", "acSelectSyllables=7").prompt();
        assertTrue(prompt, prompt.contains("poetic structure Haiku") && prompt.contains("verse to be 7"));
    }

    @Test
    public void proposal() throws Exception {
        answered("Proposal Writer", "eTextProposalFor=a community garden", "eTextKeyPoints=ten beds", "acSelectTone=Persuasive");
    }

    @Test
    public void emptyProposalShowsItsErrorOnTheProposalField() throws Exception {
        // Only the key points are filled, leaving the proposal field empty. write() then finds no
        // answer screen started and returns without waiting.
        AppDriver app = AppDriver.open("Proposal Writer").fill("eTextKeyPoints", "ten beds").write();
        // Exactly one error shows, and it sits on the proposal field, not on the filled key points
        // field.
        assertEquals(Arrays.asList("eTextProposalFor: Please provide proposal details"), app.errors());
        assertNull(app.answerScreen);
    }

    @Test
    public void otherTakesTheTypedText() throws Exception {
        // answered skips the two "Other" choices and checks instead that the typed replacements,
        // "true or false" and "six", reach the prompt and the answer.
        answered("Question Generator", "eTextQuestionOn=planets", "acSelectType=Other", "eTextOtherType=true or false",
                "acSelectOption=Other", "eTextOtherOption=six");
        answered("Book Summary", "eTextTopic=Emma", "acSelectLanguage=Other", "eTextOtherLanguage=Latin");
    }

    @Test
    public void typeVariantsHaveTheirTitles() throws Exception {
        // Each variant entry opens a screen whose toolbar title differs from its base entry's
        // "Create with AI".
        assertEquals("Write an Article", AppDriver.open("Blog Article").title());
        assertEquals("eBook Outline", AppDriver.open("Course eBook Outline").title());
        assertEquals("Write an Article", AppDriver.open("Course Article").title());
    }
}
