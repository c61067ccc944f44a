package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** How customers of an application sign in. */
enum class LoginOption(val value: String) {
    @SerializedName("email")
    EMAIL("email"),
    @SerializedName("mobile-number")
    MOBILE_NUMBER("mobile-number");
}
