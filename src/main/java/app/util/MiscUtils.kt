/*
 * Standalone helpers for several jobs: Int conversions, sRGB and linear colour maths, building a
 * cart action, null checks that throw, reading an access token from a Bundle, finding a
 * NavController, loading an emoji set by reflection, reading optional JSON strings, normalizing
 * words and rounding that rejects NaN. The functions share no state and need no call order. Only
 * textOverflowToString calls another helper here, isSameValue.
 */
package app.util

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.facebook.internal.Utility
import app.cart.actions.ActionCartToMenuItem
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import app.text.WordTransform
import validation.ImageUrlHelper
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject

var cachedFlag: Boolean? = null

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toNullableInteger(): Int? =
    if (this == Int.MIN_VALUE) null else this

/**
 * Only codes 1 to 3 have names, so 0, negative values and values above 3 all give "Invalid".
 */
fun Int.textOverflowToString() =
    when {
        isSameValue(this, 1) -> "Clip"
        isSameValue(this, 2) -> "Ellipsis"
        isSameValue(this, 3) -> "Visible"
        else -> "Invalid"
    }

/**
 * Values at or below 0.04045 use the linear segment, so 0.04 gives about 0.0031. Larger values use
 * the 2.4 power curve, so 1.0 gives 1.0.
 */
fun srgbToLinear(component: Float) =
    if (component <= 0.04045f) component / 12.92f else ((component + 0.055f) / (1 + 0.055f)).pow(2.4.toFloat())

/**
 * Inverse of srgbToLinear. The threshold 0.0031308 times 12.92 is about 0.04045, so both segments
 * meet where the decoding split is.
 */
fun linearToSrgb(component: Float) =
    if (component <= 0.0031308f) component * 12.92f
    else (component.toDouble().pow((1.0f / 2.4f).toDouble()) * (1.0f + 0.055f) - 0.055f).toFloat()

fun createCartToMenuItemAction(
    cartId: String,
    menuItemId: Int,
    isPromo: Boolean,
    shouldRecordRemoveOrbit100: Boolean,
    defaultsMask: Int,
): ActionCartToMenuItem {
    // Bit 0x10 of the mask selects the default value for the record flag.
    val recordFlag = if ((defaultsMask and 0x10) != 0) false else shouldRecordRemoveOrbit100
    // Mask 0x13 has bit 0x10 set, so the record flag becomes false. Mask 0x03 passes
    // shouldRecordRemoveOrbit100 through unchanged. The last constructor argument is always false.
    return ActionCartToMenuItem(cartId, menuItemId, isPromo, recordFlag, false)
}

/**
 * Any non-null value passes. Null throws with the class's canonical name in the message.
 */
fun checkFieldSet(clazz: Class<*>, viewItemState: Any?) {
    if (viewItemState == null) {
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

fun checkParameterNotNull(ctx: Any?, name: String) {
    ctx ?: throw NullPointerException(name)
}

fun checkProvidesNotNull(head: Any?) {
    head ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

/**
 * Returns null when the token or user id is missing or empty. Missing expiry times default to
 * Date(0), the last-refresh time is the current time, and permissions may be null.
 */
fun createAccessTokenFromBundle(
    bundle: Bundle,
    tokenSource: AccessTokenSource?,
    applicationId: String): AccessToken? {
    val expires = Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0))
    val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
    val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
    val dataAccessExpirationTime = Utility.getBundleLongAsDate(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0))

    if (token == null || token.isEmpty()) {
        return null
    }

    val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
    if (userId == null || userId.isEmpty()) {
        return null
    }

    val graphDomain = bundle.getString("graph_domain")
    return AccessToken(
        token,
        applicationId,
        userId,
        permissions,
        null,
        null,
        tokenSource,
        expires,
        Date(),
        dataAccessExpirationTime,
        graphDomain,
    )
}

fun isSameValue(first: Int, second: Int): Boolean = first == second

/**
 * At each ancestor this checks the fragment itself and then the primary navigation fragment of its
 * parent manager. It then tries the fragment's view and, for a DialogFragment, the dialog's decor
 * view, and throws if every step fails.
 */
fun findNavController(fragment: Fragment): NavController {
    var currentFragment: Fragment? = fragment
    while (currentFragment != null) {
        if (currentFragment is NavHostFragment) {
            return currentFragment.navController
        }
        val primaryNavFragment = currentFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        currentFragment = currentFragment.parentFragment
    }

    val parentView = fragment.view
    if (parentView != null) {
        return ImageUrlHelper.getNavController(parentView)
    }

    val fragmentContainerView = fragment as? DialogFragment

    val parentDialogView = fragmentContainerView?.dialog?.window?.decorView
    if (parentDialogView != null) {
        return ImageUrlHelper.getNavController(parentDialogView)
    }

    throw IllegalStateException("Fragment $fragment does not have a NavController set")
}

@Suppress("UNCHECKED_CAST")
fun loadEmojiConsistencySet(): Set<IntArray?> {
    var res: Any? = null
    try {
        val clazz = Class.forName("android.text.EmojiConsistency")
        val consistencySetMtd = clazz.getMethod("getEmojiConsistencySet")
        res = consistencySetMtd.invoke(null)
        if (res == null)
            return emptySet()
        (res as Set<*>).forEach { entry ->
            if (entry !is IntArray)
                return emptySet()
        }
    } catch (tr: Throwable) {
        return emptySet()
    }
    return res as Set<IntArray?>
}

@Throws(JSONException::class)
fun optStringOrNull(obj: JSONObject, key: String): String? {
    return if (obj.has(key)) obj.getString(key) else null
}

@Suppress("FunctionName")
fun String._normalizeWords(): String {
    val lowered = lowercase(Locale.getDefault())
    return lowered.split(" ").joinToString(" ", transform = WordTransform)
}

/**
 * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. Out-of-range values clamp to
 * the Int limits.
 */
fun roundToIntChecked(f: Float): Int {
    if (f.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(f)
}

/**
 * Same rules for Double, with clamping to the Long limits.
 */
fun roundToLongChecked(d: Double): Long {
    if (d.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(d)
}

