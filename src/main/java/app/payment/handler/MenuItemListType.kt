/*
 * Captures List<MenuItem> as a runtime generic type for Gson deserialization.
 */
package app.payment.handler

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuItemListType : TypeToken<List<MenuItem>>()
