package com.quadadex.digitalcoupons;

import java.util.ArrayList;

/**
 * Contract of the digital coupons screen and its rows, as CouponPresenter drives them.
 */
public interface CouponView {

    void showLoadingDialog();

    /** Marks the coupon with uniqueId as being applied (isActive) or not. */
    void setLoading(String uniqueId, boolean isActive);

    void setupTranslations();

    void setupFonts();

    void setupViews();

    void setPresenter(Object presenter);

    void showCoupons(ArrayList campaigns);

    /** A message about the coupon; isError marks a refusal or failure. */
    void showMessage(String message, boolean isError);

    /** The coupon's promotion item was put in the cart (or queued with its campaign). */
    void onPromotionApplied();
}
