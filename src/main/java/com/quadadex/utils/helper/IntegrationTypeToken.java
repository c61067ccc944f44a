/*
 * Gson type token capturing the Integration type, for deserializing a single integration object.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Integration;

class IntegrationTypeToken extends TypeToken<Integration> {
    public IntegrationTypeToken() {
    }
}
