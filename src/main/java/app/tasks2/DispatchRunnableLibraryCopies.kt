/*
 * Runs one deferred task chosen by taskType, casting owner, payload and extra to the types that
 * branch expects; a value of the wrong type fails with ClassCastException only when run() reaches
 * that branch. The branches hand a font loader an executor, start a performance session, build and
 * send metrics through one transport call, end fragment view transitions, log a personalization
 * assignment once per arm key and choice, sync a surface view with its root surface control,
 * update media analytics, and deliver a Retrofit result to its callback. Any taskType without its
 * own branch, such as 9 or 20, falls to the last branch and is delivered as a Retrofit failure.
 */
package app.tasks2

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.A0_2
import androidx.fragment.app.F0_2
import androidx.fragment.app.H0_2
import androidx.fragment.app.M0_2
import app.dispatch2.IntActionFactory
import com.google.firebase.perf.session.SessionManager
import helpers.ModifierHelper
import helpers.ActivityHelper
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

/**
 * The task types of app.tasks2.DispatchRunnable that only library code constructs, moved here
 * verbatim (this file stays out of the build): a Glide-style loader hand-off, Firebase Performance
 * session/metric transport, androidx.fragment transition internals, Remote Config personalization,
 * media3 surface/analytics/renderer internals and Retrofit's executor-callback delivery.
 */
class DispatchRunnableLibraryCopies(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            // Task 8 builds the EmojiCompat configuration from the loader's a field. A null
            // configuration is turned into an exception so that the catch below reports it through
            // the callback rather than letting it escape run().
            8 -> {
                val menuLoader = owner as P0.b_2
                val loaderCallback = payload as t0.c_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val fontRequest = ActivityHelper.createEmojiConfig(menuLoader.a)
                    if (fontRequest == null) {
                        throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    }
                    // Both casts of fontRequest.b act on the same object, so it must be an
                    // instance of both types. The executor is stored under the lock on d before
                    // loading starts, and the wrapper passed to a() carries the same executor and
                    // callback.
                    val fontLoaderState = fontRequest.b as S1.q_2
                    synchronized(fontLoaderState.d) {
                        fontLoaderState.f = executor
                    }
                    val fontLoader2 = fontRequest.b as S1.i_2
                    fontLoader2.a(S1.l_2(loaderCallback, executor))
                } catch (ex: Throwable) {
                    // Any failure, including a missing configuration or a failed cast, reaches the
                    // callback's s(), and the executor is shut down so it accepts no more tasks.
                    loaderCallback.s(ex)
                    executor.shutdown()
                }
            }
            12 -> {
                // Context and session may be null; they are passed unchecked to the session
                // manager's static b() along with the owner.
                val context = payload as Context?
                val perfSession = extra as Ya.a_2?
                SessionManager.b(
                    owner as SessionManager?,
                    context,
                    perfSession
                )
            }
            // Task types 14, 15 and 16 follow one pattern: create a builder with v(), call j() on
            // it, set the payload on the built message through a static setter picked by the
            // payload's type (q, r or s), then pass the builder and extra to the transport's c().
            14 -> {
                val transportManager = owner as ab.f_2
                val metricBuilder = bb.D_2.v()
                metricBuilder.j()
                bb.D_2.q(metricBuilder.b as bb.D_2, payload as bb.u_2?)
                transportManager.c(metricBuilder, extra as bb.l_2?)
            }
            15 -> {
                val transportManager = owner as ab.f_2
                val metricBuilder = bb.D_2.v()
                metricBuilder.j()
                bb.D_2.r(metricBuilder.b as bb.D_2, payload as bb.N_2?)
                transportManager.c(metricBuilder, extra as bb.l_2?)
            }
            16 -> {
                val transportManager = owner as ab.f_2
                val metricBuilder = bb.D_2.v()
                metricBuilder.j()
                bb.D_2.s(metricBuilder.b as bb.D_2, payload as bb.A_2?)
                transportManager.c(metricBuilder, extra as bb.l_2?)
            }
            17 -> {
                val viewGroup = owner as ViewGroup
                // The view transition on the payload view is ended first, and only then is the
                // effect passed to the handler reached through c.a.
                val animationEffect = extra as androidx.fragment.app.e_2
                viewGroup.endViewTransition(payload as View?)
                animationEffect.c.a.c(animationEffect)
            }
            18 -> {
                val transitionEffect = extra as androidx.fragment.app.n_2
                val inFragment = (owner as M0_2).c
                val outFragment = (payload as M0_2).c
                val transitionImpl: F0_2 = A0_2.a
                // When o is set, the enter transition callback is read from the payload's
                // fragment; otherwise it is read from the owner's fragment.
                if (transitionEffect.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            19 -> {
                val epicenterRect = extra as Rect
                H0_2.j(epicenterRect, payload as View?)
            }
            21 -> {
                // An assignment is logged only when the connector resolves non-null, both the
                // metadata and configs objects hold at least one entry, metadata has an object for
                // armKey, and that object has a non-empty choiceId.
                val personalization = owner as db.k_2
                val armKey = payload as String?
                val configContainer = extra as eb.f_2
                val providerHolder = personalization.a
                val connector = (providerHolder.a as Ga.b_2).get() as Z9.b_2?
                if (connector != null) {
                    val metadata = configContainer.e
                    if (metadata.length() >= 1) {
                        val configs = configContainer.b
                        if (configs.length() >= 1) {
                            val choice = metadata.optJSONObject(armKey)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    val assignments = providerHolder.b as MutableMap<Any?, Any?>
                                    // The check and the store run under one lock on the map, so
                                    // two threads carrying the same pair cannot both pass. For
                                    // example, if armKey "a" is already mapped to "7", another run
                                    // with "7" logs nothing, while a run with "8" replaces the
                                    // entry and logs again.
                                    synchronized(assignments) {
                                        if (choiceId == (providerHolder.b as MutableMap<Any?, Any?>)[armKey]) {
                                            return
                                        }
                                        (providerHolder.b as MutableMap<Any?, Any?>)[armKey] = choiceId
                                    }
                                    // Two events are sent under origin "fp". The first carries the
                                    // arm key, the arm value from configs, the personalization id,
                                    // the arm index (-1 when absent) and the group. The second,
                                    // _fpc, carries the choice id as _fpid.
                                    val bundle = ModifierHelper.bundleWithString("arm_key", armKey)
                                    bundle.putString("arm_value", configs.optString(armKey))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val analyticsConnector = connector as Z9.c_2
                                    analyticsConnector.a("fp", "personalization_assignment", bundle)
                                    val fpcBundle = Bundle()
                                    fpcBundle.putString("_fpid", choiceId)
                                    analyticsConnector.a("fp", "_fpc", fpcBundle)
                                }
                            }
                        }
                    }
                }
            }
            22 -> {
                val syncGroupCompat = owner as g3.A_2
                val rootSurfaceControl = (payload as SurfaceView).getRootSurfaceControl()
                // getRootSurfaceControl() returns null while the view is not attached to a window,
                // and then nothing runs, not even extra. Otherwise the group is stored on the
                // owner before the root control is added, and extra runs before the final call on
                // a fresh transaction.
                if (rootSurfaceControl != null) {
                    val syncGroup = K.q_2.g()
                    syncGroupCompat.a = syncGroup
                    g2.a_2.j(syncGroup.add(rootSurfaceControl, IntActionFactory(5)))
                    (extra as Runnable).run()
                    C0.j.v(rootSurfaceControl, SurfaceControl.Transaction())
                }
            }
            23 -> {
                val queueListener = owner as k2.Q_2
                val queue = (payload as C9.J_2).j()
                val collector = queueListener.c
                val player = collector.H
                val tracker = collector.A
                tracker.b = C9.N_2.t(queue)
                // On an empty queue, B and C keep their earlier values. A is computed only while
                // it is still null, and Q() is called in every case.
                if (!queue.isEmpty()) {
                    tracker.B = queue.get(0) as r2.y_2
                    val readingPeriod = extra as r2.y_2
                    tracker.C = readingPeriod
                }
                if ((tracker.A as r2.y_2?) == null) {
                    tracker.A = m5.j.x(
                        player,
                        tracker.b as C9.N_2,
                        tracker.B as r2.y_2?,
                        tracker.a_4 as d2.T_2
                    )
                }
                tracker.Q((player as k2.E_2).C1())
            }
            24 -> {
                // Task types 24 and 25 reach the same collector through the owner's b and i fields
                // and unpack the payload as an (index, period) pair. Type 24 passes extra as a
                // third argument to I(); type 25 passes it to k() as an Exception.
                val collector = ((owner as eb.s_2).b as k2.a0_2).i as l2.d_2
                val periodPair = payload as Pair<*, *>
                collector.I(
                    periodPair.first as Int,
                    periodPair.second as r2.y_2,
                    extra as r2.u_2
                )
            }
            25 -> {
                val collector = ((owner as eb.s_2).b as k2.a0_2).i as l2.d_2
                val periodPair = payload as Pair<*, *>
                collector.k(
                    periodPair.first as Int,
                    periodPair.second as r2.y_2,
                    extra as Exception
                )
            }
            26 -> {
                val rendererListener = owner as m2.r_2
                val sdkLevel = g2.x_2.a
                val player = rendererListener.b.a
                val analyticsCollector = player.U
                // The eventTime from P() is taken once and used both as the argument to Q() and
                // inside the event object, so the two carry the same value.
                val eventTime = analyticsCollector.P()
                val format = payload as d2.q_2?
                val decoderEvaluation = extra as k2.f_2?
                analyticsCollector.Q(eventTime, 1009, l2.b_2(eventTime, format, decoderEvaluation, 8))
            }
            27 -> {
                val dispatcher = owner as n2.k_2
                val index = dispatcher.a
                val periodId = dispatcher.b
                (payload as n2.l_2).k(index, periodId, extra as Exception?)
            }
            28 -> {
                val call = (owner as eb.s_2).b as retrofit2.Call<Any?>
                // Cancellation is checked when the result is delivered. A call cancelled after its
                // response arrived therefore reaches onFailure with IOException("Canceled")
                // instead of onResponse.
                val canceled = call.isCanceled
                val callback = payload as retrofit2.Callback<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as retrofit2.Response<Any?>)
                }
            }
            else -> {
                val call = (owner as eb.s_2).b as retrofit2.Call<Any?>
                (payload as retrofit2.Callback<Any?>).onFailure(call, extra as Throwable)
            }
        }
    }
}
