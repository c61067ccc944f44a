/*
 * Reads the guest screen's single navigation flag from a Bundle. When the checkout key is absent,
 * as in an empty Bundle, checkout is false.
 */
package app.auth.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuestFragmentArgs(
    val checkout: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestFragmentArgs {
            bundle.setClassLoader(GuestFragmentArgs::class.java.classLoader)
            val z = if (bundle.containsKey("checkout")) {
                bundle.getBoolean("checkout")
            } else {
                false
            }
            return GuestFragmentArgs(z)
        }
    }
}
