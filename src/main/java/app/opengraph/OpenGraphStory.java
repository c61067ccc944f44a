/*
 * OpenGraph story whose entire state is the inherited bundle, which it can only read from a
 * parcel.
 */
package app.opengraph;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class OpenGraphStory extends OpenGraphBundleBase {
    @NotNull
    public static final Parcelable.Creator<OpenGraphStory> CREATOR = new OpenGraphCreator(3);

    public OpenGraphStory(Parcel parcel) {
        super(parcel);
    }
}
