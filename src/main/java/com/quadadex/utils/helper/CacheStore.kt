/*
 * Reads values kept in the private "Cache" preferences file: a Gson-serialised Application and a
 * JSON object of translations. Each translation key maps to an object holding one string per
 * locale code, en_US, fr and ar_SA. The current LocaleHelper language picks which string is
 * returned.
 */
package com.quadadex.utils.helper

import android.content.Context
import com.ixravel.solosdk.api.models.objects.Application
import json.GsonProvider
import org.json.JSONException
import org.json.JSONObject

class CacheStore(val context:Context) {

    fun getCachedApplication(): Application? {
        val sharedPreferences =context.getSharedPreferences("Cache", Context.MODE_PRIVATE)
        val appDataCached = sharedPreferences.getString("Application", null)
        return if (appDataCached != null) {
            // Gson rebuilds the Application through ApplicationTypeToken; malformed stored JSON
            // throws from Gson instead of returning null.
            GsonProvider.getGson().fromJson<Application>(appDataCached, com.quadadex.utils.helper.ApplicationTypeToken().type)
        } else {
            null
        }
    }

    /**
     * Any gap returns defaultValue: no stored translations, unparsable JSON, an unknown key, or an
     * entry without the current locale's string, since getString then throws. Worked: with English
     * active, {"hello":{"en_US":"Hi"}} gives Hi for hello, while with French active it gives the
     * default.
     */
    fun getTranslation(key: String, defaultValue: String): String {
        val sharedPreferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE)
        val translations = sharedPreferences.getString("Translations", null)

        if (translations != null) {
            try {
                val translationsObject = JSONObject(translations)
                if (translationsObject.has(key)) {
                    val translationsData = translationsObject.getJSONObject(key)
                    var language = "ar_SA"
                    if (translationsData != null) {
                        // Languages other than English and French read the ar_SA string.
                        language = when {
                            LocaleHelper.getInstance().isEnglish() -> {
                                translationsData.getString("en_US")
                            }
                            LocaleHelper.getInstance().isFrench() -> {
                                translationsData.getString("fr")
                            }
                            else -> {
                                translationsData.getString("ar_SA")
                            }
                        }
                        return language

                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return defaultValue
    }
}
