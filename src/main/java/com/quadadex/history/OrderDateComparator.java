/*
 * Sorts OrderHistory entries by their createdAt timestamp, taking the direction from an
 * OrderCartPresenter's ready flag. The owner is read differently by kind: kind 0 expects an
 * OrderHistoryCallback and reaches the presenter through it, and every other kind expects the
 * presenter itself. Both paths parse the two timestamps with a new formatter on each call and
 * return 0, meaning equal, when either timestamp fails to parse.
 */
package com.quadadex.history;

import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderDateComparator implements Comparator {
    /**
     * 0 selects the callback-owned path; any other value falls through to the presenter-owned code
     * after the switch.
     */
    public final int kind;
    public final Object owner;

    public OrderDateComparator(Object object, int n) {
        this.kind = n;
        this.owner = object;
    }

    // Orders by creation date; newest first when the presenter's flag is set.
    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                OrderHistory orderHistory = (OrderHistory)object;
                OrderHistory orderHistory2 = (OrderHistory)object2;
                int n = 0;
                try {
                    int n2;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    // The pattern has no zone field, so timestamps are read as UTC;
                    // DateFormat.parse(String) does not need to consume the whole string, so
                    // anything after the seconds is ignored.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));


                    Date date = simpleDateFormat.parse(orderHistory.getCreatedAt());
                    Date date2 = simpleDateFormat.parse(orderHistory2.getCreatedAt());


                    if (((OrderHistoryCallback)this.owner).presenter.ready) {
                        // Example: if the first order was created earlier, date2.compareTo(date)
                        // is positive, so the first order sorts after the second.
                        n2 = date2.compareTo(date);
                        n = n2;

                    } else {
                        n2 = date.compareTo(date2);
                        n = n2;

                    }
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }

                return n;
            }
        }

        OrderHistory orderHistory = (OrderHistory)object;
        OrderHistory orderHistory3 = (OrderHistory)object2;
        int n = 0;
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date date = simpleDateFormat.parse(orderHistory.getCreatedAt());
            Date date3 = simpleDateFormat.parse(orderHistory3.getCreatedAt());
            if (((OrderCartPresenter)this.owner).ready) {
                n = date3.compareTo(date);

            } else {
                n = date.compareTo(date3);

            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }

        return n;
    }
}
