/*
 * Runs one of two tasks chosen by rawtype. Kind 1 reads a stored entry under a shared lock. It
 * derives an updated entry from the stored entry's status, writes it back under the same lock,
 * then passes either an exception to target.h or the updated entry to target.i. Kind 3 changes a
 * flag on a presenter only when the value differs and forwards the new value. isRefreshing is the
 * force flag in kind 1 and the new flag value in kind 3.
 */
package app.menu.callbacks

import android.text.TextUtils
import com.google.android.gms.internal.measurement.g1_2
import java.io.IOException

// Kinds 1 and 3 of MenuRunnable.run and the constructor only kind 3 uses, moved here verbatim:
// Firebase Installations' stored-entry refresh under its cross-process lock (Ha/Ia R8 names,
// private internals) and media3 ExoPlayer's is-loading flag change (m2/k2 R8 names; media3 on a
// stand-in). Only library code builds these kinds. Not built (left-out.txt).
class MenuRunnableLibraryCopies private constructor(val rawtype:Int,  val tarfget:Any , val isRefreshing:Boolean) {

    /**
     * Fixes rawtype to 3, so this constructor only builds kind 3 tasks; enabled becomes the value
     * that kind 3 compares and stores.
     */
    constructor(target: m2.r_2, enabled: Boolean) : this(3, target, enabled)

    fun run() {
        val type=rawtype
        val target=tarfget
        val isRefreshing=isRefreshing
        when(type){
            1->{

                target as Ha.e_2
                val forceRefresh = isRefreshing
                val lock = Ha.e_2.m
                // read the stored entry while holding the cross-process lock
                val entry = synchronized(lock) {
                    val app = target.a
                    app.a()
                    val fromNullable: g1_2? = g1_2.h(app.a)
                    // The finally calls t() on whatever g1_2.h returned, even if the read throws;
                    // the block's value is the entry from target.c.s().
                    try {
                        target.c.s()
                    } finally {
                        if (fromNullable != null) {
                            fromNullable.t()
                        }
                    }
                }
                val registerError = Ia.c_2.REGISTER_ERROR
                var updatedEntry: Ia.a_2
                try {
                    val status = entry.b
                    // Entries with REGISTER_ERROR or UNREGISTERED status go through target.g. Any
                    // other status goes through target.b only when forced or when target.d.a
                    // accepts the entry. Otherwise run returns and nothing is written back.
                    if (status == registerError || status == Ia.c_2.UNREGISTERED) {
                        updatedEntry = target.g(entry)
                    } else {
                        if (forceRefresh || target.d.a(entry)) {
                            updatedEntry = target.b(entry)
                        } else {
                            return
                        }
                    }
                } catch (e: Ha.h_2) {
                    // A thrown Ha.h_2 goes to target.h and the write-back is skipped.
                    target.h(e)
                    return
                }
                // Writes under the same lock and guard as the read, so the update is stored before
                // any result is reported.
                synchronized(lock) {
                    val app = target.a
                    app.a()
                    val fromNullable2: g1_2? = g1_2.h(app.a)
                    try {
                        target.c.q(updatedEntry)
                    } finally {
                        if (fromNullable2 != null) {
                            fromNullable2.t()
                        }
                    }
                }
                synchronized(target) {
                    if (target.k.size != 0) {
                        if (!TextUtils.equals(entry.a, updatedEntry.a)) {
                            // any registered listener makes this fail
                            for (listener in target.k) {
                                throw NullPointerException()
                            }
                        }
                    }
                }
                val registered = Ia.c_2.REGISTERED
                val newStatus = updatedEntry.b
                // Only a REGISTERED result stores its a value in target.j, under the target's
                // monitor.
                if (newStatus == registered) {
                    val str = updatedEntry.a
                    synchronized(target) { target.j = str }
                }
                val finalStatus = updatedEntry.b
                // For example, a NOT_GENERATED result reaches target.h with the IOException below.
                // A REGISTERED result is stored in j first and then passed to target.i.
                if (finalStatus == registerError) {
                    target.h(Ha.h_2())
                } else {
                    if (finalStatus == Ia.c_2.NOT_GENERATED || finalStatus == Ia.c_2.ATTEMPT_MIGRATION) {
                        target.h(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    } else {
                        target.i(updatedEntry)
                    }
                }
            }
            3->{
                target as m2.r_2
                val presenter = target.b.a
                // If E0 already holds the same value, nothing is set or sent: a second call with
                // true does nothing.
                if (presenter.E0 != isRefreshing) {
                    presenter.E0 = isRefreshing
                    val w2 = k2.w_2(1, isRefreshing)
                    presenter.O.e(23, w2)
                }
            }
        }
    }
}
