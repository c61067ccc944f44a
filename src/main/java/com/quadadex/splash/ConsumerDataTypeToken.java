/*
 * Supplies a Gson TypeToken whose type is ConsumerData, for parsing consumer data.
 */
package com.quadadex.splash;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ConsumerData;

class ConsumerDataTypeToken extends TypeToken<ConsumerData> {
    public ConsumerDataTypeToken() {}
}
