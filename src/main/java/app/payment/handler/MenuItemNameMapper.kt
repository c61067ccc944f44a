/*
 * Returns a menu item's name in LocaleHelper's current language, usable as a (MenuItem) -> String
 * function.
 */
package app.payment.handler

import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.MenuItem

object MenuItemNameMapper : Function1<MenuItem, String> {
    override fun invoke(x: MenuItem): String {
        return x.getName(LocaleHelper.getInstance().language)
    }
}
