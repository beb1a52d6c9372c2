/*
 * Both createFromParcel and newArray switch on the number passed to the constructor, so one class
 * serves two parcelable types. Any other number is accepted when the factory is built, but it
 * throws IllegalStateException on first use. A bad number therefore shows up only when a parcel is
 * read or an array is made.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.component.CommentFrame;
import app.counter.model.TaggedCounter;

/**
 * Parcelable.Creator chosen by a number: 10 makes CommentFrames, 13 TaggedCounters.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreatorFactory implements Parcelable.Creator {
    private final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 10:
                return new CommentFrame(parcel);
            case 13:
                return new TaggedCounter(parcel);
            default:
                throw new IllegalStateException("No parcelable for " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // These cases must match createFromParcel's, so that arrays hold the objects it makes. A
        // number added to one switch needs adding to the other.
        switch (type) {
            case 10:
                return new CommentFrame[size];
            case 13:
                return new TaggedCounter[size];
            default:
                throw new IllegalStateException("No parcelable for " + type);
        }
    }
}
