/*
 * Type token letting Gson decode a CouponToAdd object from JSON.
 */
package com.quadadex.utils.helper;

import com.quadadex.promotions.data.CouponToAdd;
import com.google.gson.reflect.TypeToken;

class CouponToAddTypeToken extends TypeToken<CouponToAdd> {
    public CouponToAddTypeToken() {
    }
}
