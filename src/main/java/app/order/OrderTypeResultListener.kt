/*
 * Handles the callbacks of the order-type screen's location and map flow for one fragment: the
 * location-settings check, activity and permission results, map loading and marker taps. Only
 * onActivityResult looks at the mode; the other three callbacks behave the same for every mode.
 * Mode 4 treats the result as a permission answer. Mode 5 rechecks fine-location permission before
 * installing a location tracker. Mode 6 handles a successful result that may switch the stored
 * order type to delivery, and the other modes switch to elvetro on RESULT_OK.
 */
package app.order

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import helpers.ActivityHelper
import app.location.BranchView
import com.google.android.gms.maps.CameraUpdateFactory
import filtering.ExcludedAppsChecker
import androidx.core.content.PermissionChecker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import helpers.ModifierHelper
import com.quadadex.base.BaseActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.ixravel.solosdk.api.models.objects.OrderType

internal class OrderTypeResultListener(private val fragment: OrderTypeFragment, private val mode: Int) : OnCompleteListener<LocationSettingsResponse>,
    ActivityResultCallback<Any?>, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        val fragment = this.fragment
        try {
            // getResult rethrows a failed check as ApiException; on success the flow moves on to
            // asking for location permission.
            task.getResult(ApiException::class.java)
            fragment.requestLocationPermission()
        } catch (exception: ApiException) {
            // Every failure retries the presenter, and only RESOLUTION_REQUIRED goes further,
            // launching the system dialog through mapLauncher so the user can turn location
            // settings on.
            fragment.retryPresenter()
            exception.printStackTrace()
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        val resolvable = exception as ResolvableApiException
                        val pendingIntent = resolvable.status.resolution!!
                        val request = IntentSenderRequest.Builder(pendingIntent).build()
                        fragment.mapLauncher.launch(request)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onMapLoaded() {
        val fragment = this.fragment
        val map = fragment.googleMap
        // The camera starts from a fixed point at zoom 15 before location updates are requested;
        // OrderTypeActions mode 5 then applies the 255 dp bottom map padding.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(24.7193534, 46.4861749), 15f))
        fragment.requestLocationUpdates()
        fragment.activity?.let {
            ActivityHelper.withBaseActivity(it as? BaseActivity, OrderTypeActions(fragment, 5))
        }
    }

    override fun onActivityResult(result: Any?) {
        when (this.mode) {
            1 -> {
                val fragment = this.fragment
                fragment.requestLocationUpdates()
            }

            4 -> {
                // The result must be a Boolean here, as from a permission request; anything else
                // fails the cast.
                val isAllowed = result as Boolean
                val fragment = this.fragment
                if (isAllowed) {
                    fragment.requestLocationPermission()
                } else {
                    fragment.retryPresenter()
                }
            }
            5 -> {
                // run is inline, so each return inside it leaves onActivityResult itself.
                run {
                    val fragment: OrderTypeFragment = this.fragment
                    val ctx = fragment.activity ?: return
                    if (PermissionChecker.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // With no context, the tracker is not set and the denied flag is left
                        // unchanged.
                        fragment.context?.let {
                            AppPreferences.getInstance().setLocationDenied(false)
                            (fragment.orderPresenter as OrderStorePresenter).setLocationTracker(BranchView(it))
                        }
                    } else {
                        AppPreferences.getInstance().setLocationDenied(true)
                        fragment.retryPresenter()
                        return
                    }
                }
            }

            6 -> {
                val activityResult = result as ActivityResult
                run {
                    val fragment: OrderTypeFragment = this.fragment
                    if (activityResult.resultCode != Activity.RESULT_OK) return
                    // Read before the possible switch to delivery below, so the dialog listener
                    // receives the type that was stored before this result.
                    val orderType = AppPreferences.getInstance().orderType

                    // Either a stored order address or a stored delivery address makes the order
                    // type DELIVERY.
                    if (AppPreferences.getInstance().orderAddress != null || AppPreferences.getInstance().orderDeliveryAddress != null) {
                        AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY)
                    }

                    // Without order-type menus, the cart steps below are skipped and the screen
                    // refreshes at once.
                    if (!AppPreferences.getInstance().hasOrderTypeMenus()) {
                        fragment.pendingRefresh = false
                        fragment.refreshOrderType()
                        return
                    }

                    // A non-empty cart needs confirmation first, since the message warns that the
                    // pickup order will be removed; the dialog gets one listener for each answer.
                    if (AppPreferences.getInstance().cartMenuItems.size > 0) {
                        fragment.showConfirmDialog(
                            ModifierHelper.getTranslation("change_delivery_instead_label",
                                "Your current Pickup order will be removed from cart. Would you like to proceed and have your order delivered instead?",
                                "getTranslations(...)"),
                            OrderTypeDialogListener(fragment, 1),
                            OrderDialogListener(1, fragment, orderType)

                        )
                    } else {
                        // The check may update the stored menu id; the cart is cleared only when it changed
                        val previousMenuId = AppPreferences.getInstance().preferences.getString("different_menu_id", "")
                        ExcludedAppsChecker.check()
                        if (previousMenuId != AppPreferences.getInstance().preferences.getString("different_menu_id", "")) {
                            AppPreferences.getInstance().saveCartMenuItems(ArrayList())
                            // Here pendingRefresh is set to true and the address selection is
                            // cleared through the presenter, instead of refreshing directly as the
                            // other branches do.
                            fragment.showLoadingDialog()
                            fragment.pendingRefresh = true
                            (fragment.orderPresenter as OrderStorePresenter).selectAddress(null)
                        } else {
                            fragment.pendingRefresh = false
                            fragment.refreshOrderType()
                        }
                    }
                }
            }

            else -> {
                // In the remaining modes the result may be null, and only RESULT_OK switches to
                // elvetro.
                val activityResult = result as ActivityResult?
                run {
                    if (activityResult != null && activityResult.resultCode == Activity.RESULT_OK) {
                        fragment.selectOrderType(OrderType.ELVETRO)
                        fragment.showElvetroCar()
                    }
                }
            }
        }
    }

    override fun onMarkerClick(data: Marker): Boolean {
        val fragment = this.fragment
        try {
            // Marker titles carry the store id as text; a null or empty title returns false, so
            // Google Maps applies its default marker-click behavior.
            if (data.title == null || data.title!!.isEmpty()) {
                return false
            }
            // A title of "12" gives store 12; a non-numeric title throws NumberFormatException,
            // which is caught below.
            val storeId: Int = data.title?.toInt() ?: 0
            val pickupAdapter = fragment.pickupStoreAdapter
            // A store already held by the pickup or elvetro adapter is shown directly, without a
            // presenter lookup.
            if (pickupAdapter != null && pickupAdapter.selectedIndex == storeId) {
                fragment.showLocation(storeId, true)
                return true
            }

            val elvetroAdapter = fragment.elvetroStoreAdapter
            if (elvetroAdapter != null && elvetroAdapter.selectedIndex == storeId) {
                fragment.showLocation(storeId, true)
                return true
            }

            // The second argument is true outside elvetro mode. A null store shows nothing.
            val store = (fragment.orderPresenter as OrderStorePresenter).getStore(storeId, !fragment.isElvetroMode)
            store?.let {
                fragment.showStoreAt(storeId, it, true)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        // Returning true consumes the tap, even when the title could not be parsed, so the default
        // marker behavior is suppressed.
        return true
    }
}
