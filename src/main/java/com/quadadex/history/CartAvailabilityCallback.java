/*
 * Checks a cart response for anything no longer available before the presenter continues with the
 * current item. onSuccess walks the "included" array and parses each entry according to its "type"
 * field. Inactive order items, order items that use an unavailable modifier, and disabled modifier
 * groups, modifiers and ingredients each clear the pass flag; combos are collected on the
 * presenter. The two shared sets carry state between entries: disabled group ids mark their
 * modifiers as unavailable, and unavailable modifier ids then flag the order items that use them,
 * whose names are appended to unavailableNames. A full pass calls processCurrentItem; a failed
 * check or a JSON error goes to onError, which shows a translated message followed by the
 * collected names.
 */
package com.quadadex.history;

import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ResourceId;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.combo.ComboItemMain;
import json.GsonProvider;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartAvailabilityCallback implements ApiCallback {
    public final OrderCartPresenter presenter;
    /**
     * Ids of unavailable modifiers. The caller passes this set in, "modifier" entries add to it,
     * and order items are checked against it.
     */
    public final HashSet itemIds;
    /**
     * Each flagged item name is appended with a leading newline, so a non-empty builder always
     * starts with a line break.
     */
    public final StringBuilder unavailableNames;
    /**
     * Ids of modifier groups whose enabled value is 0, filled from "modifier-group" entries and
     * read by later "modifier" entries.
     */
    public final HashSet disabledGroupIds;

    public CartAvailabilityCallback(OrderCartPresenter orderCartPresenter, HashSet hashSet, StringBuilder stringBuilder, HashSet hashSet2) {
        this.presenter = orderCartPresenter;
        this.itemIds = hashSet;
        this.unavailableNames = stringBuilder;
        this.disabledGroupIds = hashSet2;
    }

    @Override
    public final void onError(Object object) {

        ErrorLogger.log(object.toString());
        String errorMessage = AppPreferences.getInstance().translateOrDefault("this_item_is_not_available_anymore", "This item is not available anymore");
        if (this.unavailableNames.length() > 1) {
            errorMessage = AppPreferences.getInstance().translateOrDefault("these_items_are_not_available_anymore", "These items are not available anymore");
        }
        // Each name already starts with a newline, so joining here leaves a blank line between the
        // message and the list of names.
        if (!this.unavailableNames.toString().isEmpty()) {
            errorMessage = errorMessage + "\n" + this.unavailableNames;
        }
        this.presenter.view.showError(errorMessage);
    }

    @Override
    public final void onSuccess(Object object) {
        // The checks below clear this flag instead of returning, so the whole array is still
        // walked and every flagged name is collected.
        boolean bl = true;
        try {
            JSONObject jSONObject = (JSONObject)object;
            JSONArray included = jSONObject.getJSONArray("included");
            // Stored on the presenter before the scan; a missing "data", "attributes" or
            // "location-id" key throws JSONException and ends in onError("").
            this.presenter.location = jSONObject.getJSONObject("data").getJSONObject("attributes").getString("location-id");
            // Cleared so that combos from an earlier check do not pile up with this response's
            // combos.
            this.presenter.comboItemMains.clear();
            for (int i = 0; i < included.length(); ++i) {
                JSONObject entry = included.getJSONObject(i);
                String type = entry.getString("type");
                if (type.equalsIgnoreCase("order-item")) {
                    MenuItem menuItem = (MenuItem)GsonProvider.getGson().fromJson(entry.toString(), new MenuItemTypeToken().getType());
                    if (!menuItem.getAttributes().isActive()) {
                        // an inactive item fails the check without being listed by name
                        bl = false;
                        continue;
                    }
                    boolean hasUnavailableModifier = false;
                    // The check uses itemIds as filled so far, so a modifier entry that comes
                    // later in "included" than the item is not counted for it. An empty itemIds
                    // set skips the check.
                    if (menuItem.getRelationships() != null && menuItem.getRelationships().getModifiers() != null && !menuItem.getRelationships().getModifiers().isEmpty() && !this.itemIds.isEmpty()) {
                        for (ResourceId modifierItem : menuItem.getRelationships().getModifiers()) {
                            if (!this.itemIds.contains(modifierItem.getId())) continue;
                            hasUnavailableModifier = true;
                        }
                    }
                    if (!hasUnavailableModifier) continue;
                    this.unavailableNames.append("\n").append(menuItem.getAttributes().getName());
                    bl = false;
                    continue;
                }
                if (type.equalsIgnoreCase("modifier-group")) {
                    ModifierGroup modifierGroup = (ModifierGroup)GsonProvider.getGson().fromJson(entry.toString(), new ModifierGroupTypeToken().getType());
                    // Only an enabled value of exactly 0 counts as disabled; any other value lets
                    // the group pass.
                    if (modifierGroup.getAttributes().getEnabled() != 0) continue;
                    this.disabledGroupIds.add(modifierGroup.getId());
                    bl = false;
                    continue;
                }
                if (type.equalsIgnoreCase("modifier")) {
                    ModifierItem modifierItem = (ModifierItem)GsonProvider.getGson().fromJson(entry.toString(), new ModifierItemTypeToken().getType());
                    if (modifierItem.getAttributes().getEnabled() == 0) {
                        this.itemIds.add(modifierItem.getId());
                        bl = false;
                    }
                    // A modifier in a disabled group is added to itemIds so that later order items
                    // using it are flagged; this step alone leaves bl unchanged because the group
                    // entry already cleared it.
                    if (this.disabledGroupIds.isEmpty() || modifierItem.getAttributes().getModifierGroup() == null || !this.disabledGroupIds.contains(modifierItem.getAttributes().getModifierGroup().getId())) continue;
                    this.itemIds.add(modifierItem.getId());
                    continue;
                }
                if (type.equalsIgnoreCase("item-ingredient")) {
                    Ingredient ingredient = (Ingredient)GsonProvider.getGson().fromJson(entry.toString(), new IngredientTypeToken().getType());
                    // A disabled ingredient fails the check but adds no name to the message.
                    if (ingredient.getAttributes().getEnabled() != 0) continue;
                    bl = false;
                    continue;
                }
                // Entries of any other type are ignored.
                if (!type.equalsIgnoreCase("combo")) continue;
                try {
                    ComboItemMain comboItemMain = (ComboItemMain)GsonProvider.getGson().fromJson(entry.toString(), new ComboItemMainTypeToken().getType());
                    this.presenter.comboItemMains.add(comboItemMain);
                }
                catch (Exception exception) {
                    // A combo that fails to parse is only printed; it is left out of
                    // comboItemMains and does not fail the check.
                    exception.printStackTrace();
                }
            }
            if (bl) {
                this.presenter.processCurrentItem();
                return;
            }
            // The empty argument is what gets logged; the user still sees the availability message
            // built from unavailableNames.
            this.onError("");
            return;
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            this.onError("");
            return;
        }
    }
}
