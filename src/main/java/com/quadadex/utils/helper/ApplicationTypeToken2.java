/*
 * Type token for decoding a single Application object with Gson.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationTypeToken2 extends TypeToken<Application> {
    public ApplicationTypeToken2() {
    }
}
