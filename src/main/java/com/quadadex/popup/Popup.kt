/*
 * Holds one popup's label, button text, image address and action, filled from JSON whose
 * hyphenated keys map to properties through SerializedName, and passed between Android components
 * as a Parcelable. The secondary constructor and writeToParcel must handle the five strings in the
 * same order.
 */
package com.quadadex.popup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Popup(
        @SerializedName("action-type")
        val actionType: String?,

        @SerializedName("action-value")
        val actionValue: String?,

        @SerializedName("button-label")
        val buttonLabel: String?,

        @SerializedName("label")
        val label: String?,

        @SerializedName("image-uri")
        val imageUri: String?
) : Parcelable {

    /**
     * Reads the strings in the exact order writeToParcel wrote them. Any reordering on either side
     * would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.actionType)
        dest.writeString(this.actionValue)
        dest.writeString(this.buttonLabel)
        dest.writeString(this.label)
        dest.writeString(this.imageUri)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = object : Parcelable.Creator<Popup> {
            override fun createFromParcel(source: Parcel): Popup = Popup(source)
            override fun newArray(size: Int): Array<Popup?> = arrayOfNulls(size)
        }
    }
}
