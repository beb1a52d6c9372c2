/*
 * Tests seven tool screens, each opened by its home-list name. The static helper answered from
 * ToolScreensTest takes the tool name and "viewId=value" strings, and gives back the AppDriver it
 * used. When inputs are missing, a test fills fields through AppDriver.open(...).fill(...).write()
 * instead. It then reads errors() as "viewId: message" strings in order, and a null answerScreen
 * shows that no answer screen opened.
 */
package com.coursecreator.ai;

import static com.coursecreator.ai.ToolScreensTest.answered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The last seven tool screens, each opened from the home list: the prompt made from the user's
 * input reaches the answer screen and its answer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WriterScreensTest {

    @Test
    public void academicWriter() throws Exception {
        // There is no assertion here, so the test passes or fails only on what answered does with
        // these three inputs.
        answered("Academic Writer", "eTextTopic=climate policy", "acSelectType=Technical", "acSelectCitation=MLA");
    }

    @Test
    public void bioTakesTheOtherPlatformTextAndNeedsOne() throws Exception {
        AppDriver app = answered("Bio Generator", "eTextBioFor=a baker", "acSelectPlatform=Other",
                "eTextOtherPlatform=Mastodon", "acSelectTone=Friendly");
        // With platform "Other", the text typed in eTextOtherPlatform takes its place in the
        // prompt, and the parts are joined with " & ".
        assertTrue(app.prompt().contains("platform is Mastodon & keep the tone Friendly"));
        // The tone is not "Other", so its free-text field stays hidden even though the platform
        // field's one is used.
        assertFalse(app.screen.findViewById(R.id.tilOtherTone).isShown());

        AppDriver empty = AppDriver.open("Bio Generator").fill("eTextBioFor", "a baker")
                .fill("acSelectPlatform", "Other").write();
        // The list must match exactly, in this order, so one extra, missing or reordered error
        // fails the test.
        assertEquals(Arrays.asList("tilSelectPlatform: Please select at least one",
                "eTextOtherPlatform: Please enter other platform here"), empty.errors());
        assertNull(empty.answerScreen);
    }

    @Test
    public void lyricsAndTheirVariants() throws Exception {
        answered("Lyrics", "eTextKeyPoints=summer road trip", "acSelectGenre=Romance", "acSelectLanguage=Spanish");
        // The home-list name and the screen title differ for these variants, and only the title is
        // checked.
        assertEquals("Create an Outline", AppDriver.open("Lyrics Outline").title());
        assertEquals("Plot Twist Generator", AppDriver.open("Lyrics Plot Twist").title());
    }

    @Test
    public void emailWriterHidesTheReplyField() throws Exception {
        AppDriver app = answered("Email Writer", "eTextKeyPoints=meeting moved to Friday",
                "eTextFromName=Ann", "eTextToName=Bob", "acSelectTone=Formal");
        // The reply field is part of this screen but stays hidden for Email Writer.
        assertFalse(app.screen.findViewById(R.id.tilEmailReply).isShown());
    }

    @Test
    public void emailReplyNeedsTheEmailAndQuotesIt() throws Exception {
        AppDriver empty = AppDriver.open("Email Reply").fill("eTextKeyPoints", "yes at noon").write();
        assertEquals("Reply to an Email", empty.title());
        // Only the email field is reported, so key points alone satisfy every other check on this
        // screen.
        assertEquals(Arrays.asList("eTextEmailReply: Please provide email content for which you want reply"), empty.errors());
        assertNull(empty.answerScreen);

        AppDriver app = answered("Email Reply", "eTextEmailReply=Can we meet?", "eTextKeyPoints=yes at noon");
        // The email text is placed straight into the prompt, with no quotes or separator around
        // it.
        assertTrue(app.prompt().startsWith("Write a reply to this email Can we meet? to "));
    }

    @Test
    public void storyAndItsVariants() throws Exception {
        // Each row pairs a home-list name with the start of the prompt that tool should build. All
        // three rows use the same inputs.
        String[][] cases = {{"Story Writer", "Write a story on"}, {"Story Outline", "Write a story outline"},
                {"Story Plot Twist", "Write a plot twist for a story"}};
        for (String[] entry : cases) {
            AppDriver app = answered(entry[0], "eTextKeyPoints=dragons", "acSelectGenre=Mystery", "acSelectStyle=Epic");
            // Passing the prompt as the message shows the actual prompt when the prefix does not
            // match.
            assertTrue(app.prompt(), app.prompt().startsWith(entry[1]));
        }
    }

    @Test
    public void paragraphTakesTheOtherLengthText() throws Exception {
        answered("Paragraph Writer", "eTextKeyPoints=remote work", "acSelectLength=Other", "eTextOtherLength=two sentences");
    }

    @Test
    public void rewriterNeedsTheTextButNotTheKeyPoints() throws Exception {
        // The rewriter needs only the text and a tone. No key points are filled, yet it still
        // answers.
        assertEquals("AI Rewriter", answered("AI Rewriter", "eTextRewrite=me and him goes home", "acSelectTone=Formal").title());

        AppDriver empty = AppDriver.open("Content Rewriter").write();
        // This variant opens under a general title, unlike AI Rewriter, which keeps its own name.
        assertEquals("Create with AI", empty.title());
        // With nothing filled, only the rewrite text is reported, so no other field on this screen
        // is required.
        assertEquals(Arrays.asList("eTextRewrite: Please provide rewrite for details"), empty.errors());
        assertNull(empty.answerScreen);
    }
}
