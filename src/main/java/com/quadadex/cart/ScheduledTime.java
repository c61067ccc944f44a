package com.quadadex.cart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Scheduled order times go to the server in GMT, to the minute, in the same "yyyy-MM-dd HH:mm"
 * shape as the time of an order placed now.
 */
public final class ScheduledTime {
    private ScheduledTime() {
    }

    /** A local "yyyy-MM-dd HH:mm:ss" as GMT "yyyy-MM-dd HH:mm"; text of another shape is kept. */
    public static String toUtc(String localTime) {
        try {
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            utc.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            return utc.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(localTime));
        } catch (ParseException e) {
            return localTime;
        }
    }
}
