/*
 * Holds the two navigation arguments of the Elvetro fragment and rebuilds them from a Bundle,
 * filling in defaults for absent keys.
 */
package com.quadadex.elvetro

import android.os.Bundle
import androidx.navigation.NavArgs

data class ElvetroFragmentArgs(@JvmField val elvetroStorePosition: Int, @JvmField val elvetro: Boolean) : NavArgs {
    override fun toString(): String {
        return "ElvetroFragmentArgs(" +
                "elvetro=" +
                elvetro +
                ", elvetroStorePosition=" +
                elvetroStorePosition +
                ")"
    }

    override fun hashCode(): Int {
        // Combines both fields as elvetro's hash times 31 plus the position. Boolean's hash for
        // true is 1231, so elvetro true with position 3 gives 38161 + 3 = 38164.
        return elvetro.hashCode() * 31 + elvetroStorePosition.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElvetroFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ElvetroFragmentArgs::class.java.classLoader)
            val __elvetro: Boolean
            // A missing "elvetro" key defaults to true and a missing "elvetro_store_position"
            // key to -1, so an empty bundle gives position -1 with elvetro true.
            if (bundle.containsKey("elvetro")) {
                __elvetro = bundle.getBoolean("elvetro")
            } else {
                __elvetro = true
            }
            val __elvetroStorePosition: Int
            if (bundle.containsKey("elvetro_store_position")) {
                __elvetroStorePosition = bundle.getInt("elvetro_store_position")
            } else {
                __elvetroStorePosition = -1
            }
            return ElvetroFragmentArgs(__elvetroStorePosition, __elvetro)
        }
    }
}
