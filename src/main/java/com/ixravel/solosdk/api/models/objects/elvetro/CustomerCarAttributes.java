/*
 * Holds a customer car's details as plain strings: the plate, the maker by id, name and image
 * link, and the colour.
 */
package com.ixravel.solosdk.api.models.objects.elvetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a customer car.
 */
public class CustomerCarAttributes implements java.io.Serializable {

    @SerializedName("plate-number")
    @Expose
    public String plateNumber;

    @SerializedName("car-maker-name")
    @Expose
    public String carMakerName;

    /**
     * The maker's name and image link are stored on the car itself alongside the id; nothing here
     * keeps the three in step with a CarMaker record.
     */
    @SerializedName("car-maker-id")
    @Expose
    public String carMakerId;

    @SerializedName("car-maker-image-uri")
    @Expose
    public String carMakerImageUri;

    /**
     * A single string, not a CarColor; this class does not say whether it holds a colour name, an
     * id or a hex value.
     */
    @SerializedName("color")
    @Expose
    public String color;

    public CustomerCarAttributes() {
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarMakerName() {
        return carMakerName;
    }

    public void setCarMakerName(String carMakerName) {
        this.carMakerName = carMakerName;
    }

    public String getCarMakerId() {
        return carMakerId;
    }

    public void setCarMakerId(String carMakerId) {
        this.carMakerId = carMakerId;
    }

    public String getCarMakerImageUri() {
        return carMakerImageUri;
    }

    public void setCarMakerImageUri(String carMakerImageUri) {
        this.carMakerImageUri = carMakerImageUri;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
