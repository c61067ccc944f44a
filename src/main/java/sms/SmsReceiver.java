package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives SMS_RETRIEVED for the verification screens. With the user-consent API the consent
 * screen's intent goes to listener (the screen starts it for its result); with the retriever API
 * the six-digit code of the message goes to the OTP listener, and "Timeout" when the wait ran out.
 */
public final class SmsReceiver extends BroadcastReceiver {
    public final int kind;
    public SmsConsentListener listener;
    public OTPReceiveListener otpListener;

    public SmsReceiver(int kind) {
        this.kind = kind;
    }

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS: {
                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                if (consentIntent != null && listener != null) {
                    listener.onConsentIntent(consentIntent);
                }
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null && otpListener != null) {
                    // The last standalone six-digit number of the message is the code.
                    String code = "";
                    Matcher matcher = Pattern.compile("\\b\\d{6}\\b").matcher(message);
                    while (matcher.find()) {
                        code = matcher.group(0);
                    }
                    otpListener.onOTPReceived(code);
                }
                break;
            }
            case CommonStatusCodes.TIMEOUT: {
                if (otpListener != null) {
                    otpListener.onOTPReceived("Timeout");
                }
                break;
            }
            default:
                break;
        }
    }
}
