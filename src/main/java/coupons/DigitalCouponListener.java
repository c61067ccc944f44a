package coupons;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What a digital coupon row acts through when its "avail" button is tapped: the hosting activity
 * (for dialogs) and the coupons screen (for its presenter).
 */
public final class DigitalCouponListener {
    public final Context context;
    public final Fragment fragment;

    public DigitalCouponListener(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
}
