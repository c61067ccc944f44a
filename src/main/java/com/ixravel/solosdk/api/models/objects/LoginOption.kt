package com.ixravel.solosdk.api.models.objects

/** How customers of an application sign in. */
enum class LoginOption(val value: String) {
    EMAIL("email"),
    MOBILE_NUMBER("mobile-number");
}
