/*
 * Gson-filled attribute block of a campaign, read as part of Campaign's parse, with each field
 * matching a hyphenated JSON key. getName(Object) picks between the translated name and the plain
 * name.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a Campaign resource.
 */
public class CampaignAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("translated-name")
    @Expose
    private Translated translatedName;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("image-uri")
    @Expose
    private String imageUri;

    @SerializedName("promotion-id")
    @Expose
    private String promotionId;

    /**
     * Primitive, so a response without "eligible" reads as false. isEligible and getEligible both
     * return it.
     */
    @SerializedName("eligible")
    @Expose
    private boolean eligible;

    @SerializedName("code")
    @Expose
    private String code;

    public CampaignAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Translated getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(Translated translatedName) {
        this.translatedName = translatedName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean getEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The name in the given language. */
    public String getName(Object language) {
        // The choice rests only on whether a translated-name object arrived. When it did, whatever
        // its getValue returns for the language is returned as is and name is not consulted. The
        // plain name is used only when translatedName is null.
        return translatedName != null ? translatedName.getValue(language) : name;
    }

}
