/*
 * Gson type token describing an ArrayList of nullable MenuItem values.
 */
package app.menu3

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.util.ArrayList

class MenuItemListToken : TypeToken<ArrayList<MenuItem?>?>()
