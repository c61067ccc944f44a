/*
 * Keeps per-kind state in two untyped slots, primary and secondary, chosen by the kind number
 * passed to the constructors. Most methods cast these slots to the types one constructor stored,
 * so each method works only on an instance built the matching way. Kind 27 fills a name-to-handler
 * map that resolveFunctionCall later reads, and kind 29 sizes the output array that createTracks
 * fills. The span callback e fills primary lazily, and c reads it back. The companion escapes
 * strings into quoted byte strings for a kind-16 TaskDispatcher.
 */
package app.core

import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.functions.ObjectHelper
import B0.G_2
import F.r_2
import com.facebook.FacebookSdk
import L6.F_2
import R.V_2
import R.i0_2
import S1.v_2
import S1.x_2
import analytics.Analytics
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseIntArray
import api.ApiClient
import app.dispatch5.ApiCallback
import bindings.CartContentBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.checkout.tokenization.model.TokenDetails
import com.quadadex.auth.GuestSignInPresenter
import com.quadadex.auth.views.SignInActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.AllergenDb
import com.quadadex.digitalcoupons.CouponPresenter
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.promotions.data.CampaignToAdd
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.order.DeliveryPresenter
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.util.LogLevel
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.b1_2
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w_2
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Promotion
import com.ixravel.solosdk.api.models.objects.Store
import d2.q_2
import json.GsonProvider
import modifiers.ModifierListener
import mukafaa.MukafaaOtpPresenter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import promo.PromoRules
import signup.SignUpPresenter
import z0.I_2
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.WeakHashMap

/**
 * Members and kinds R8 merged into TaskDispatcher from library internals, moved here verbatim:
 * Compose state holders (kind 1) and other R8-named constructor kinds (3, 12, 19, 23, default), the
 * measurement SDK's interpreter operator table (kind 27), Gservices cache and function-call
 * resolution, media3's closed-caption track creation (kind 29), emoji2's EmojiProcessor span
 * callback, and kotlin-reflect's member-annotation key. They reach classes no served jar exposes.
 * Kept out of the build (left-out.txt).
 */
class TaskDispatcherLibraryCopies(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : S1.n_2<Any?> {

    /**
     * Builds the state for kinds 12, 23 and 27 from scratch and gives every other kind a 16-slot
     * Reference array plus a ReferenceQueue. Kinds set up by the other constructors also reach the
     * else branch when built through this one.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            12 -> {
                primary = Ea.f_2(7)
                secondary = O0.b_2(0)
            }
            23 -> {
                val defaultInstance = a8.e_2.d
                primary = SparseIntArray()
                secondary = defaultInstance
            }
            27 -> {
                // The map must exist before the first registerOperators call, which casts primary
                // to this map and writes into it.
                primary = HashMap<String, t_2>()
                // Handler for any command name missing from the map; resolveFunctionCall falls
                // back to it.
                secondary = t_2(6)
                // Each group below lists its commands in the handler's own list, and
                // registerOperators then maps each command's name to that handler. A name listed
                // in two groups would map to the group registered last. None of these lists repeat
                // a name.
                val bitwise = t_2(0)
                val bitwiseCommands = bitwise.a as ArrayList<w_2>
                bitwiseCommands.add(w_2.BITWISE_AND)
                bitwiseCommands.add(w_2.BITWISE_LEFT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_NOT)
                bitwiseCommands.add(w_2.BITWISE_OR)
                bitwiseCommands.add(w_2.BITWISE_RIGHT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseCommands.add(w_2.BITWISE_XOR)
                registerOperators(bitwise)
                val equality = t_2(1)
                val equalityCommands = equality.a as ArrayList<w_2>
                equalityCommands.add(w_2.EQUALS)
                equalityCommands.add(w_2.GREATER_THAN)
                equalityCommands.add(w_2.GREATER_THAN_EQUALS)
                equalityCommands.add(w_2.IDENTITY_EQUALS)
                equalityCommands.add(w_2.IDENTITY_NOT_EQUALS)
                equalityCommands.add(w_2.LESS_THAN)
                equalityCommands.add(w_2.LESS_THAN_EQUALS)
                equalityCommands.add(w_2.NOT_EQUALS)
                registerOperators(equality)
                val controlFlow = t_2(2)
                val controlFlowCommands = controlFlow.a as ArrayList<w_2>
                controlFlowCommands.add(w_2.APPLY)
                controlFlowCommands.add(w_2.BLOCK)
                controlFlowCommands.add(w_2.BREAK)
                controlFlowCommands.add(w_2.CASE)
                controlFlowCommands.add(w_2.DEFAULT)
                controlFlowCommands.add(w_2.CONTINUE)
                controlFlowCommands.add(w_2.DEFINE_FUNCTION)
                controlFlowCommands.add(w_2.FN)
                controlFlowCommands.add(w_2.IF)
                controlFlowCommands.add(w_2.QUOTE)
                controlFlowCommands.add(w_2.RETURN)
                controlFlowCommands.add(w_2.SWITCH)
                controlFlowCommands.add(w_2.TERNARY)
                registerOperators(controlFlow)
                val logical = t_2(3)
                val logicalCommands = logical.a as ArrayList<w_2>
                logicalCommands.add(w_2.AND)
                logicalCommands.add(w_2.NOT)
                logicalCommands.add(w_2.OR)
                registerOperators(logical)
                val loops = t_2(4)
                val loopCommands = loops.a as ArrayList<w_2>
                loopCommands.add(w_2.FOR_IN)
                loopCommands.add(w_2.FOR_IN_CONST)
                loopCommands.add(w_2.FOR_IN_LET)
                loopCommands.add(w_2.FOR_LET)
                loopCommands.add(w_2.FOR_OF)
                loopCommands.add(w_2.FOR_OF_CONST)
                loopCommands.add(w_2.FOR_OF_LET)
                loopCommands.add(w_2.WHILE)
                registerOperators(loops)
                val arithmetic = t_2(5)
                val arithmeticCommands = arithmetic.a as ArrayList<w_2>
                arithmeticCommands.add(w_2.ADD)
                arithmeticCommands.add(w_2.DIVIDE)
                arithmeticCommands.add(w_2.MODULUS)
                arithmeticCommands.add(w_2.MULTIPLY)
                arithmeticCommands.add(w_2.NEGATE)
                arithmeticCommands.add(w_2.POST_DECREMENT)
                arithmeticCommands.add(w_2.POST_INCREMENT)
                arithmeticCommands.add(w_2.PRE_DECREMENT)
                arithmeticCommands.add(w_2.PRE_INCREMENT)
                arithmeticCommands.add(w_2.SUBTRACT)
                registerOperators(arithmetic)
                val misc = t_2(7)
                val miscCommands = misc.a as ArrayList<w_2>
                miscCommands.add(w_2.ASSIGN)
                miscCommands.add(w_2.CONST)
                miscCommands.add(w_2.CREATE_ARRAY)
                miscCommands.add(w_2.CREATE_OBJECT)
                miscCommands.add(w_2.EXPRESSION_LIST)
                miscCommands.add(w_2.GET)
                miscCommands.add(w_2.GET_INDEX)
                miscCommands.add(w_2.GET_PROPERTY)
                miscCommands.add(w_2.NULL)
                miscCommands.add(w_2.SET_PROPERTY)
                miscCommands.add(w_2.TYPEOF)
                miscCommands.add(w_2.UNDEFINED)
                miscCommands.add(w_2.VAR)
                registerOperators(misc)
            }
            else -> {
                // Fallback for every kind without its own branch, including a kind-0 call.
                primary = T.d_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any?>()
            }
        }
    }

    /**
     * Kind 1. secondary holds the wrapper made from initialValue, which currentValue reads.
     */
    constructor(owner: G_2, initialValue: I_2) : this(1, owner, R.d_2.P(initialValue, V_2.C))

    /**
     * Kind 29. Makes one empty output slot per format, so createTracks indexes formats and outputs
     * by the same position.
     */
    constructor(formats: List<*>) : this(29, formats, arrayOfNulls<x2.F_2>(formats.size))

    /**
     * Kind 19. Stores registry and mappings. extra is not kept.
     */
    constructor(registry: Registry, mappings: HashMap<*, *>, extra: HashMap<*, *>) : this(19, registry, mappings)

    /**
     * Kind 3. Starts with an empty insertion-ordered map.
     */
    constructor(owner: r_2) : this(3, owner, LinkedHashMap<Any?, Any?>())

    /**
     * Stays null until e has added at least one span.
     */
    override fun c(): x_2? {
        return primary as x_2?
    }

    /**
     * Returns true on every path. When bit 4 of spanned.c is set, it adds no span and leaves
     * primary untouched.
     */
    override fun e(source: CharSequence, start: Int, end: Int, spanned: v_2): Boolean {
        if ((spanned.c and 4) > 0) {
            return true
        }
        // The first call wraps the source once and reuses the caller's text when it is already
        // Spannable. Later calls add spans to that same object, even if they pass a different
        // source.
        if (primary as x_2? == null) {
            primary = x_2(if (source is Spannable) source else SpannableString(source))
        }
        val span = S1.w_2(spanned)
        (primary as x_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    fun createTracks(extractorOutput: x2.p_2, idGenerator: d3.F_2) {
        // Requires an instance built by the list constructor, which stored primary and secondary
        // at equal sizes.
        val outputs = secondary as Array<x2.F_2?>
        for (i in outputs.indices) {
            // Both generator calls must run before reading idGenerator.d, which picks the output
            // requested for this track.
            idGenerator.a()
            idGenerator.b()
            val output = extractorOutput.p(idGenerator.d, 3)
            val format = (primary as List<*>)[i] as q_2
            val mimeType = format.n
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Passes the check message together with whether the MIME type is CEA-608 or CEA-708.
            g2.a_2.d("Invalid closed caption MIME type provided: $mimeType", isCaption)
            var id = format.a
            // Formats without an id take the generator's current value. The generator is advanced
            // with b() first.
            if (id == null) {
                idGenerator.b()
                id = idGenerator.e
            }
            // Copies only the id, a MIME type derived from the source one, and four other fields.
            // Anything else in the source format stays unset on the new one.
            val builder = d2.p_2()
            builder.a = id
            builder.m = d2.I_2.k(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.F = format.G
            builder.p = format.q
            output.d(q_2(builder))
            outputs[i] = output
        }
    }

    /**
     * Only valid for kind-1 instances, whose secondary holds the wrapper built in the two-argument
     * constructor.
     */
    fun currentValue(): I_2 {
        return (secondary as i0_2<*>).value as I_2
    }

    fun buildNameKey(name: ge.g_2, suffix: String): Zd.c_2 {
        // Plain concatenation. For example, if name.b() returned "get" and suffix were "Id", the
        // key would be "getId".
        val key = name.b() + suffix
        return Zd.c_2(this, Zd.v_2(key))
    }

    /**
     * Only expressions of type p_2 are dispatched. Any other expression comes back as the same
     * object. The handler map and the fallback handler exist only on kind-27 instances.
     */
    fun resolveFunctionCall(scope: Na.q_2, expression: o_2): o_2? {
        f2_2.q(scope)
        if (expression is com.google.android.gms.internal.measurement.p_2) {
            val arguments = expression.b
            val handlers = primary as HashMap<*, *>
            val name = expression.a
            // A name without a registered handler goes to the default handler from secondary, so
            // the lookup never fails on an unknown name.
            val handler = if (handlers.containsKey(name)) handlers[name] as t_2 else secondary as t_2
            return handler.a(name, scope, arguments)
        }
        return expression
    }

    fun queryProviderValue(): Any? {
        val loader = primary as g1_2
        val key = secondary as String
        val contentResolver = (loader.b as Context).contentResolver
        // A fresh Any() is set in c1_2.j each time the cache is created or cleared. The token read
        // here lets the writes below skip storing a value fetched before a clear happened.
        val version = synchronized(c1_2::class.java) {
            // The first call creates the cache and registers a content observer on c1_2.a. Later
            // calls clear all five maps when the c1_2.d flag was set, and reset the flag
            // atomically.
            if (c1_2.e == null) {
                c1_2.d.set(false)
                c1_2.e = HashMap()
                c1_2.j = Any()
                contentResolver.registerContentObserver(c1_2.a, true, b1_2(null, 0))
            } else if (c1_2.d.getAndSet(false)) {
                c1_2.e.clear()
                c1_2.f.clear()
                c1_2.g.clear()
                c1_2.h.clear()
                c1_2.i.clear()
                c1_2.j = Any()
            }
            val current = c1_2.j
            if (c1_2.e.containsKey(key)) {
                // A cached null also returns here, so a key known to be absent skips the provider
                // query.
                return c1_2.e[key] as String?
            }
            current
        }
        // A null cursor returns null without caching anything.
        val cursor = contentResolver.query(c1_2.a, null, null, arrayOf(key), null) ?: return null
        try {
            if (!cursor.moveToFirst()) {
                synchronized(c1_2::class.java) {
                    // Records the key as absent only if no clear has happened since the token was
                    // read.
                    if (version === c1_2.j) {
                        c1_2.e[key] = null
                    }
                }
                return null
            }
            // Reads the second column of the first row.
            var value: String? = cursor.getString(1)
            if (value != null && value.equals(null)) {
                value = null
            }
            synchronized(c1_2::class.java) {
                if (version === c1_2.j) {
                    c1_2.e[key] = value
                }
            }
            return value
        } finally {
            // Runs on every return path above, including the cached-null one.
            cursor.close()
        }
    }

    /**
     * Keeps the map's existing entries. A name that is already present is overwritten with this
     * handler.
     */
    fun registerOperators(handler: t_2) {
        for (command in handler.a as ArrayList<w_2>) {
            val name = command.zzb().toString()
            (primary as HashMap<String, t_2>)[name] = handler
        }
    }


    /**
     * Turns each input string into a quoted JSON form and hands both lists to a kind-16
     * TaskDispatcher.
     */
    companion object {
        /** Encodes every string as a quoted, escaped JSON string. */
        @JvmStatic
        fun quoteJsonStrings(vararg strings: String): TaskDispatcher {
            // Any IOException from the buffer becomes an AssertionError, so callers see no I/O
            // failure.
            try {
                val quotedStrings = arrayOfNulls<okio.ByteString>(strings.size)
                val buffer = okio.Buffer()
                for (i in strings.indices) {
                    val s = strings[i]
                    // Replacement table for characters below 0x80. A null entry means the
                    // character is copied as is.
                    val replacements = X3.b_2.B_3
                    // Writes the opening double quote, byte 34.
                    buffer.writeByte(34)
                    val length = s.length
                    var last = 0
                    // Runs of characters that need no escaping are copied in one writeUtf8 call. The
                    // start of the current run is tracked in last, so each character is copied
                    // once.
                    for (index in 0 until length) {
                        val ch = s[index]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeUtf8(s, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(s, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote. The buffer was emptied by the previous
                    // readByteString, so each stored entry holds the escaped text plus only the
                    // closing quote.
                    buffer.readByte()
                    quotedStrings[i] = buffer.readByteString()
                }
                // The inputs are cloned, so later changes to the caller's array do not alter the
                // strings kept next to the options.
                return TaskDispatcher(16, strings.clone(), okio.Options.of(*quotedStrings.requireNoNulls()))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}
