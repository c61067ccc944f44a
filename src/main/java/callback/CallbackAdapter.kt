package callback

import app.dispatch5.ApiCallback
import com.ixravel.solosdk.api.models.objects.reward.RewardRedemption
import com.quadadex.model.RewardsResponse
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import json.GsonProvider
import org.json.JSONObject

/**
 * Hands the answer to a reward redemption to the rewards screen's callback as a RewardsResponse:
 * the RewardRedemption the backend made, or the backend's error message.
 */
class CallbackAdapter(val callback: (Any?) -> Unit) : ApiCallback {
    override fun onSuccess(response: Any?) {
        val data = (response as JSONObject).getJSONObject("data").toString()
        callback(RewardsResponse(true, GsonProvider.getGson().fromJson(data, RewardRedemption::class.java), ""))
    }

    override fun onError(error: Any?) {
        callback(RewardsResponse(false, null, ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"))))
    }
}
