/*
 * Turns a navigation argument Bundle into an immutable set of six flags for the auth screen,
 * filling in a default for any key the Bundle lacks.
 */
package app.auth.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
    val signIn: Boolean,
    val guest: Boolean,
    val history: Boolean,
    val account: Boolean,
    val elvetro: Boolean,
    val checkout: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels with this app's
            // classes.
            bundle.setClassLoader(AuthFragmentArgs::class.java.classLoader)
            // Only sign_in defaults to true, so an empty Bundle gives signIn true and the other
            // five flags false.
            return AuthFragmentArgs(
                if (bundle.containsKey("sign_in")) bundle.getBoolean("sign_in") else true,
                if (bundle.containsKey("guest")) bundle.getBoolean("guest") else false,
                if (bundle.containsKey("history")) bundle.getBoolean("history") else false,
                if (bundle.containsKey("account")) bundle.getBoolean("account") else false,
                if (bundle.containsKey("elvetro")) bundle.getBoolean("elvetro") else false,
                if (bundle.containsKey("checkout")) bundle.getBoolean("checkout") else false
            )
        }
    }
}
