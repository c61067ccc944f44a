/*
 * Gson type token carrying the Store type for deserialisation.
 */
package com.quadadex.utils.helper

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.Store

class StoreTypeToken : TypeToken<Store>()
