/*
 * Holds the Android update notice: the download URL, the latest version, whether updating is
 * required, and the message in English and in Arabic. Gson fills it from the hyphenated keys, and
 * each value can also be set directly.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest Android version and whether it is required.
 */
public class AndroidForceUpdate implements java.io.Serializable {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * A primitive, so an absent "need-update" reads as false and no update is demanded.
     */
    @SerializedName("need-update")
    @Expose
    private boolean needUpdate;

    /**
     * Both messages stay null when their keys are absent.
     */
    @SerializedName("message-english")
    @Expose
    private String messageEnglish;

    @SerializedName("message-arabic")
    @Expose
    private String messageArabic;

    public AndroidForceUpdate() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * Returns the same field as isNeedUpdate, so either name gives one answer.
     */
    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getMessageEnglish() {
        return messageEnglish;
    }

    public void setMessageEnglish(String messageEnglish) {
        this.messageEnglish = messageEnglish;
    }

    public String getMessageArabic() {
        return messageArabic;
    }

    public void setMessageArabic(String messageArabic) {
        this.messageArabic = messageArabic;
    }

}
