/*
 * Keeps ArrayList of RewardObjective readable by Gson, using the implicit no-argument constructor.
 */
package com.quadadex.utils.helper;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;

class RewardObjectiveListTypeToken extends TypeToken<ArrayList<RewardObjective>> {
}
