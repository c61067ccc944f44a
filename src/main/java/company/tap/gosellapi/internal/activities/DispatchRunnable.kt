/*
 * Runs one of many unrelated callbacks behind a single Runnable: the integer kind picks a branch
 * in run(), and target and payload are cast to the types that branch expects. Callers build an
 * instance with a matching kind, target and payload and hand it to a thread, executor or handler.
 * A mismatch shows up only as a ClassCastException when run() executes. Branches share no state
 * with one another; each touches only the objects it was given plus a few singletons such as the
 * preferences instance and the tracker holder.
 */
package company.tap.gosellapi.internal.activities

import analytics.TrackerHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.LongSparseArray
import android.view.Surface
import android.widget.Toast
import androidx.media3.ui.PlayerView
import androidx.navigation.s_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.F_2
import bindings.RewardsBinding
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.branches.BranchRouteHandler
import com.quadadex.history.views.OrdersFragment
import com.quadadex.promotions.views.PromotionsFragment
import com.quadadex.rewards.view.RewardsFragment
import com.quadadex.utils.helper.AppPreferences
import company.tap.gosellapi.internal.api.models.Charge
import components.ListenableSink
import components.SettableSource
import d2.f0_2
import d2.q_2
import executors.FutureValueHolder
import executors.WorkerThreadConfig
import fonts.TypefaceConsumer
import futures.FutureConstants
import app.collections.p_2
import app.collections.x_2
import helpers.ActivityHelper
import inject.ValueProvider
import inject.ValueResult
import k2.A_2
import k2.B_2
import k2.D_2
import k2.E_2
import k2.J_2
import k2.b0_2
import k2.e0_2
import k2.g0_2
import k2.m_2
import m2.N_2
import m2.P_2
import m2.r_2
import org.greenrobot.eventbus.util.AsyncExecutor
import r2.M_2
import app.rewards.RewardQrFragment
import sparsearray.SparseArrayConsumer
import sparsearray.SparseArrayDispatcher
import app.promotions.DispatchHandler
import app.util.MiscUtils
import w2.k_2
import x2.z_2
import java.util.Arrays
import java.util.Random
import java.util.concurrent.Callable
import kotlin.math.max

/**
 * The fields are never checked; any kind outside 0 to 24 falls into the else branch, which expects
 * a BaseActivity target and an OrdersFragment payload.
 */
class DispatchRunnable(val kind: Int, val target: Any, val payload: Any): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as GoSellPaymentActivity
                val ch = payload as Charge
                GoSellPaymentActivity.handleCharge(activity, ch)
            }
            1 -> {
                val fragment = target as PromotionsFragment
                val arg1 = payload as String
                // getActivity() returns null once the fragment is detached, and the branch then
                // does nothing; a host that is not a BaseActivity passes null to withActivity.
                val activity = fragment.getActivity()
                if (activity != null) {
                    val base: BaseActivity? = if (activity is BaseActivity) activity as BaseActivity else null
                    ActivityHelper.withActivity(base, s_2(arg1, 7))
                }
            }
            2 -> {
                val ss = target as SettableSource
                val result = payload as ValueResult
                // The source can be set only once: a second call finds source no longer UNSET and
                // throws before touching the lock.
                if (ss.source !== SettableSource.UNSET) throw IllegalStateException("provide() can be called only once.")
                var callback: ValueProvider? = null
                // Reading and clearing the pending callback and storing the result happen in one
                // locked step, so only this call takes the callback.
                synchronized(ss) {
                    callback = ss.pendingCallback
                    ss.pendingCallback = null
                    ss.source = result
                }
                // The callback runs outside the lock; if none was pending, the !! throws
                // NullPointerException after the result is already stored.
                callback!!.handle(result)
            }
            3 -> {
                val ls = target as ListenableSink
                val result = payload as ValueResult
                synchronized(ls) {
                    // While values is null the unresolved result is queued in pendingSources;
                    // otherwise it is resolved at once with get() and appended, both under the
                    // sink's lock.
                    if (ls.values == null) ls.pendingSources.add(result) else ls.values.add(result.get())
                }
            }
            4 -> {
                SparseArrayDispatcher.dispatch(target as SparseArrayConsumer, payload as LongSparseArray<*>)
            }
            5 -> {
                val wSource = target as WorkerThreadConfig
                // The current thread is set up before the task runs: priority first, then the
                // StrictMode policy only when one is set, so otherwise the thread keeps its
                // existing policy.
                Process.setThreadPriority(wSource.priority)
                val sp = wSource.threadPolicy
                if (sp != null) StrictMode.setThreadPolicy(sp)
                val tSource = payload as Runnable
                tSource.run()
            }
            6 -> {
                val callable = target as Callable<*>
                val tSource = payload as DispatchHandler
                try {
                    val value = callable.call()
                    val tTarget = tSource.target as FutureValueHolder
                    // A null result is replaced by NULL_VALUE so it differs from the null that the
                    // compare-and-set below expects as the empty state.
                    val result = value ?: FutureConstants.NULL_VALUE
                    // The compare-and-set succeeds only if no value is stored yet; a holder that
                    // already has a value keeps it and complete() is skipped.
                    if (FutureConstants.ATOMIC_HELPER.casValue(tTarget, null, result)) FutureConstants.complete(tTarget)
                } catch (exception: Exception) {
                    // Any Exception from call(), including a failed cast of the handler's target,
                    // goes to setException.
                    tSource.setException(exception)
                }
            }
            7 -> {
                val valGetter = target as p_2
                val value = valGetter.c()
                val sink = payload as u2.e_2
                sink.a(value)
            }
            8 -> {
                PlayerView.a(target as PlayerView, payload as Bitmap)
            }
            9 -> {
                val wTarget = payload as Runnable
                val rr = target as i.H_2
                // a() on the target sits in finally, so it runs even when the payload throws, and
                // the exception still propagates.
                try {
                    wTarget.run()
                } finally {
                    rr.a()
                }
            }
            10 -> {
                val fragment = target as RewardQrFragment
                val drawable = payload as Drawable
                // Android views may only be changed on the thread that created them, so this must
                // run on that thread.
                fragment.binding.imageView.setImageDrawable(drawable)
            }
            11 -> {
                val fragment = target as RewardsFragment
                val drawable = payload as Drawable
                fragment.getBinding() as RewardsBinding
                // A binding of any other type throws ClassCastException here.
                val binding = fragment.getBinding() as RewardsBinding
                binding.imageView.setImageDrawable(drawable)
            }
            12 -> {
                val tSource = target as E_2
                val update = payload as F_2
                // The update's count b is subtracted from k0, and the rest runs only at zero: k0 =
                // 3 with b = 2 leaves 1 and stops, and a later update with b = 1 reaches 0.
                val pendingAcks = tSource.k0 - update.b
                tSource.k0 = pendingAcks
                // m0 records that d was seen and survives partial updates until the count reaches
                // zero.
                if (update.d) {
                    tSource.l0 = update.e
                    tSource.m0 = true
                }
                if (pendingAcks == 0) {
                    val tl = update.f as b0_2
                    val newTimeline = tl.a
                    // Moving from a timeline where q() is false to one where it is true resets M0
                    // to -1 and N0 to 0.
                    if (!tSource.L0.a.q() && newTimeline.q()) {
                        tSource.M0 = -1
                        tSource.N0 = 0L
                    }
                    if (!newTimeline.q()) {
                        // Each entry of the new timeline's h array is copied into the element of R
                        // with the same index; the size comparison is passed to j first.
                        val timelines =
                            Arrays.asList(*(newTimeline as g0_2).h)
                        g2.a_2.j(timelines.size == tSource.R.size)
                        for (periodId in timelines.indices) {
                            (tSource.R.get(periodId) as D_2).b =
                                timelines.get(periodId)
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (tSource.m0) {
                        // A discontinuity is reported only when m0 was set and the new b or d
                        // differs from L0's b or s; otherwise the position stays at
                        // -9223372036854775807L.
                        if (tl.b == tSource.L0.b && tl.d == tSource.L0.s) positionDiscontinuity = false
                        if (positionDiscontinuity) {
                            // When q() or b.b() holds, the requested d is used as is; otherwise
                            // h() fills the reused period Q for the uid and its e is added, so d =
                            // 1000 and e = 250 give 1250.
                            if (newTimeline.q() || tl.b.b()) {
                                discontinuityPositionUs = tl.d
                            } else {
                                val mediaPeriodId = tl.b
                                val requestedPositionUs = tl.d
                                val uid = mediaPeriodId.a
                                val period = tSource.Q
                                newTimeline.h(uid, period)
                                discontinuityPositionUs = requestedPositionUs + period.e
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // m0 is cleared before Z1 so the next batch of updates starts without it.
                    tSource.m0 = false
                    tSource.Z1(
                        tl,
                        1,
                        positionDiscontinuity,
                        tSource.l0,
                        discontinuityPositionUs,
                        -1,
                        false,
                    )
                }
            }
            13 -> {
                val handler = payload as e0_2
                val sender = target as J_2
                try {
                    // The empty synchronized block only acquires and releases the handler's lock
                    // before delivery.
                    synchronized(handler) {}
                    try {
                        // b(true) sits in finally, so it runs whether or not d throws.
                        handler.a.d(handler.d, handler.e)
                    } finally {
                        handler.b(true)
                    }
                } catch (e: m_2) {
                    g2.a_2.p("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            14 -> {
                val h = target as r_2
                val version = x_2.a
                val analyticsListener = h.b.a.U
                val builder = analyticsListener.P()
                // Kinds 14, 22 and 23 share this shape: a builder from P() is passed to Q with an
                // event code and an object built from the builder and payload; only the code,
                // payload type and final constructor argument differ.
                analyticsListener.Q(builder, 1012, l2.c_2(builder, payload as String, 3))
            }
            15 -> {
                val rSource = target as BranchRouteHandler
                val playbackSettings = rSource.owner as P_2
                val analytics = playbackSettings.i1
                val handler = analytics.a
                // With no handler the payload is dropped and nothing is posted.
                if (handler != null) handler.post(m2.n_2(analytics, payload as N_2, 0))
            }
            16 -> {
                (target as TypefaceConsumer).accept(payload as Typeface)
            }
            17 -> {
                val mediaSourceHandle = target as n2.e_2
                val registry = mediaSourceHandle.A
                // Registration happens only while registry.p is non-zero and c is false; the
                // result of g on looper t goes into b and the handle joins n.
                if (registry.p != 0 && !mediaSourceHandle.c) {
                    val looper = registry.t
                    mediaSourceHandle.b = registry.g(looper, mediaSourceHandle.a, payload as q_2, false)
                    registry.n.add(mediaSourceHandle)
                }
            }
            18 -> {
                val profileInstaller = target as ProfileInstallerInitializer
                val mainThreadHandler = n3.g_2.a(Looper.getMainLooper())
                // max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls between
                // 5000 and 5999 ms.
                val randomDelay = Random().nextInt(max(1000, 1))
                val context = payload as Context
                val installRunnable = i.n_2(context, 2)
                val delay = (5000 + randomDelay).toLong()
                // The runnable is posted to the main looper rather than run on the current thread.
                mainThreadHandler.postDelayed(installRunnable, delay)
            }
            19 -> {
                AsyncExecutor.a(target as AsyncExecutor, payload as AsyncExecutor.RunnableEx)
            }
            20 -> {
                val holder = target as M_2
                val pId = holder.U
                val ps = payload as z_2
                // c0 takes the payload only when U is null; otherwise it gets a new r_2 built from
                // -9223372036854775807L.
                holder.c0 = if (pId == null) ps else x2.r_2(-9223372036854775807L)
                holder.d0 = ps.l()
                // e0 is true only when j0 is false and l() returns -9223372036854775807L, and f0
                // is then 7 instead of 1.
                val z = !holder.j0 && ps.l() == -9223372036854775807L
                holder.e0 = z
                holder.f0 = if (!z) 1 else 7
                // With Y set, H.t receives d0, d() and e0; without it x() is called.
                if (holder.Y) holder.H.t(
                    holder.d0,
                    ps.d(),
                    holder.e0,
                ) else holder.x()
            }
            21 -> {
                val handler = target as r_2
                val version = x_2.a
                val analyticsListener = handler.b.a
                val metadata = payload as f0_2
                // J0 is updated before the event with code 25 is emitted through O.
                analyticsListener.J0 = metadata
                val eventEmitter = A_2(metadata)
                analyticsListener.O.e(25, eventEmitter)
            }
            22 -> {
                val aHolder = target as r_2
                val version = x_2.a
                val analyticsListener = aHolder.b.a.U
                val builder = analyticsListener.P()
                analyticsListener.Q(builder, 1030, db.b_2(builder, payload as Exception, 18))
            }
            23 -> {
                val aHolder = target as r_2
                val version = x_2.a
                val analyticsListener = aHolder.b.a.U
                val builder = analyticsListener.P()
                analyticsListener.Q(builder, 1019, db.b_2(builder, payload as String, 27))
            }
            24 -> {
                val sdvcSource = target as k_2
                // The old texture and surface are kept aside and released only after every
                // listener in a has been given the new surface.
                val expandedRef = sdvcSource.H
                val expandedSurface = sdvcSource.J
                val tSource = payload as SurfaceTexture
                val surface = Surface(tSource)
                sdvcSource.H = tSource
                sdvcSource.J = surface
                val iterator = sdvcSource.a.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as B_2
                    listener.a.V1(surface)
                }
                // On the first swap H and J are null and nothing is released.
                expandedRef?.release()
                expandedSurface?.release()
            }
            else -> {
                val activity = target as BaseActivity
                val fragment = payload as OrdersFragment
                val vibrator = activity.getSystemService("vibrator") as Vibrator
                // -1 is VibrationEffect.DEFAULT_AMPLITUDE, giving a 500 ms buzz at the device's
                // default strength before the toast, dialog dismissal and tracking.
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
                Toast.makeText(activity, AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show()
                activity.dismissDialogs()
                val tracker = TrackerHolder.tracker
                // With no tracker set the event is not recorded.
                if (tracker != null) tracker.trackEvent("view_cart")
                val controller = MiscUtils.findNavController(fragment)
                if (controller != null) {
                    val destination = controller.h()
                    if (destination != null) {
                        // Each missing link (no controller, no current destination, no action)
                        // ends the branch silently without navigating.
                        val action = destination.o(R.id.action_ordersFragment_to_navigation_view_cart)
                        if (action != null) {
                            // A destination that is itself of the graph type is searched directly;
                            // otherwise its b is used.
                            val graph = if (destination is androidx.navigation.E_2) destination else destination.b
                            val destId = action.a
                            // Navigate only when the action's destination exists in the graph
                            if (destId != 0 && graph != null && graph.x(destId, graph, false) != null) {
                                // Both flags are passed as false to the cart destination.
                                val b = Bundle()
                                b.putBoolean("isBranchPreselected", false)
                                b.putBoolean("isFromPromotions", false)
                                controller.n(R.id.action_ordersFragment_to_navigation_view_cart, b, null)
                            }
                        }
                    }
                }
            }
        }
    }
}
