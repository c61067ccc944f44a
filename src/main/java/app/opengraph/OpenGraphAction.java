/*
 * Parcelable OpenGraph action holding a nested OpenGraphObject and an action type string, after
 * the superclass's own content. The parcel constructor reads these in the same order that
 * writeToParcel writes them. It rebuilds the nested object from a copy of the parceled object's
 * bundle.
 */
package app.opengraph;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphAction extends OpenGraphContent {
    public static final Parcelable.Creator<OpenGraphAction> CREATOR = new OpenGraphCreator(2);
    public final OpenGraphObject object;
    public final String actionType;

    public OpenGraphAction(Parcel parcel) {
        super(parcel);
        // The hub serves as the holder whose target bundle the OpenGraphObject constructor copies.
        CallbackHub callbackHub = new CallbackHub(0);
        Bundle bundle = new Bundle();
        callbackHub.target = bundle;
        OpenGraphObject openGraphObject = (OpenGraphObject) parcel.readParcelable(OpenGraphObject.class.getClassLoader());
        if (openGraphObject != null) {
            Bundle source = openGraphObject.data;
            // The clone is merged into the new bundle, so later changes to this action's copy do
            // not add or remove keys in the parceled object's bundle.
            Bundle bundle2 = (Bundle) source.clone();
            ((Bundle) callbackHub.target).putAll(bundle2);
            bundle.putString("og:type", source.getString("og:type"));
        }
        // The object is never null. When the parcel held none, it wraps an empty bundle.
        this.object = new OpenGraphObject(callbackHub);
        // Reads must follow the write order: superclass data, then the object, then the action
        // type.
        this.actionType = parcel.readString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.object, 0);
        parcel.writeString(this.actionType);
    }
}
