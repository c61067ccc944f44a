/*
 * Picks a locale-dependent application name and builds the country list. Flags come from the
 * bundled countries.json asset, keyed by lowercase code. Names, codes, dial codes and
 * nationalities come from a JSON string saved in shared preferences. The result contains only
 * countries present in that saved data.
 */
@file:JvmName("CountryUtilKt")

package com.quadadex.utils.helper.country

import android.content.Context
import com.quadadex.model.Country
import com.quadadex.model.CountryResponse
import com.quadadex.model.SupportedCountry
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import org.json.JSONObject

/**
 * Only the exact tags en-us and fr select English and French; every other tag, such as en-gb,
 * falls back to the Arabic name.
 */
fun SupportedCountry.getApplicationNameDefault(): String {
    val languageTag = LocaleHelper.getInstance().getLanguageTag()
    return if (languageTag == "en-us"
    ) applicationNameDefaultEn else if (languageTag == "fr"
    ) applicationNameDefaultFr else applicationNameDefaultAr
}


fun getCountriesFromApi(context: Context): List<Country> {
    var jsonObject = AppUtils.loadJsonFromAssets(context, "countries.json")
    if (jsonObject == null) {
        jsonObject = AppUtils.loadJsonFromAssets(context, "countries.json")
    }
    var countries = listOf<com.quadadex.model.Country>()
    if (jsonObject != null) {
        val response = try {
            Gson().fromJson(
                jsonObject.toString(),
                CountryResponse::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        countries = response!!.data
    }
    val countriesNew = java.util.ArrayList<Country>()
    // Maps each lowercase code to its flag, so an asset entry "FR" serves a saved country coded
    // "fr"; a later duplicate code overwrites the earlier flag.
    val map = HashMap<String, String>()
    for (country in countries) {
        map[country.code.lowercase()] = country.flag
    }
    try {
        val jsonStr: String? = AppPreferences.getInstance().sharedPreferences
            .getString("is_first_open_for_user", null)
        // With no saved string the function returns an empty list, whatever the asset holds.
        if (jsonStr != null) {
            val countriesResponse = JSONObject(jsonStr)
            val countriesJsonArray = countriesResponse.getJSONArray("data")
            val countriesList: List<com.ixravel.solosdk.api.models.Country> =
                GsonProvider.getGson().fromJson(
                    countriesJsonArray.toString(),
                    object :
                        TypeToken<List<com.ixravel.solosdk.api.models.Country>>() {}.type
                )
            for (countryData in countriesList) {
                val name = countryData.attributes.name
                var flag = ""
                // A code absent from the asset yields an empty flag rather than skipping the
                // country.
                if (map.containsKey(countryData.attributes.code.lowercase())) flag =
                    map[countryData.attributes.code.lowercase()] ?: ""
                val code = countryData.attributes.code
                val dialCode = countryData.attributes.dialCode
                val nationality = countryData.attributes.nationality
                countriesNew.add(Country(name, flag, code, dialCode, nationality))
            }
        }
    } catch (e: Exception) {
        // Any parse failure is printed and swallowed; countries added before it stay in the
        // returned list.
        e.printStackTrace()
    }
    return countriesNew
}
