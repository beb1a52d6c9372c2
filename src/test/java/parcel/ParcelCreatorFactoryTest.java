/*
 * Writes a CommentFrame and a TaggedCounter to a Parcel and reads them back through their CREATOR
 * fields. It checks that the copies keep their contents and that newArray returns arrays of the
 * requested length.
 */
package parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import app.component.CommentFrame;
import app.counter.model.TaggedCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorFactoryTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound before
        // createFromParcel can read from the start.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void roundTripsGiveEqualFrameAndSameCounter() {
        CommentFrame frame = new CommentFrame("eng", "note", "hello");
        // The frame is compared with equals, so all three constructor values must survive the
        // round trip.
        assertEquals(frame, roundTrip(frame, CommentFrame.CREATOR));
        assertEquals(3, CommentFrame.CREATOR.newArray(3).length);

        TaggedCounter counter = new TaggedCounter("hits");
        counter.count.addAndGet(5);
        // The copy is a new object, so the label and the count of 5 are compared field by field.
        TaggedCounter copy = roundTrip(counter, TaggedCounter.CREATOR);
        assertEquals("hits", copy.label);
        assertEquals(5, copy.count.get());
        assertEquals(2, TaggedCounter.CREATOR.newArray(2).length);
    }
}
