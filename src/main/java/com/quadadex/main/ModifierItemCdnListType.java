/*
 * Gson type token for reading JSON into an ArrayList<ModifierItemCdn>.
 */
package com.quadadex.main;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.ArrayList;

class ModifierItemCdnListType extends TypeToken<ArrayList<ModifierItemCdn>> {
}
