/*
 * Parcelable OpenGraph link with a title, description, image URI and site name, read after the
 * superclass content. Any of the four fields may be null after reading. writeToParcel must keep
 * the exact field order that the parcel constructor reads.
 */
package app.opengraph;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphLink extends OpenGraphContent {
    public static final Parcelable.Creator<OpenGraphLink> CREATOR = new OpenGraphCreator(0);
    public final String title;
    public final String description;
    public final Uri imageUri;
    public final String siteName;

    public OpenGraphLink(Parcel parcel) {
        super(parcel);
        // The order title, description, imageUri, siteName must match writeToParcel.
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.imageUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.siteName = parcel.readString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        // The URI is written with flag 0 and read back with Uri's class loader.
        parcel.writeParcelable(this.imageUri, 0);
        parcel.writeString(this.siteName);
    }
}
