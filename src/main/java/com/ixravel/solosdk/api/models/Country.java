/*
 * Holds one country read by Gson from a JSON:API resource: the top-level id and type, and the
 * nested Attributes with name, code, dial code and nationality. Only getters are exposed, so the
 * values come from deserialization alone.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country customers may come from. JSON:API resource of type "countries" with attributes
 * {"name", "code", "dial-code", "nationality"}.
 */
public class Country implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Starts as an empty Attributes, so getAttributes() is not null when the JSON lacks the block;
     * an explicit JSON null would still replace it.
     */
    @SerializedName("attributes")
    @Expose
    private Attributes attributes = new Attributes();

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /** The attributes of a country. */
    public static class Attributes implements java.io.Serializable {

        /**
         * Each attribute defaults to "", so a key missing from the JSON reads as empty rather than
         * null.
         */
        @SerializedName("name")
        @Expose
        private String name = "";

        @SerializedName("code")
        @Expose
        private String code = "";

        @SerializedName("dial-code")
        @Expose
        private String dialCode = "";

        @SerializedName("nationality")
        @Expose
        private String nationality = "";

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getDialCode() {
            return dialCode;
        }

        public String getNationality() {
            return nationality;
        }
    }
}
