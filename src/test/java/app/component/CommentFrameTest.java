/*
 * Checks that CommentFrame equality and hashing depend on all three constructor arguments
 * (language, description, text) with null allowed in each, and that toString prints a frame id
 * followed by the three fields.
 */
package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentFrameTest {

    @Test
    public void equalityAndHashCoverTheThreeFields() {
        CommentFrame frame = new CommentFrame("eng", "note", "hello");
        assertEquals(frame, new CommentFrame("eng", "note", "hello"));
        assertNotEquals(frame, new CommentFrame("deu", "note", "hello"));
        assertNotEquals(frame, new CommentFrame("eng", "other", "hello"));
        assertNotEquals(frame, new CommentFrame("eng", "note", "bye"));
        assertEquals(new CommentFrame(null, null, null), new CommentFrame(null, null, null));
        // A null language on one side and "eng" on the other must count as different, so a null is
        // compared as a value rather than skipped.
        assertNotEquals(frame, new CommentFrame(null, "note", "hello"));
        // The expected hash starts at 527 (17 * 31) and folds in each field as h * 31 +
        // field.hashCode(), in the order language, description, text.
        assertEquals(((527 + "eng".hashCode()) * 31 + "note".hashCode()) * 31 + "hello".hashCode(),
                frame.hashCode());
        // Each null field adds 0, so the hash is 527 * 31 * 31 = 506447.
        assertEquals(527 * 31 * 31, new CommentFrame(null, null, null).hashCode());
    }

    @Test
    public void toStringListsIdAndFields() {
        // A null description prints as the word null.
        assertEquals("COMM: language=eng, description=null, text=hello",
                new CommentFrame("eng", null, "hello").toString());
    }
}
