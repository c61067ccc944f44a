/*
 * Holds one allowed country's name, code and dial code, filled by Gson from the annotated keys or
 * through the setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country customers may sign up from.
 */
public class AllowedCountries implements java.io.Serializable {

    /**
     * No field has a default, so a key missing from the JSON leaves it null, unlike Country's
     * attributes, which default to "".
     */
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("dial-code")
    @Expose
    private String dialCode;

    public AllowedCountries() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

}
