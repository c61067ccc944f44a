/*
 * Computes the request signature digest, an HMAC-SHA256 keyed by a shared string from preferences
 * or by a per-environment default, rendered as lowercase hex and then Base64. The default key and
 * the remote config key name are chosen by the same ordered checks: URL substrings first, then
 * staging, then preprod, then the generic entry. The first check that matches wins.
 */
package com.quadadex.util.hmac

import android.util.Base64
import com.quadadex.util.obfuscator.Keychain
import com.quadadex.util.obfuscator.reveal
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacUtil {

    @JvmStatic
    fun encrypt(data: String?): String {
        // A new Mac is built and keyed on every call, so a changed preference takes effect on the
        // next signature.
        val mac = Mac.getInstance("HmacSHA256").apply {
            // Get shared string from shared preferences, if value does not exist for this key use the environment default
            val defaultSharedString = getDefaultSharedStringConfig()
            // When the preference is absent, getString returns the default itself, which is then
            // Base64-decoded like a stored value; the default is used undecoded only if this
            // result is empty.
            val sharedString = AppPreferences.getInstance().prefs.getString("SharedStringConfig", defaultSharedString)

            // decode the base64 value if one is present
            val decodedSharedString =
                if (!sharedString.isNullOrEmpty()) String(Base64.decode(sharedString, Base64.DEFAULT)) else defaultSharedString
            init(
                SecretKeySpec(
                    decodedSharedString.toByteArray(),
                    "HmacSHA256"
                )
            )
        }

        // Null and the text "null" in any letter case both sign as an empty message.
        val message =
            if (data != null && !data.equals("null", ignoreCase = true)) data.toByteArray()
            else "".toByteArray()

        // The 32-byte MAC becomes 64 hex characters, whose ASCII bytes Base64-encode without line
        // breaks into an 88-character string.
        return Base64.encodeToString(
            mac.doFinal(message).bytesToHex().toByteArray(),
            Base64.NO_WRAP
        )
    }

    private fun ByteArray.bytesToHex(): String {
        val hexArray = "0123456789abcdef".toCharArray()
        val hexChars = CharArray(this.size * 2)
        this.forEachIndexed { j, byte ->
            val v = byte.toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    //value of the shared string changes for every environment, get the default value depending
    //on the environment from the keychain. It is used when no value is stored in the preferences
    private fun getDefaultSharedStringConfig(): String {
        // Branches are tried top to bottom and the first match wins, so staging and preprod are
        // checked only when none of the URL substrings occurs.
        return when {
            "https://api.service.example/".lowercase().contains("dev-api") ->
                reveal(Keychain.SHARED_STRING_CONFIG_DEVELOP)
            "https://api.service.example/".lowercase().contains("marketing") ->
                reveal(Keychain.SHARED_STRING_CONFIG_MARKETING)
            "https://api.service.example/".lowercase().contains("merchant") ->
                reveal(Keychain.SHARED_STRING_CONFIG_MERCHANT)
            "https://api.service.example/".lowercase().contains("consumer") ->
                reveal(Keychain.SHARED_STRING_CONFIG_CONSUMER)
            "https://api.service.example/".lowercase().contains("kiosk") ->
                reveal(Keychain.SHARED_STRING_CONFIG_KIOSK)
            AppUtils.isStaging() -> reveal(Keychain.SHARED_STRING_CONFIG_STAGING)
            AppUtils.isPreprodApi() -> reveal(Keychain.SHARED_STRING_CONFIG_PREPROD)
            else -> reveal(Keychain.SHARED_STRING_CONFIG)
        }
    }

    //key used in the app to get the shared string from the remote config
    @JvmStatic
    fun getSharedStringRemoteConfigKey(): String {
        // Uses the same branch order as the default shared string, so both pick entries for the
        // same environment.
        return reveal(
            when {
                "https://api.service.example/".lowercase().contains("dev-api") ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_DEVELOP_KEY
                "https://api.service.example/".lowercase().contains("marketing") ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_MARKETING_KEY
                "https://api.service.example/".lowercase().contains("merchant") ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_MERCHANT_KEY
                "https://api.service.example/".lowercase().contains("consumer") ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_CONSUMER_KEY
                "https://api.service.example/".lowercase().contains("kiosk") ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_KIOSK_KEY
                AppUtils.isStaging() ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_STAGING_KEY
                AppUtils.isPreprodApi() ->
                    Keychain.SHARED_PROJECT_REMOTE_CONFIG_PREPROD_KEY

                else -> Keychain.SHARED_PROJECT_REMOTE_CONFIG_KEY
            }
        )
    }
}
