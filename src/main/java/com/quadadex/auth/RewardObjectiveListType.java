/*
 * Captures ArrayList<RewardObjective> as a runtime Type so Gson can deserialize the list's
 * elements.
 */
package com.quadadex.auth;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;

class RewardObjectiveListType extends TypeToken<ArrayList<RewardObjective>> {
    public RewardObjectiveListType() {}
}
