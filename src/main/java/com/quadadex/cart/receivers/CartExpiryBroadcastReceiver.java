/*
 * Clears the cart when the expiry broadcast arrives and the cart holds items. If the process is
 * not in the foreground, any pending transaction is cancelled and the stored cart, rewards, coupon
 * fields and expiry flags are reset in preferences. If it is in the foreground, the current
 * BaseActivity clears the cart itself.
 */
package com.quadadex.cart.receivers;

import app.dispatch5.ApiCallback;

import api.ApiClient;

import helpers.ModifierHelper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

import java.util.ArrayList;

public class CartExpiryBroadcastReceiver extends BroadcastReceiver {
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        boolean inBackground;
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other importance level is
        // treated as background.
        if (processInfo.importance != 100) {
            inBackground = true;
        } else {
            inBackground = false;
        }
        
        // With an empty cart there is nothing to clear, so the broadcast is ignored.
        if (AppPreferences.getInstance().getCartItemCount() != 0) {
            if (inBackground) {
                //app is in background
                String transactionId = AppPreferences.getInstance().getMukafaaTransactionId();
                // The stored id is cleared before the cancel call, and both callbacks ignore the
                // result, so a failed cancel is not tried again.
                if (transactionId != null && !transactionId.isEmpty()) {
                    AppPreferences.getInstance().clearMukafaaTransaction();
                    ApiClient.getInstance().cancelTransaction(transactionId, new ApiCallback() { public void onSuccess(Object response) { } public void onError(Object error) { } });
                }
                
                AppPreferences.getInstance().saveCartMenuItems(new ArrayList<>());
                AppPreferences.getInstance().saveRewardMenuItems(new ArrayList<>());
                AppPreferences.getInstance().setUpsell2(true);
                AppPreferences.getInstance().saveCouponCode(null);
                AppPreferences.getInstance().saveCouponName(null);
                AppPreferences.getInstance().saveCouponMenuItem(null);
                AppPreferences.getInstance().saveCouponToAdd(null);
                AppPreferences.getInstance().setCartExpired(true);
                ModifierHelper.putBoolean(AppPreferences.getInstance().prefs,
                        "ClearedFromBackground", true);
            } else {
                //app is active
                BaseActivity currentActivity = BaseActivity.currentActivity;
                // When there is no current activity, nothing is cleared in the foreground case.
                if (currentActivity != null) {
                    currentActivity.clearCart();
                }
            }
            
        }
        
    }
}
