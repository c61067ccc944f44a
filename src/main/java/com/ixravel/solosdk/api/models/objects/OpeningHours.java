/*
 * Holds one weekday's opening state as Gson reads it: a closed flag plus open and close times kept
 * as text.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opening hours of one weekday ("HH:mm").
 */
public class OpeningHours implements java.io.Serializable {

    @SerializedName("closed")
    @Expose
    private boolean closed;

    /**
     * Times stay Strings and are never parsed here, so any text in the payload passes through
     * unchanged.
     */
    @SerializedName("open")
    @Expose
    private String open;

    @SerializedName("close")
    @Expose
    private String close;

    public OpeningHours() {
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    /**
     * Reports the boolean flag only; getClosed below returns the closing-time text, and setClosed
     * writes this flag, not the time.
     */
    public boolean isClosed() {
        return closed;
    }

    /** The closing time: the store rows show getOpen() - getClosed(). */
    public String getClosed() {
        return close;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

}
