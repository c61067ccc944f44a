/*
 * Turns a menu API response into the list of upsell items shown by the presenter's view. It first
 * collects the "included" modifier groups and modifiers, then deserializes the "data" array into
 * menu items. Each item's modifier-group references are resolved against those collections, and
 * the sizes group is split out from the other groups. Finally the items are sorted, shown, and the
 * total is reset to zero. Any failure logs the error and replaces the presenter's items with an
 * empty list.
 */
package com.quadadex.upsell;

import app.dispatch5.ApiCallback;
import com.quadadex.menu.MenuSortComparator;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ResourceId;
import com.ixravel.solosdk.api.models.objects.Translated;
import json.GsonProvider;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuLoadCallback implements ApiCallback {
    public final UpsellPresenter presenter;

    public MenuLoadCallback(UpsellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // app.dispatch5.ApiCallback
    public final void onSuccess(Object obj) {
        UpsellPresenter upsellPresenter = this.presenter;
        // A response that is not a JSONObject is treated as an error, which logs an empty string
        // and shows an empty list.
        if (!(obj instanceof JSONObject)) {
            onError("");
            return;
        }
        try {
            JSONObject jSONObject = (JSONObject) obj;
            // getJSONArray throws JSONException when "data" is absent, so that reply goes through
            // onError.
            JSONArray data = jSONObject.getJSONArray("data");
            ArrayList<ModifierGroup> includedGroups = new ArrayList<>();
            ArrayList<ModifierItem> includedModifiers = new ArrayList<>();
            // Missing or null "included" leaves both lookup lists empty; every item then gets no
            // modifier groups and no sizes.
            if (jSONObject.has("included") && !jSONObject.isNull("included")) {
                JSONArray included = jSONObject.getJSONArray("included");
                for (int i = 0; i < included.length(); i++) {
                    JSONObject includedObject = included.getJSONObject(i);
                    if ("modifier".equals(includedObject.getString("type"))) {
                        ModifierItem modifierItem = (ModifierItem) GsonProvider.getGson()
                                .fromJson(includedObject.toString(), new ModifierItemTypeToken().getType());
                        // The modifier's name is used as its translation in every language
                        String name = modifierItem.getAttributes().getName();
                        Translated translated = new Translated();
                        translated.setEnglish(name);
                        translated.setArabic(name);
                        translated.setFrench(name);
                        modifierItem.getAttributes().setTranslatedName(translated);
                        includedModifiers.add(modifierItem);
                    } else if ("modifier-group".equals(includedObject.getString("type"))) {
                        // Included entries whose type is neither "modifier" nor "modifier-group"
                        // are ignored.
                        includedGroups.add((ModifierGroup) GsonProvider.getGson()
                                .fromJson(includedObject.toString(), new ModifierGroupTypeToken().getType()));
                    }
                }
            }
            // upsellItems is replaced as a whole, so the view never sees items from an earlier
            // load.
            upsellPresenter.upsellItems = GsonProvider.getGson().fromJson(data.toString(), new MenuItemArrayTypeToken().getType());
            UpsellView upsellView = upsellPresenter.view;
            for (MenuItem menuItem : upsellPresenter.upsellItems) {
                menuItem.getAttributes().setQuantity(0);
                // Quantity starts at zero, and the final price starts as the base price for the
                // current cart key.
                menuItem.getAttributes().setFinalPrice(menuItem.getAttributes().getPrice(AppPreferences.getCartKey()));
                LinkedList<ModifierGroup> modifierGroups = new LinkedList<>();
                for (ResourceId modifierGroup : menuItem.getRelationships().getModifierGroups()) {
                    // Included groups are shared objects, so a group referenced by several menu
                    // items is the same instance on each of them, selection flags included.
                    for (ModifierGroup modifierGroup2 : includedGroups) {
                        if (modifierGroup.getId().equals(modifierGroup2.getId())) {
                            try {
                                // A NullPointerException anywhere in this resolution, such as a
                                // group with no relationships, is swallowed, and the group keeps
                                // whatever modifier items it had before.
                                java.util.List<ResourceId> groupModifiers = modifierGroup2.getRelationships()
                                        .getModifiers();
                                LinkedList<ModifierItem> modifierItems = new LinkedList<>();
                                for (ResourceId groupModifier : groupModifiers) {
                                    // Modifiers keep the group's reference order; an id matching
                                    // several included modifiers adds each of them.
                                    for (ModifierItem includedModifier : includedModifiers) {
                                        if (groupModifier.getId().equals(includedModifier.getId())) {
                                            modifierItems.add(includedModifier);
                                        }
                                    }
                                }
                                // Preselect as many modifiers as the group requires
                                try {
                                    // With minimum 2 and three modifiers, the first two are
                                    // selected; with minimum 3 and one modifier, only that one is
                                    // selected.
                                    for (int i = 0; i < modifierGroup2.getAttributes().getMinimum() && modifierItems.size() > i; i++) {
                                        modifierItems.get(i).getAttributes().setSelected(true);
                                    }
                                } catch (ArrayIndexOutOfBoundsException unused) {
                                }
                                modifierGroup2.setModifierItems(modifierItems);
                            } catch (NullPointerException unused2) {
                            }
                            // A group coded "sizes" becomes the item's sizes, with its first
                            // option preselected, and is left out of the ordinary modifier groups.
                            if ("sizes".equals(modifierGroup2.getAttributes().getCode())) {
                                if (!modifierGroup2.getModifierItems().isEmpty()) {
                                    modifierGroup2.getModifierItems().get(0).getAttributes().setSelected(true);
                                }
                                menuItem.setSizes(modifierGroup2);
                            } else {
                                modifierGroups.add(modifierGroup2);
                            }
                        }
                    }
                }
                menuItem.setModifierGroups(modifierGroups);
                // toCdn is applied only after prices and groups are set.
                menuItem.toCdn(AppPreferences.getCartKey());
            }
            // Sorting happens once, after every item is prepared, and orders upsellItems in place
            // before it is handed to the view.
            Collections.sort(upsellPresenter.upsellItems, new MenuSortComparator(12));
            upsellView.showUpsellItems(upsellPresenter.upsellItems);
            // No upsell item has been chosen yet, so the shown total starts at zero.
            upsellView.showTotal(0.0);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException reaches onError. Exceptions of other types raised above are not
            // caught here.
            onError(e);
        }
    }

    @Override // app.dispatch5.ApiCallback
    public final void onError(Object obj) {
        UpsellPresenter upsellPresenter = this.presenter;
        ErrorLogger.log(obj);
        upsellPresenter.upsellItems = new ArrayList();
        upsellPresenter.view.showUpsellItems(upsellPresenter.upsellItems);
    }
}
