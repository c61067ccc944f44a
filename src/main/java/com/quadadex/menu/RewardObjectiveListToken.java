/*
 * Gson type token that captures the generic type ArrayList of RewardObjective.
 */
package com.quadadex.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;

class RewardObjectiveListToken extends TypeToken<ArrayList<RewardObjective>> {
    public RewardObjectiveListToken() {}
}
