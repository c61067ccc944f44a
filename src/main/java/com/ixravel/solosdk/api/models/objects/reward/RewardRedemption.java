/*
 * Gson model of the reply to a reward redemption: the redemption id and a QrData object read from
 * "qr-data". Both stay null when their keys are absent.
 */
package com.ixravel.solosdk.api.models.objects.reward;

import com.ixravel.solosdk.api.models.objects.QrData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to redeeming a reward.
 */
public class RewardRedemption implements java.io.Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("qr-data")
    @Expose
    private QrData qrData;

    public RewardRedemption() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public QrData getQrData() {
        return qrData;
    }

    public void setQrData(QrData qrData) {
        this.qrData = qrData;
    }

}
