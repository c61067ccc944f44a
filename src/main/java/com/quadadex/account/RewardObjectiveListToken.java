/*
 * Gives Gson the ArrayList<RewardObjective> type used by AccountCallback step 0.
 */
package com.quadadex.account;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;

class RewardObjectiveListToken extends TypeToken<ArrayList<RewardObjective>> {
}
