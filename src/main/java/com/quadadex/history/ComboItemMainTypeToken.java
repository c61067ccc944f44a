/*
 * Gives Gson the ComboItemMain type for parsing the cart's "combo" entries.
 */
package com.quadadex.history;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain;

class ComboItemMainTypeToken
extends TypeToken<ComboItemMain> {
    public ComboItemMainTypeToken() {
    }
}
