/*
 * Declares what the cart presenter and its response callbacks can show on the cart screen: items,
 * totals, VAT, discounts, campaigns, coupons, promotion and free items, upsell, errors and
 * messages, plus loading and empty-cart states.
 */
package com.quadadex.cart;

import android.text.SpannedString;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface CartView extends BaseView {

    void setLoading(boolean isLoading);

    void showPromotions(List couponPromotions,
                        List loyaltyPromotions,
                        boolean showDigital,
                        boolean showPartner);

    void showCartItems(List items);

    void hideLoading();

    void showPromoMessage(String message);

    void setPromoCount(int promoCount);

    void showUpsell();

    void setCartCount(int cartCount);

    String getString(String i);

    void showMenuItems(ArrayList menuItems);

    /**
     * The callbacks pass whether VAT is inclusive and the formatted order VAT amount.
     */
    void setVatLabel(boolean isVatInclusive, SpannedString vatPercentage);

    void setTotalItems(int itemsNumber);

    void setItemCount(int total);

    /**
     * CartPromotionCallback passes the rounded subtotal, the display discount, the total clamped
     * at zero, the order charges and 0.0 as the delivery charge.
     */
    void showTotals(boolean showVat, double subTotal, double discount,
                    double total, ArrayList charges, double deliveryCharge);

    void showEmptyCart();

    void setItemQuantity(int quantity);

    void clearCart();

    void showCheckoutButton();

    void setVatAmount(double vatAmount);

    /**
     * Receives the rounded subtotal plus delivery, with VAT added when inclusive, and whether the
     * discount should be shown as applied.
     */
    void showDiscount(double discountDisplay, boolean isDiscount);

    /**
     * Passed null whenever the saved campaign state is reset after an error, a warning or an empty
     * cart.
     */
    void showCampaign(Campaign campaign);

    void showError(String str);

    void showNote(String str);

    /**
     * Called with the callback's coupon code and the coupon name saved in preferences.
     */
    void showCouponApplied(String couponId, String couponName);

    void showFreeItem(MenuItem menuItem);

    void hideCouponField();

    void showStore(Store store);

    void showCouponName(String couponName);

    void showCouponError(String message);

    void showPromotionItem(MenuItem promoMenuItem, double price);

    void showItems(int i, List showItemList, boolean hideAddButton);

    void clearCoupon();

    void refreshItem(int position);

    void showMessage(String message);
}
