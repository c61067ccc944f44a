/*
 * Runs several unrelated background jobs from one Runnable, whose kind picks the branch that runs.
 * Each branch casts owner, target, argument and extra to the types it needs. The secondary
 * constructors fix the kind and place their parameters into those four slots, so a branch's casts
 * must match the constructor or enqueue call that built the task. Kinds 0 and 3 enqueue a
 * ServiceRequest on the measurement delegate. Kind 1 checks service availability and then enqueues
 * a kind 2 task, which bundles an event and hands the bytes to a receiver. Kind 4 runs app event
 * prediction, kind 5 closes a cascading popup and acts on a submenu item, and every other kind
 * redraws the route markers on an order map.
 */
package app.measurement

import android.os.RemoteException
import android.view.MenuItem
import availability.ServicesAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.quadadex.base.BaseActivity
import com.quadadex.history.views.OrderFragment
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import common.AppUtils
import crashshield.CrashShield
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import menu.CascadingPopup
import menu.MenuModel
import menu.PopupInfo
import ml.PredictionTask
import ml.Predictor
import org.json.JSONObject
import popup.HoverHandler
import sdk.AppContextProvider
import suggestions.EventFeatures
import suggestions.EventViewListener
import suggestions.PredictionHistory
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/** Runnable whose work is chosen by [kind]. */
@Suppress(
    "DEPRECATION", "NAME_SHADOWING", "UNUSED_PARAMETER", "UNUSED_VARIABLE",
    "SpellCheckingInspection", "UNCHECKED_CAST"
)
/**
 * The four slots have no fixed meaning; a cast that does not match what the building constructor
 * stored throws ClassCastException only when run executes.
 */
class BackgroundTask(
    val owner: Any?,
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    /**
     * Puts features in owner, listener in target, event in argument and historyKey in extra, the
     * slots that kind 4 reads.
     */
    constructor(listener: EventViewListener, features: JSONObject, event: String, historyKey: String) : this(
        features,
        listener,
        event,
        historyKey,
        4
    )

    /**
     * Puts end in owner, fragment in target, start in argument and activity in extra; kind 6 has
     * no branch of its own and runs the else branch.
     */
    constructor(fragment: OrderFragment, start: LatLng?, activity: BaseActivity?, end: LatLng) : this(
        end,
        fragment,
        start,
        activity,
        6
    )

    /**
     * Puts the receiver in target, the name in argument and the callback in extra, the slots that
     * kind 1 reads.
     */
    constructor(
        appMeasurementDynamiteService: AppMeasurementDynamiteService,
        receiver: L_2,
        event: EventCallback,
        name: String
    ) : this(appMeasurementDynamiteService, receiver, name, event, 1)


    override fun run() {
        when (kind) {
            0 -> {
                // checkOnWorkerThread and checkInitialized run before the app info is built, and
                // the queued request carries that info together with the reference and the two
                // strings.
                val delegate = ((owner as MeasurementComponent).host as MeasurementHost).delegate()
                delegate.checkOnWorkerThread()
                delegate.checkInitialized()
                val appInfo = delegate.buildAppInfo(false)
                val reference = target as AtomicReference<*>
                delegate.enqueue(
                    ServiceRequest(
                        delegate,
                        reference,
                        argument as String?,
                        extra as String?,
                        appInfo
                    )
                )
            }
            1 -> {
                val appMeasurementDynamiteService =
                    (owner as AppMeasurementDynamiteService).b.delegate()
                appMeasurementDynamiteService.checkOnWorkerThread()
                appMeasurementDynamiteService.checkInitialized()
                val host = appMeasurementDynamiteService.host as MeasurementHost
                val utils = host.utils
                MeasurementHost.requireInitialized(utils)
                // Any status other than 0 skips bundling.
                val status: Int =
                    ServicesAvailability.instance.check(
                        12451000,
                        (utils.host as MeasurementHost).context
                    )
                val receiver: L_2 = target as L_2
                // The receiver is still answered on this path, with an empty byte array.
                if (status != 0) {
                    val logger = host.logger
                    MeasurementHost.requireEnabled(logger)
                    logger.warning.log("Not bundling data. Service unavailable or out of date")
                    val utils1 = host.utils
                    MeasurementHost.requireInitialized(utils1)
                    utils1.sendBytes(receiver, ByteArray(0))
                    return
                }
                val event: EventCallback = extra as EventCallback
                // Builds the kind 2 task with the delegate as owner, the callback as target, the
                // name as argument and the receiver as extra, which matches the casts in that
                // branch.
                val name: String? = argument as String?
                appMeasurementDynamiteService.enqueue(
                    BackgroundTask(
                        appMeasurementDynamiteService,
                        event,
                        name,
                        receiver,
                        2
                    )
                )
            }
            2 -> {
                // bArray stays null unless bundleEvent returns, and the finally block sends
                // whatever it holds; the receiver gets the bundle on success and null when the
                // service is absent or throws RemoteException, and the early return still runs the
                // finally block.
                var bArray: ByteArray? = null
                val receiver: L_2 = extra as L_2
                val delegate = owner as MeasurementDelegate
                try {
                    val service = delegate.service
                    val host: MeasurementHost = delegate.host as MeasurementHost
                    if (service != null) {
                        bArray =
                            service.bundleEvent(
                                target as EventCallback,
                                argument as String?
                            )
                        // recordServiceCall runs only after bundleEvent has returned.
                        delegate.recordServiceCall()
                    } else {
                        val logger = host.logger
                        MeasurementHost.requireEnabled(logger)
                        logger.error.log("Discarding data. Failed to send event to service to bundle")
                        return
                    }
                } catch (executionException: RemoteException) {
                    val logger = (delegate.host as MeasurementHost).logger
                    MeasurementHost.requireEnabled(logger)
                    logger.error.logValue(executionException, "Failed to send event to the service to bundle")
                } finally {
                    val utils = (delegate.host as MeasurementHost).utils
                    MeasurementHost.requireInitialized(utils)
                    utils.sendBytes(receiver, bArray)
                }
                return
            }
            3 -> {
                // Uses the same thread and initialization checks as kind 0, but the request
                // carries a receiver instead of an AtomicReference.
                val appMeasurementDynamiteService = (owner as AppMeasurementDynamiteService).b.delegate()
                appMeasurementDynamiteService.checkOnWorkerThread()
                appMeasurementDynamiteService.checkInitialized()
                val appInfo = appMeasurementDynamiteService.buildAppInfo(false)
                val name = argument as String?
                appMeasurementDynamiteService.enqueue(
                    ServiceRequest(
                        appMeasurementDynamiteService,
                        name,
                        extra as String?,
                        appInfo,
                        target as L_2
                    )
                )
            }

            4 -> {
                val appEvent: String? = argument as String?
                if (CrashShield.isCrashing(this)) {
                    return
                }
                try {
                    val d = AppUtils.getAppName(AppContextProvider.getContext())
                    // The app name is lower-cased with the default locale and passed to both
                    // feature builders.
                    val bityields = d!!.lowercase(Locale.getDefault())
                    val trigger = EventFeatures.denseFeatures(owner as JSONObject, bityields)
                    val x = target as EventViewListener
                    // activityName is read under its own CrashShield guard, so a failure there
                    // leaves pixelId null instead of stopping the prediction.
                    val pixelId = if (CrashShield.isCrashing(EventViewListener::class.java)) {
                        null
                    } else {
                        try {
                            x.activityName
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(e, EventViewListener::class.java)
                            null
                        }
                    }

                    val featuresJson = EventFeatures.textFeatures(appEvent, pixelId, bityields)
                    if (trigger != null) {
                        // Only the first prediction for the single input is used; it is recorded
                        // under the history key from extra even when it is "other", and only
                        // labels other than "other" go on to processPrediction.
                        val list = Predictor.predict(PredictionTask.MTML_APP_EVENT_PREDICTION, arrayOf(trigger), arrayOf(featuresJson))
                        if (list != null) {
                            val event = list[0]
                            PredictionHistory.add(extra as String?, event)
                            if (event != "other") {
                                val views = EventViewListener.trackedViews
                                EventFeatures.processPrediction(event, appEvent, trigger)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An ordinary exception ends the task without a report; any other Throwable is
                    // reported to CrashShield against this task.
                    return
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, this)
                    return
                }
            }

            5 -> {
                // When info is not null, closeImmediately is set only around close(false) and then
                // reset, so later closes keep their normal behavior.
                val info = target as PopupInfo?
                if (info != null) {
                    val handler = owner as HoverHandler
                    (handler.popup as CascadingPopup).closeImmediately = true
                    info.menu.close(false)
                    (handler.popup as CascadingPopup).closeImmediately = false
                }
                val item = argument as MenuItem
                // performItemAction runs only for an item that is enabled and has a submenu.
                if (item.isEnabled && item.hasSubMenu()) {
                    (extra as MenuModel).performItemAction(item, null, 4)
                }
            }

            else -> {
                // Reached by kind 6 from the fragment constructor and by any other kind without
                // its own branch.
                val orderFragment = target as OrderFragment
                // The old markers are removed first so that repeated runs do not stack markers;
                // with no map holder, nothing is redrawn.
                orderFragment.startMarker?.remove()
                orderFragment.endMarker?.remove()
                if (orderFragment.mapLayoutHolder != null) {
                    val start = argument as LatLng?
                    val activity = extra as BaseActivity?
                    val startSpec = MarkerOptions().also {
                        it.position(start!!)
                        // Anchor values are fractions of the icon: 0.5, 0.8 places the point at
                        // the horizontal center and 80 percent down onto the position, while the
                        // end marker's 0.5, 0.5 centers its icon.
                        it.anchor(0.5f, 0.8f)
                        it.icon(com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(
                            2131231369,
                            activity
                        ))
                    }
                    // The new markers are kept in the fragment so that the next run can remove
                    // them.
                    orderFragment.startMarker = orderFragment.mapLayoutHolder!!.addMarker(startSpec)
                    val end = owner as LatLng?
                    val endSpec = MarkerOptions().also {
                        it.position(end!!)
                        it.anchor(0.5f, 0.5f)
                        it.icon(com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(
                            2131231370,
                            activity
                        ))
                    }
                    orderFragment.endMarker = orderFragment.mapLayoutHolder!!.addMarker(endSpec)
                    val bounds = LatLngBounds.Builder()
                    bounds.include(start)
                    bounds.include(end)

                    // The bounds cover both start and end. 100 is the padding passed to newLatLngBounds.
                    val cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), 100)
                    // moveCamera applies the update at once, without animation.
                    orderFragment.mapLayoutHolder!!.moveCamera(cu)
                }
            }
        }
    }


}
