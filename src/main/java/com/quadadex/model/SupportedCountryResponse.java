/*
 * Gson target for a response whose "data" key holds SupportedCountry entries; an absent key leaves
 * the empty list in place.
 */
package com.quadadex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SupportedCountryResponse {
    @SerializedName("data")
    public List<SupportedCountry> data = new ArrayList<>();
    public SupportedCountryResponse() {
    }
}
