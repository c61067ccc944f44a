/*
 * Holds the two strings a reward redemption shows, the reward code and the QR code content, as
 * Gson maps them. Both are kept exactly as received and are null when their key is absent.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The code a reward redemption shows.
 */
public class QrData implements java.io.Serializable {

    @SerializedName("reward-code")
    @Expose
    private String rewardCode;

    @SerializedName("qr-code")
    @Expose
    private String qrCode;

    public QrData() {
    }

    public String getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(String rewardCode) {
        this.rewardCode = rewardCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

}
