package com.quadadex.database.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.Translated
import kotlinx.parcelize.Parcelize

/** A stored text in the app's languages, as the menu JSON gives it. */
@Parcelize
data class TranslatedEntity(
    @SerializedName("en") var english: String? = null,
    @SerializedName("ar") var arabic: String? = null,
    @SerializedName("fr") var french: String? = null,
) : Parcelable

/** The text as the app's models hold it; a missing text gives an empty one. */
fun TranslatedEntity?.toDomain(): Translated = Translated().also {
    it.english = this?.english
    it.arabic = this?.arabic
    it.french = this?.french
}
