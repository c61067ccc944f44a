package app.menu2

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * Keeps the full generic type List<MenuItem> available at runtime, so Gson can deserialize a JSON
 * array into menu items.
 */
class MenuItemListType : TypeToken<List<MenuItem>>()
