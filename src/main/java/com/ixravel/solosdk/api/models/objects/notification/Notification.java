/*
 * Wraps a notification as an id plus its content.
 */
package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification of the customer. JSON:API type "notifications".
 */
public class Notification implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Read from the "attributes" key although the field is named notifData; null when the JSON has
     * no such object.
     */
    @SerializedName("attributes")
    @Expose
    private NotifData notifData;

    public Notification() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NotifData getNotifData() {
        return notifData;
    }

    public void setNotifData(NotifData notifData) {
        this.notifData = notifData;
    }

}
