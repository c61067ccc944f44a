/*
 * Handles realtime order messages for an OrderCartPresenter, with kind choosing the reaction. Kind
 * 0 re-requests the current order from the tracking service and then refreshes it through the
 * presenter. Kind 1 unsubscribes from the merchant's driver-assignment channel for the order, then
 * asks for driver location updates. Kind 2 parses driver coordinates from the message and shows a
 * map marker. Any other kind parses an order from the message and re-fetches it only when the
 * presenter has cached state for that id. Kinds 0 to 2 read presenter.orderDetails, so it must be
 * set before such a message arrives.
 */
package com.quadadex.history

import headers.ApiHeaders
import com.quadadex.utils.helper.AppPreferences
import com.google.android.gms.maps.model.LatLng
import com.ixravel.solosdk.api.models.objects.DriverData
import com.ixravel.solosdk.api.models.objects.OrderData
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import io.ably.lib.types.AblyException
import io.ably.lib.types.Message
import api.ApiClient
import org.json.JSONException
import org.json.JSONObject
import realtime.OrderSubscriptionManager
import services.OrderTrackingService

/**
 * Reacts to a realtime order message; [kind] selects which reaction runs.
 */
class OrderEventHandler(
    @JvmField val presenter: OrderCartPresenter,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(eventObj: Any?) {
        // The cast is unconditional, so every kind expects an Ably Message, even though kinds 0
        // and 1 never read its contents.
        val message = eventObj as Message
        when (kind) {
            0 -> {
                val client = ApiClient.getTrackingClient()
                val id = presenter.orderDetails.id
                val callback = OrderHistoryCallback(presenter, 4)
                val headers = ApiHeaders.Companion.getHeaders()
                client.enqueue((client.service as OrderTrackingService).getOrder(headers, id, "1"), callback)
                // Passes -1 in the slot where the last branch passes the cached state value taken
                // from cacheMap.
                presenter.fetchOrder(presenter.orderDetails.id, -1, true, false)
            }
            1 -> {
                val manager = OrderSubscriptionManager.Companion.getInstance()
                val id = presenter.orderDetails.id
                // Builds the channel name from the merchant id and the order id; for example,
                // merchant 7 and order 42 give solo:merchant-7:order-42:driver:assign.
                val channelName = String.format(
                    "solo:merchant-%s:order-%s:driver:assign",
                    AppPreferences.getInstance().getMerchant().id,
                    id
                )
                val client = manager.client
                if (client != null) {
                    val channels = client.channels
                    if (channels != null) {
                        // A channel that cannot be obtained is simply skipped.
                        val channel = try {
                            channels.get(channelName)
                        } catch (e: AblyException) {
                            null
                        }
                        channel?.unsubscribe(null)
                    }
                }
                presenter.updateDriverLocation(presenter.orderDetails.id)
            }
            2 -> {
                val b1 = presenter
                val orderStatus: OrderStatus? = b1.orderDetails.orderStatus
                // Reacts only while a driver is set and the status sequence lies between
                // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive; otherwise the message is
                // ignored.
                if (b1.driver != null && orderStatus != null && orderStatus.sequence >= OrderStatusType.DELIVERY_IN_PROGRESS.value && orderStatus.sequence <= OrderStatusType.ARRIVED_AT_CUSTOMER.value) {
                    try {
                        val driverData = DriverData.parse(JSONObject(message.data.toString()))
                        // Shows the marker only when the message's driver id matches the order's
                        // driverId ignoring case and neither coordinate is exactly 0.0; malformed
                        // JSON is printed and not rethrown.
                        if (driverData.id.toString()
                                .equals(b1.orderDetails.driverId, ignoreCase = true) && !(driverData.latitude == 0.0) && !(driverData.longitude == 0.0)
                        ) {
                            val location = LatLng(driverData.latitude, driverData.longitude)
                            b1.view.showMarker(location, driverData.mobile)
                        }
                    } catch (e3: JSONException) {
                        e3.printStackTrace()
                    }
                }
            }
            else -> try {
                val b1 = presenter
                val id = OrderData.parse(JSONObject(message.data.toString()).getJSONObject("order")).id
                // Looks up the message's order.id in cacheMap and ignores ids with no entry or a
                // null entry; the cached value is cast to Int and passed as fetchOrder's second
                // argument.
                if (b1.cacheMap.containsKey(id)) {
                    val cachedState = b1.cacheMap[id]
                    if (cachedState != null) {
                        b1.fetchOrder(id, cachedState as Int, true, false)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
