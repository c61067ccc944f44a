/*
 * Gson type token describing Application, for deserializing it from JSON.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationType extends TypeToken<Application> {
}
