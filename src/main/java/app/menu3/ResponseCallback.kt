/*
 * Adapts an ApiCallback response into a call of the wrapped lambda. Kind 0 parses the "data" array
 * of the JSON body into menu items and passes a RewardsResponse. Any other kind reads
 * data.qr-data, round-trips it through QrData and passes a HomeResponse holding the re-serialized
 * JSON. Errors reach the lambda as a failed response of the same type, carrying the error text.
 */
package app.menu3

import app.dispatch5.ApiCallback
import com.quadadex.model.HomeResponse
import com.quadadex.model.RewardsResponse
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.QrData
import json.GsonProvider
import kotlin.jvm.internal.Lambda
import org.json.JSONException
import org.json.JSONObject

class ResponseCallback(callback: Lambda<*>, @JvmField val kind: Int) : ApiCallback {
    @JvmField
    val callback: (Any?) -> Any? = callback as (Any?) -> Any?

    override fun onSuccess(o: Any) {
        when (kind) {
            0 -> {
                val items = ArrayList<Any?>()
                try {
                    val json = JSONObject(o.toString())
                    items.addAll(
                        GsonProvider.getGson().fromJson<List<*>>(
                            json.getJSONArray("data").toString(),
                            MenuItemListToken().type
                        ))
                } catch (e: Exception) {
                    // A parse failure is only logged, so the callback still receives a success
                    // response, here with an empty list.
                    e.printStackTrace()
                }
                callback(RewardsResponse(true, items, ""))
            }
            else -> {
                try {
                    val qrData = JSONObject(o.toString())
                        .getJSONObject("data")
                        .getJSONObject("qr-data")
                        .toString()
                    val parsed = Gson().fromJson(qrData, QrData::class.java)
                    callback(HomeResponse(true, Gson().toJson(parsed), ""))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e)
                }
            }
        }
    }

    override fun onError(o: Any) {
        when (kind) {
            0 -> callback(
                RewardsResponse(false, null, o.toString())
            )

            else -> callback(
                HomeResponse(false, null, o.toString())
            )
        }
    }
}
