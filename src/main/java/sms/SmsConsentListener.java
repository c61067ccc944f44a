package sms;

import android.content.Intent;

/**
 * Gets the user-consent screen's intent for a retrieved SMS; the screen starts it for its result,
 * which carries the message.
 */
public interface SmsConsentListener {
    void onConsentIntent(Intent consentIntent);
}
