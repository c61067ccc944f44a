/*
 * Gson type token for a single nullable RewardRedemption value.
 */
package app.menu3

import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.objects.reward.RewardRedemption

class RewardRedemptionToken : TypeToken<RewardRedemption?>()
