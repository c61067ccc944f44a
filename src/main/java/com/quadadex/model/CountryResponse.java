/*
 * Gson target for a response whose "data" key holds the countries; an absent key leaves the empty
 * list in place.
 */
package com.quadadex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryResponse {

    @SerializedName("data")
    public List<Country> data = new ArrayList<>();

    public CountryResponse() {
    }
}
