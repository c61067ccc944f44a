/*
 * Parcelable shared image: an extras bundle, an optional bitmap, an optional URL, a local flag and
 * a caption. writeToParcel writes the fields in the same order that the parcel constructor reads
 * them. The extras are written through writeExtras.
 */
package app.opengraph;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ShareImage implements Parcelable {
    public static final Parcelable.Creator<ShareImage> CREATOR = new OpenGraphCreator(4);
    public final Bundle extras;
    public final Bitmap image;
    public final Uri imageUrl;
    public final boolean isLocal;
    public final String caption;

    public ShareImage(Parcel parcel) {
        this.extras = parcel.readBundle();
        this.image = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.imageUrl = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        // The flag travels as one byte: 1 for true, 0 for false. Any nonzero byte reads back as
        // true.
        this.isLocal = parcel.readByte() != 0;
        this.caption = parcel.readString();
    }

    public final void writeExtras(Parcel parcel, int i) {
        parcel.writeBundle(this.extras);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The extras must come first because the parcel constructor reads the bundle before
        // anything else.
        writeExtras(parcel, i);
        parcel.writeParcelable(this.image, 0);
        parcel.writeParcelable(this.imageUrl, 0);
        parcel.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        parcel.writeString(this.caption);
    }
}
