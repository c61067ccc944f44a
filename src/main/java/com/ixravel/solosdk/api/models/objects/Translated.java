package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text in the languages the app offers. JSON: {"en": "...", "ar": "...", "fr": "..."}.
 */
public class Translated implements java.io.Serializable {

    @SerializedName("en")
    @Expose
    private String english;

    @SerializedName("ar")
    @Expose
    private String arabic;

    @SerializedName("fr")
    @Expose
    private String french;

    public Translated() {
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getFrench() {
        return french;
    }

    public void setFrench(String french) {
        this.french = french;
    }

    /**
     * The text in the given language (a code such as "en-us", "ar" or "fr", or a Locale), falling
     * back to English.
     */
    public String getValue(Object language) {
        String code = language == null ? "" : language.toString().toLowerCase();
        String value = null;
        if (code.startsWith("ar")) {
            value = arabic;
        } else if (code.startsWith("fr")) {
            value = french;
        }
        return value == null || value.isEmpty() ? (english == null ? "" : english) : value;
    }

}
