package com.quadadex.loyalty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The expiry of a point redemption, sent by the backend as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
final class RedemptionExpiry {

    private RedemptionExpiry() {
    }

    /** The expiry in epoch milliseconds; 0 when the text is not a date in that form. */
    static long toMillis(String expiresAt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(expiresAt);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
