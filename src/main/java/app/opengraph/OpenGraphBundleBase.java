/*
 * Parcelable base that keeps all OpenGraph data in one Bundle, copied either from a CallbackHub's
 * target or from a parcel, and written back as a single bundle.
 */
package app.opengraph;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class OpenGraphBundleBase implements Parcelable {
    public final Bundle data;

    public OpenGraphBundleBase(CallbackHub callbackHub) {
        // clone is shallow, so keys are copied but the values themselves are shared with the hub's
        // bundle.
        this.data = (Bundle) ((Bundle) callbackHub.target).clone();
    }

    public OpenGraphBundleBase(Parcel parcel) {
        this.data = parcel.readBundle(CallbackHub.class.getClassLoader());
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.data);
    }
}
