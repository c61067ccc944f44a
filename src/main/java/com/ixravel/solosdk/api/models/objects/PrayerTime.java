/*
 * Holds one prayer window as Gson maps it: the prayer's name and its start and end, kept as the
 * raw strings received. Nothing here parses or checks them, so comparing times is left to callers.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A prayer time during which stores pause.
 */
public class PrayerTime implements java.io.Serializable {

    @SerializedName("prayer")
    @Expose
    private String prayer;

    @SerializedName("start")
    @Expose
    private String start;

    @SerializedName("end")
    @Expose
    private String end;

    public PrayerTime() {
    }

    public String getPrayer() {
        return prayer;
    }

    public void setPrayer(String prayer) {
        this.prayer = prayer;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

}
