/*
 * Pairs a label with a long counter and carries both across a Parcel.
 */
package app.counter.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreatorFactory;

import java.util.concurrent.atomic.AtomicLong;

public final class TaggedCounter implements Parcelable {
    public static final Parcelable.Creator<TaggedCounter> CREATOR = new ParcelCreatorFactory(13);

    public final String label;

    /**
     * AtomicLong lets several threads change the count without losing updates; parceling writes a
     * snapshot taken with get().
     */
    public final AtomicLong count;

    /**
     * Reads in the same order writeToParcel writes, label then count, so the two must change
     * together.
     */
    public TaggedCounter(final Parcel parcel) {

        this.label = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

    public TaggedCounter(final String label) {
        this.label = label;
        this.count = new AtomicLong(0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        out.writeString(this.label);
        out.writeLong(this.count.get());
    }
}
