/*
 * Joins the outcomes of two earlier tasks, held in second and third, with a date and a map into
 * the one task then returns. The two tasks are checked in order, and the first whose l() is false
 * ends in H_2.p; only when both pass does fetchHandler.a run.
 */
package app.analytics.facebook

import N8.k_2
import yd.H_2
import java.util.Date

/** PromotionTask's continuation side, moved verbatim: Firebase Remote Config's fetch (library internals, R8 names). */
class PromotionTaskLibraryCopies(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?) {
    fun then(result: k_2): Any? {
        val date = fourth as Date?
        val map = fifth as Map<*, *>?
        val fetchHandler = first as eb.j
        val installationIdTask = second as k_2
        // The installation ID is checked before the token, so when both fail the message names the
        // ID.
        val task: N8.t_2 = if (!installationIdTask.l()) {
            H_2.p(db.d_2("Firebase Installations failed to get installation ID for fetch.", installationIdTask.h()))
        } else {
            val tokenTask = third as k_2
            if (!tokenTask.l()) {
                H_2.p(db.d_2("Firebase Installations failed to get installation auth token for fetch.", tokenTask.h()))
            } else {
                val installationId = installationIdTask.i() as String?
                val token = (tokenTask.i() as Ha.a_2).a
                try {
                    val response = fetchHandler.a(installationId, token, date, map as HashMap<*, *>?)
                    // A nonzero a hands the response back through H_2.q, with no cache write.
                    if (response.a != 0) {
                        H_2.q(response)
                    } else {
                        // Store the fetched values in the cache, then hand back the fetch response.
                        val cacheClient = fetchHandler.e
                        val container = response.b
                        val putCallable = Na.h_2(2, cacheClient, container)
                        val executor = cacheClient.a
                        // The put runs on the cache client's executor, eb.c_2 follows on that
                        // executor and eb.g_2 on fetchHandler.c; the last task of this chain
                        // becomes task.
                        H_2.g(executor, putCallable).n(executor, eb.c_2(cacheClient, container)).n(fetchHandler.c, eb.g_2(response, 0))
                    }
                } catch (e: db.f_2) {
                    H_2.p(e)
                }
            }
        }
        return task
    }
}
