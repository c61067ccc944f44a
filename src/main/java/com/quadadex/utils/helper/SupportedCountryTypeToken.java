/*
 * Type token letting Gson decode a SupportedCountry object from JSON.
 */
package com.quadadex.utils.helper;

import com.quadadex.model.SupportedCountry;
import com.google.gson.reflect.TypeToken;

class SupportedCountryTypeToken extends TypeToken<SupportedCountry> {
    public SupportedCountryTypeToken() {
    }
}
