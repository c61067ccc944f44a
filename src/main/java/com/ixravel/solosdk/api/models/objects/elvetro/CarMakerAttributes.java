/*
 * Holds a car maker's name and image link, both strings from the JSON.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a car maker.
 */
public class CarMakerAttributes implements java.io.Serializable {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Public, unlike name, so it can be read directly or through getImageUri.
     */
    @SerializedName("image-uri")
    @Expose
    public String imageUri;

    public CarMakerAttributes() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

}
