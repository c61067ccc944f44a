/*
 * Runs one parameterless action, chosen by the integer type given at construction, on the untyped
 * value stored as `this`. Each branch casts that value itself. Some branches build and return an
 * object, such as an InputMethodManager, an input connection or a grouped key map. Others change
 * state and return Unit or true. Any type without its own branch, such as 2, 5, 9, 10 or 14 to 17,
 * reaches the else branch, so `this` must then be a Context.
 */
package app.dispatch4

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.campaign.CampaignAdapter
import app.screen.MenuScreenState
import com.quadadex.promotions.views.PromotionsFragment
import com.ixravel.solosdk.api.models.objects.Campaign
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * The types of [DispatchLambda] that only library code constructs, moved here verbatim with the two
 * R8-typed constructors (this file stays out of the build): Compose recomposer, snapshot observer,
 * key-info grouping, text-input and popup internals (Compose not served), a system-bar fragment
 * helper, kotlin-reflect's private JvmPackageScope lookups, navigation's R8-named deep-link and
 * destination internals, Glide's R8-named singleton lookup, and lambdas over types no served jar
 * declares (a menu screen state and a promotions adapter factory no tree file builds).
 */
class DispatchLambdaLibraryCopies(val `this`: Any?, val type: Int) : (() -> Any?) {

    /**
     * Only owner is kept and scope is dropped; type 6 makes invoke throw NullPointerException
     * without reading owner.
     */
    constructor(owner: R.r_2, scope: R.Y_2) : this(owner, 6)

    /**
     * Value is dropped; invoke later casts holder to k0.p_2, so the object passed here must also
     * be one.
     */
    constructor(holder: k0.o_2, value: Long) : this(holder, 11)

    /**
     * A wrong pairing of type and stored object fails only here, as a ClassCastException, never at
     * construction.
     */
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                val fragment = this.`this` as BaseFragment
                // The fragment's transparency value is cleared before the same fragment goes to
                // three helpers in turn, and the branch then answers true.
                fragment._supportSystemBarTransparent = null
                yd.H_2.w(fragment)
                l8.e_2.o(fragment)
                i7.x_2.E(fragment)
                return true
            }
            1 -> {
                val state = this.`this` as MenuScreenState
                // Flips the Boolean held in visible; any non-Boolean value there throws
                // ClassCastException.
                state.visible.value = !(state.visible.value as Boolean)
                return Unit
            }
            3 -> {
                // The service is looked up through the context of the View stored in field b.
                return ((this.`this` as m5.m_2).b as View).context.getSystemService("input_method") as InputMethodManager
            }
            4 -> {
                // Passing false creates a connection that does not act as a full editor.
                return BaseInputConnection((this.`this` as Q0.C_2).a_4, false)
            }
            6 -> {
                throw NullPointerException()
            }
            7 -> {
                // Groups the key infos by their (possibly joined) key; repeated keys collect into a list.
                val pending = this.`this` as R.k0_2
                // The map is sized for one entry per key info, the most it can need.
                val map = v.x_2(pending.a_4.size)
                val keyInfos = pending.a_4
                val count = keyInfos.size
                for (index in 0 until count) {
                    val keyInfo = keyInfos[index] as R.Q_2
                    var entry: Any? = keyInfo
                    // A non-null b joins both parts into one R.P_2 key, so infos that share a but
                    // differ in b are kept apart.
                    val key: Any = if (keyInfo.b != null) R.P_2(keyInfo.a, keyInfo.b) else keyInfo.a
                    // A negative slot is the bitwise inverse of the insertion position for a
                    // missing key, so -4 means insert at slot 3.
                    val slot = map.d(key)
                    val inserting = slot < 0
                    val existing: Any? = if (inserting) null else map.c[slot]
                    // The first info for a key is stored alone, the second turns the value into a
                    // two-item list, and later infos are appended to that list.
                    if (existing != null) {
                        if (existing is MutableList<*>) {
                            val list = existing as MutableList<Any?>
                            list.add(entry)
                            entry = list
                        } else {
                            entry = mutableListOf(existing, entry)
                        }
                    }
                    if (inserting) {
                        val insertion = slot.inv()
                        map.b[insertion] = key
                        map.c[insertion] = entry
                    } else {
                        map.c[slot] = entry
                    }
                }
                return R.Z_2(map)
            }
            8 -> {
                val recomposer = this.`this` as R.z0_2
                // The awaiter is taken and the state is checked while recomposer.b is held, but
                // the continuation is resumed after the lock is released.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.u()
                    // Any state at or below ShuttingDown in enum order ends with a
                    // CancellationException whose cause is recomposer.d.
                    if ((recomposer.r.value as R.t0_2) <= R.t0_2.ShuttingDown) {
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(recomposer.d)
                        throw exception
                    }
                    awaiter
                }
                // A null awaiter means nothing is waiting, and the branch just returns Unit.
                continuation?.resume(Unit)
                return Unit
            }
            11 -> {
                return (this.`this` as k0.p_2).c
            }
            12 -> {
                val owner = this.`this` as U0.b_2
                // Returns owner.a.c only when the stored a differs from this constant and j0.f_2.e
                // rejects it; in every other case the result is null.
                if ((owner.c.value as j0.f_2).a != 9205357640488583168L) {
                    val state = owner.c
                    if (!j0.f_2.e((state.value as j0.f_2).a)) {
                        (state.value as j0.f_2).a
                        return owner.a.c
                    }
                }
                return null
            }
            13 -> {
                val scope = this.`this` as Ud.d_2
                // The value read through l8.e_2.n is treated as a map, and only its values are
                // converted.
                val values = (l8.e_2.n(scope.c.L, Ud.s_2.P[0]) as Map<*, *>).values
                val results = ArrayList<qe.n_2>()
                for (element in values) {
                    val result = (scope.b.c as Td.a_2).d.a(scope.c, element as Md.b_2)
                    // Values the converter turns into null are dropped, so the array can be
                    // shorter than the map.
                    if (result != null) {
                        results.add(result)
                    }
                }
                return V9.b_2.O(results).toTypedArray()
            }
            18 -> {
                val popup = this.`this` as Z0.w_2
                val coordinates = Z0.w_2.h(popup)
                // True only when the coordinates exist, report j() as true, and the popup has a
                // known content size.
                return ((if (coordinates != null && coordinates.j()) coordinates else null) != null) && (popup.getPopupContentSize_bOM6tXw() != null)
            }
            19 -> {
                val owner = this.`this` as a0.b_2
                // Throws IllegalArgumentException with this message while A is still null.
                val value = requireNotNull(owner.A) { "Value should be initialized" }
                return owner.a.c(owner, value)
            }
            20 -> {
                val destination = this.`this` as androidx.navigation.t_2
                return androidx.navigation.I_2(destination.a_4, destination.v_3)
            }
            21 -> {
                val uriPattern = this.`this` as String
                return androidx.navigation.y_2(uriPattern, null, null)
            }
            22 -> {
                // The whole pass repeats for as long as b0.v_2.a returns true for the same
                // observer after a round.
                do {
                    val observer = this.`this` as b0.v_2
                    synchronized(observer.f) {
                        // Flag c stops a nested call from running the pass twice, and the finally
                        // block clears it even if a callback throws.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val size = scopeMaps.c
                                if (size > 0) {
                                    val content = scopeMaps.a
                                    var i = 0
                                    do {
                                        val scopeMap = content[i] as b0.u_2
                                        val set = scopeMap.g
                                        val elements = set.b
                                        val metadata = set.a
                                        // The last metadata word is never scanned; with 3 words,
                                        // only groups 0 and 1 are walked.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            // Walks the hash set's metadata words, visiting every full slot.
                                            while (true) {
                                                var word = metadata[group]
                                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Every group has 8 slots except the last walked
                                                    // one, which has 7: group - lastIndex is negative
                                                    // before the end (inverse ≥ 0, shift gives 0) and 0
                                                    // at the end (inverse -1, shift gives 1).
                                                    val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slot in 0 until slots) {
                                                        if ((word and 0xffL) < 128L) {
                                                            // A low byte below 128 marks a slot to visit; group
                                                            // 2, slot 5 maps to element 21.
                                                            scopeMap.a.invoke(elements[(group shl 3) + slot])
                                                        }
                                                        word = word shr 8
                                                    }
                                                    if (slots != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // Runs after each map's set has been walked, whether or
                                        // not any slot was visited.
                                        set.b()
                                        i++
                                    } while (i < size)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (b0.v_2.a(this.`this` as b0.v_2))
                return Unit
            }
            else -> {
                // Every type without a case lands here, and the stored value must be a Context.
                return com.bumptech.glide.c_2.c(this.`this` as Context)
            }
        }
    }
}
