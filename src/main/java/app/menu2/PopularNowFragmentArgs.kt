/*
 * Navigation arguments for the popular-now screen, holding one required menu_items string that
 * fromBundle reads from a Bundle.
 */
package app.menu2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PopularNowFragmentArgs(
    val menuItems: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PopularNowFragmentArgs {
            bundle.setClassLoader(PopularNowFragmentArgs::class.java.getClassLoader())
            // A missing key and a key mapped to null both throw IllegalArgumentException, so the
            // caller must always put a non-null string.
            return if (bundle.containsKey("menu_items")) {
                val string = bundle.getString("menu_items")
                    ?: throw IllegalArgumentException("Argument \"menu_items\" is marked as non-null but was passed a null value.")
                PopularNowFragmentArgs(string)
            } else {
                throw IllegalArgumentException("Required argument \"menu_items\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
