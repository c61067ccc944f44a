/*
 * Gson type token for reading JSON into an ArrayList<ModifierGroupCdn>.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;

import java.util.ArrayList;

class ModifierGroupCdnListType extends TypeToken<ArrayList<ModifierGroupCdn>> {
}
