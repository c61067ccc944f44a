package sms;

/**
 * Gets the code the SMS receiver read from a retrieved message, or "Timeout".
 */
public interface OTPReceiveListener {
    void onOTPReceived(String otp);
}
