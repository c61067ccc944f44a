package callbacks

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Promotion
import com.google.gson.JsonParseException
import java.io.IOException
import json.GsonProvider
import logging.ErrorLogger
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the campaigns of a promotions answer ({"data": [campaign...], "included": [promotion...]})
 * and hands them on. A failed
 * or unreadable answer hands on an empty list, so the screen leaves its loading state.
 */
class ResponseListener(private val onLoaded: (ArrayList<Campaign>) -> Unit) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val campaigns = ArrayList<Campaign>()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            try {
                val answer = JSONObject(body.string())
                val data = answer.getJSONArray("data")
                // Each campaign's promotion (its discount and rules) comes in "included", joined
                // by the campaign's promotion id, as the cart's campaign answer is read.
                val included = answer.optJSONArray("included") ?: JSONArray()
                val promotions = GsonProvider.getGson().fromJson(included.toString(), Array<Promotion>::class.java).associateBy { it.id }
                for (i in 0 until data.length()) {
                    val campaign = Campaign.parseCampaign(data.getJSONObject(i))
                    campaign.promotion = promotions[campaign.attributes.promotionId]
                    campaigns.add(campaign)
                }
            } catch (e: JSONException) {
                ErrorLogger.log(e)
            } catch (e: JsonParseException) {
                ErrorLogger.log(e)
            } catch (e: IOException) {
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
