/*
 * Orders loyalty transactions and date-group labels for LoyaltyPresenter.groupTransactionsByDate.
 * Kind 0 compares transactions by their createdAt timestamps, and any other kind compares "MMMM
 * dd, yyyy" labels. Both parse in GMT and swap operands when the presenter's newestFirst is true,
 * so the flag is read at the moment sorting runs.
 */
package com.quadadex.loyalty;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TransactionDateComparator implements Comparator {
    public final LoyaltyPresenter presenter;
    public final int kind;

    public TransactionDateComparator(LoyaltyPresenter loyaltyPresenter, int kind) {
        this.kind = kind;
        this.presenter = loyaltyPresenter;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                LoyaltyTransaction loyaltyTransaction = (LoyaltyTransaction) o;
                LoyaltyTransaction loyaltyTransaction2 = (LoyaltyTransaction) o2;
                try {
                    // A new formatter per call means no SimpleDateFormat instance is shared
                    // between comparisons.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date parse = simpleDateFormat.parse(loyaltyTransaction.getCreatedAt());
                    Date parse2 = simpleDateFormat.parse(loyaltyTransaction2.getCreatedAt());
                    // Date.compareTo returns −1, 0 or 1. With newestFirst, a 10:00 transaction
                    // against a 09:00 one on the same day gives −1, so the later one sorts first.
                    int compareTo = this.presenter.newestFirst ?
                            parse2.compareTo(parse) :
                            parse.compareTo(parse2);
                    return compareTo;
                }
                catch (ParseException e) {
                    e.printStackTrace();
                    // An unparseable timestamp makes the pair compare as equal rather than failing
                    // the sort.
                    return 0;
                }
            }
            default: {
                String string = (String) o;
                String string2 = (String) o2;
                try {
                    // Parses labels with the same pattern groupTransactionsByDate formats them
                    // with.
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
                    simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    Date parse3 = simpleDateFormat2.parse(string);
                    Date parse4 = simpleDateFormat2.parse(string2);
                    int compareTo2 = this.presenter.newestFirst ?
                            parse4.compareTo(parse3) :
                            parse3.compareTo(parse4);
                    return compareTo2;
                }
                catch (ParseException e2) {
                    e2.printStackTrace();
                    // A label that doesn't parse, such as a raw date kept after a parse failure,
                    // compares as equal.
                    return 0;
                }
            }
        }
    }
}
