package prefs

import android.content.Context
import com.quadadex.utils.helper.AppPreferences

/** The app's stored strings as screens read them. */
object PrefsHelper {
    /** The stored translation of key (the translations are app-wide, whatever the context). */
    @JvmStatic
    fun getString(context: Context, key: String): String? = AppPreferences.getInstance().translate(key)
}
