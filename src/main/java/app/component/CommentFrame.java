/*
 * Holds an ID3 comment frame, always tagged "COMM", with three possibly null strings: language,
 * description and text. writeToParcel writes them in the same order the Parcel constructor reads
 * them, so both must change together. Equality and hashing cover all three strings and tolerate
 * nulls.
 */
package app.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

import parcel.ParcelCreatorFactory;

public final class CommentFrame extends Id3Frame {

    public static final Parcelable.Creator<CommentFrame> CREATOR = new ParcelCreatorFactory(10);
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(Parcel parcel) {
        super("COMM");
        // The read order must match writeToParcel; swapping two reads would silently exchange
        // those fields.
        this.language = parcel.readString();
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        // Util.areEqual treats two nulls as equal, and a null and a non-null value as different.
        return Util.areEqual(this.description, commentFrame.description) && Util.areEqual(this.language, commentFrame.language) && Util.areEqual(this.text, commentFrame.text);
    }

    @Override
    public final int hashCode() {
        int languageHash = this.language != null ? this.language.hashCode() : 0;
        int descriptionHash = this.description != null ? this.description.hashCode() : 0;
        // 527 is 17 * 31. With all three fields null this gives (0 + 527) * 31 = 16337, then 16337
        // * 31 + 0 = 506447.
        int partial = (((languageHash + 527) * 31) + descriptionHash) * 31;
        return partial + (this.text != null ? this.text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf counts a null field as the four characters of "null", matching what
        // append writes.
        StringBuilder sb = new StringBuilder(id.length() + 25 + String.valueOf(language).length() + String.valueOf(description).length());
        sb.append(id);
        sb.append(": language=");
        sb.append(language);
        sb.append(", description=");
        sb.append(description);
        sb.append(", text=");
        sb.append(this.text);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }
}
