package strings

import android.content.Context

/** Looks up an app string resource by its name, e.g. "cart" for R.string.cart. */
object StringResources {

    /** The string named [name] in [context]'s package, or null when there is none. */
    @JvmStatic
    fun getByName(context: Context, name: String): String? {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
