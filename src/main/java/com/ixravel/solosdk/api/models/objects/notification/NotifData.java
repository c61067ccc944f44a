/*
 * Holds a notification's content: a localized title and message, an image link, creation and read
 * times, and an action given as a type and a value.
 */
package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.Expose;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.google.gson.annotations.SerializedName;

/**
 * The content of a notification.
 */
public class NotifData implements java.io.Serializable {

    /**
     * The time arrives as a string and is kept unparsed, as createdAt is. It is null when the JSON
     * has no "read-at" key or sends null.
     */
    @SerializedName("read-at")
    @Expose
    private String readAt;

    /**
     * Both title and message are Translated, so the text for a language comes from getValue with
     * its English fallback.
     */
    @SerializedName("title")
    @Expose
    private Translated title;

    @SerializedName("message")
    @Expose
    private Translated message;

    @SerializedName("image-uri")
    @Expose
    private String imageUri;

    @SerializedName("created-at")
    @Expose
    private String createdAt;

    /**
     * Type and value are separate strings; this class does not tie a given type to the meaning of
     * its value.
     */
    @SerializedName("action-type")
    @Expose
    private String actionType;

    @SerializedName("action-value")
    @Expose
    private String actionValue;

    public NotifData() {
    }

    public Translated getTitle() {
        return title;
    }

    public void setTitle(Translated title) {
        this.title = title;
    }

    public Translated getMessage() {
        return message;
    }

    public void setMessage(Translated message) {
        this.message = message;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

}
