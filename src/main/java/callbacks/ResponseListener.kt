package callbacks

import com.ixravel.solosdk.api.models.objects.Campaign
import logging.ErrorLogger
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the campaigns of a promotions answer ({"data": [campaign...]}) and hands them on. A failed
 * or unreadable answer hands on an empty list, so the screen leaves its loading state.
 */
class ResponseListener(private val onLoaded: (ArrayList<Campaign>) -> Unit) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val campaigns = ArrayList<Campaign>()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            try {
                val data = JSONObject(body.string()).getJSONArray("data")
                for (i in 0 until data.length()) {
                    campaigns.add(Campaign.parseCampaign(data.getJSONObject(i)))
                }
            } catch (e: JSONException) {
                ErrorLogger.log(e)
            }
        } else {
            ErrorLogger.log(response.errorBody()?.string())
        }
        onLoaded(campaigns)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        ErrorLogger.log(t)
        onLoaded(ArrayList())
    }
}
