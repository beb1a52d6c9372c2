/*
 * Writes two parcelables back to back into one Parcel and reads them in the same order. Each
 * creator reads from the parcel's current position, so the read order must match the write order.
 * It then prints the copies and a caught CodedException's message, code and cause.
 */
package examples;

import android.os.Parcel;

import app.component.CommentFrame;
import app.counter.model.TaggedCounter;
import app.exception.CodedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CommentFrame and a TaggedCounter through a Parcel, and a CodedException thrown and caught. */
@RunWith(RobolectricTestRunner.class)
public class ParcelExample {

    @Test
    public void run() {
        CommentFrame frame = new CommentFrame("eng", "review", "A fine recording.");
        TaggedCounter counter = new TaggedCounter("plays");
        // The copy's printed count shows whether this 42 survives the trip through the parcel.
        counter.count.addAndGet(42);

        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        counter.writeToParcel(parcel, 0);
        // Rewinding is needed because writing left the position after the data; reads from there
        // would find nothing.
        parcel.setDataPosition(0);
        CommentFrame frameCopy = CommentFrame.CREATOR.createFromParcel(parcel);
        TaggedCounter counterCopy = TaggedCounter.CREATOR.createFromParcel(parcel);
        // Recycled only after both reads, since a recycled parcel must not be read again.
        parcel.recycle();

        System.out.println("frame read back: " + frameCopy + " (equal: " + frame.equals(frameCopy) + ")");
        System.out.println("counter read back: " + counterCopy.label + " = " + counterCopy.count.get());

        try {
            throw new CodedException("parcel failed", new IllegalStateException("bad data"));
        } catch (CodedException e) {
            System.out.println("caught: " + e.getMessage() + ", code " + e.code + ", cause " + e.getCause());
        }
    }
}
