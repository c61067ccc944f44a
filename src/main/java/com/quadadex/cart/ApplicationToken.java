/*
 * Gson TypeToken for Application, used when parsing application settings.
 */
package com.quadadex.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationToken extends TypeToken<Application> {
    public ApplicationToken() {}
}
