/*
 * OpenGraph object whose entire state is the inherited bundle, built from a parcel or copied from
 * a CallbackHub.
 */
package app.opengraph;

import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphObject extends OpenGraphBundleBase {
    public static final Parcelable.Creator<OpenGraphObject> CREATOR = new OpenGraphCreator(1);

    public OpenGraphObject(Parcel parcel) {
        super(parcel);
    }

    public OpenGraphObject(CallbackHub callbackHub) {
        super(callbackHub);
    }
}
