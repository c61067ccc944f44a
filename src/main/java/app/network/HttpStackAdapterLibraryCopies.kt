package app.network

import he.q_2
import java.security.KeyPairGenerator
import java.security.Provider
import android.os.Bundle
import android.util.Log

/**
 * Members moved verbatim out of HttpStackAdapter: its implementations of library-internal
 * interfaces named only by R8 (D4.c_2, P3.b_2, T9.k_2, he.r_2, ia.a_2: a keystore provider hook,
 * an animation spec, Crashlytics' analytics-event logger, a protobuf enum-lite map). No app code
 * constructs the adapter for these roles.
 */
class HttpStackAdapterLibraryCopies(val kind: Int) {
    /**
     * A null provider lets KeyPairGenerator pick from the installed providers; an unknown
     * algorithm throws NoSuchAlgorithmException.
     */
    fun a(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            val keyPairGenerator: KeyPairGenerator =
                KeyPairGenerator.getInstance(algorithm)
            return keyPairGenerator as Any
        } else {
            val keyPairGenerator: KeyPairGenerator =
                KeyPairGenerator.getInstance(algorithm, provider)
            return keyPairGenerator as Any
        }
    }

    fun b(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    fun c(): Z3.a_2 {
        throw IllegalStateException("not implemented")
    }

    fun d(f: Float): Boolean {
        return false
    }

    fun e(message: Any?) {
        
    }

    fun g(): Float {
        return 1.0f
    }

    fun h(): Float {
        return 0.0f
    }

    fun isEmpty(): Boolean {
        return true
    }

    fun m(bundle: Bundle?) {

        // Nothing happens unless the tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null,
            )
        }
    }

    fun o(i: Int): q_2 {
        // Kind 14 uses be.i_2, 15 uses be.A_2, and every other kind uses be.c0_2.
        when (kind) {
            14 -> return be.i_2.valueOf(i)
            15 -> return be.A_2.valueOf(i)
            else -> return be.c0_2.valueOf(i)
        }
    }
}
