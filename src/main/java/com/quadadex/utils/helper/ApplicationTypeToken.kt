/*
 * Gson type token for Application, which CacheStore passes to fromJson to rebuild the cached
 * record.
 */
package com.quadadex.utils.helper

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.Application

class ApplicationTypeToken : TypeToken<Application>()
