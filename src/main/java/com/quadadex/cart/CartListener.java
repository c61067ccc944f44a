/*
 * Declares the operations that the cart screen, its dialogs and item views call on their
 * presenter: promo and loyalty handling, quantity and removal, price and total requests, schedule
 * validation and checkout.
 */
package com.quadadex.cart;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Calendar;

/**
 * The cart presenter as the cart screen, its dialogs and its item views call it.
 */
public interface CartListener {
    void applyPromo(int position);
    void changeQuantity(int position, boolean increase);
    void removeItem(int position, boolean confirmed);
    void removeLoyaltyItem(int position, boolean confirmed);
    /**
     * The boolean argument is passed through from the caller; its effect depends on the
     * presenter's code.
     */
    void refreshLoyalty(boolean refresh);
    void fetchOffers(boolean refresh);
    void sendOrder(boolean refresh);
    double getItemTotal(MenuItem item, int index);
    void refreshCart();
    double getSubtotal();
    void loadStoreDetails();
    void checkout(String scheduledTime);
    void clearCart();
    void cancelLoyaltyTransaction();
    void validateSchedule(Calendar now, Calendar selected, boolean isScheduled);
    int getItemCount();
    /**
     * CartUpdateCallback calls this with a null time, an empty coupon and both flags false to
     * price the cart again after a rejected coupon.
     */
    void requestOrderPrice(String scheduledTime, String couponCode, boolean useGivenCoupon, boolean isScheduled);
}
