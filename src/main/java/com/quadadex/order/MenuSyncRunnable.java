/*
 * Caches API data in the owner presenter's database, in one of two modes chosen by kind. In mode 0
 * the owner is an OrderStorePresenter and data is a menu JSON response: allergens, ingredients,
 * modifier groups and modifiers from its "included" object are stored first, then raw menu item
 * rows, then the parsed categories and their items. After that it writes the cache timestamps and
 * shows the pickup address passed in extra. In the other mode the owner is a StoreListCallback and
 * data and extra are one page of StoreDb and FacilityEntity rows. Because owner, data and extra
 * are untyped, each branch casts them to the types its mode expects.
 */
package com.quadadex.order;

import android.content.SharedPreferences;

import app.core.DeleteAllStatement;
import app.core.ViewerCallback;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.FacilityEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.database.entities.StoreDb;
import com.quadadex.database.responses.MenuCategoryItemResponse;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;

import filtering.ExcludedAppsChecker;
import validation.ImageUrlHelper;
import images.ImageOptions;
import json.GsonProvider;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MenuSyncRunnable implements Runnable {
    // 0 caches the menu response; any other value caches a page of stores and facilities
    public final int kind;
    /**
     * An OrderStorePresenter when kind is 0, otherwise a StoreListCallback whose page and host are
     * read.
     */
    public final Object owner;
    /**
     * The menu JSONObject when kind is 0, otherwise a List of StoreDb rows.
     */
    public final Object data;
    /**
     * An Address that may be null when kind is 0, otherwise a List of FacilityEntity rows.
     */
    public final Object extra;

    public MenuSyncRunnable(Object owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                JSONObject response = (JSONObject) this.data;
                JSONArray menuCategories;
                List menuCategoryItems;
                JSONObject includesJson;
                boolean hasAllergens;
                // If the response has no "data" array or no "included" object, this throws and the
                // sync returns before anything is written.
                try {
                    menuCategories = response.getJSONArray("data");
                    // The same "data" array is parsed twice: here into MenuCategoryItemResponse
                    // objects for the category step, and again below as raw JSON for the
                    // MenuItemDb rows.
                    menuCategoryItems = GsonProvider.getGson().fromJson(menuCategories.toString(), new MenuCategoryItemListToken().getType());
                    includesJson = response.getJSONObject("included");
                    new JSONArray();
                    hasAllergens = includesJson.has("allergens");
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                OrderStorePresenter orderStorePresenter = (OrderStorePresenter) this.owner;
                Iterator it;
                try {
                    // Checking both has and isNull skips the allergen insert when the key is
                    // missing or holds JSON null.
                    if (hasAllergens && !includesJson.isNull("allergens")) {
                        JSONArray includedAllergens = includesJson.getJSONArray("allergens");
                        List allergenEntities = GsonProvider.getGson().fromJson(includedAllergens.toString(), new AllergenEntityListToken().getType());
                        if (allergenEntities != null) {
                            orderStorePresenter.database.allergenDao().insert((AllergenEntity[]) allergenEntities.toArray(new AllergenEntity[allergenEntities.size()]));
                        }
                    }
                    // The empty default makes the loop below run zero times when "ingredients" is
                    // missing or null. The same pattern is used for modifier groups and modifiers.
                    JSONArray includedIngredients = new JSONArray();
                    if (includesJson.has("ingredients") && !includesJson.isNull("ingredients")) {
                        includedIngredients = includesJson.getJSONArray("ingredients");
                    }
                    // Each ingredient is inserted on its own, using its numeric id as a string for
                    // both id and itemIngredientId, with the full JSON kept in data. A missing or
                    // non-numeric id throws. The catch below then returns, which skips every later
                    // step, including the timestamps.
                    int i = 0;
                    while (i < includedIngredients.length()) {
                        JSONObject ingredientJson = includedIngredients.getJSONObject(i);
                        String ingredientId = String.valueOf(ingredientJson.getLong("id"));
                        IngredientDb ingredient = new IngredientDb();
                        ingredient.applicationId = orderStorePresenter.applicationId;
                        ingredient.itemIngredientId = ingredientId;
                        ingredient.id = ingredientId;
                        ingredient.data = ingredientJson.toString();
                        orderStorePresenter.database.ingredientDao().insert(new IngredientDb[]{ingredient});
                        i++;
                    }
                    JSONArray modifierGroups = new JSONArray();
                    if (includesJson.has("modifierGroups") && !includesJson.isNull("modifierGroups")) {
                        modifierGroups = includesJson.getJSONArray("modifierGroups");
                    }
                    i = 0;
                    while (i < modifierGroups.length()) {
                        JSONObject modifierJson = modifierGroups.getJSONObject(i);
                        String code;
                        JSONObject attributes = modifierJson.getJSONObject("attributes");
                        // The empty string is the fallback for a missing code, type or label. The
                        // same variable is later overwritten with the group id.
                        String modifierCode = "";
                        if (attributes.has("code")) {
                            code = attributes.getString("code").trim().toLowerCase();
                        } else {
                            code = modifierCode;
                        }
                        String type;
                        if (attributes.has("type")) {
                            type = attributes.getString("type").trim().toLowerCase();
                        } else {
                            type = modifierCode;
                        }
                        String label;
                        if (attributes.has("label")) {
                            label = attributes.getString("label").trim().toLowerCase();
                        } else {
                            label = modifierCode;
                        }
                        // A group is SIZES when its code, type or label equals "sizes" after
                        // trimming and lowercasing, so a label of " Sizes " gives SIZES, while
                        // "Size" stays OPTIONS.
                        ModifierGroupType modifierType = ModifierGroupType.OPTIONS;
                        if (code.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                            modifierType = ModifierGroupType.SIZES;
                        }
                        ModifierGroupDb modifierGroupDb = new ModifierGroupDb();
                        modifierCode = String.valueOf(modifierJson.getLong("id"));
                        modifierGroupDb.id = modifierCode;
                        modifierGroupDb.itemGroupId = modifierCode;
                        modifierGroupDb.applicationId = orderStorePresenter.applicationId;
                        modifierGroupDb.type = modifierType.getValue();
                        modifierGroupDb.data = modifierJson.toString();
                        orderStorePresenter.database.modifierGroupDao().insert(new ModifierGroupDb[]{modifierGroupDb});
                        i++;
                    }
                    JSONArray modifiers = new JSONArray();
                    if (includesJson.has("modifiers") && !includesJson.isNull("modifiers")) {
                        modifiers = includesJson.getJSONArray("modifiers");
                    }
                    i = 0;
                    while (i < modifiers.length()) {
                        JSONObject modifierJson2 = modifiers.getJSONObject(i);
                        String modifierId = String.valueOf(modifierJson2.getLong("id"));
                        ModifierItemDb modifierItemDb = new ModifierItemDb();
                        modifierItemDb.applicationId = orderStorePresenter.applicationId;
                        modifierItemDb.itemGroupModifierId = modifierId;
                        modifierItemDb.id = modifierId;
                        modifierItemDb.data = modifierJson2.toString();
                        orderStorePresenter.database.modifierItemDao().insert(new ModifierItemDb[]{modifierItemDb});
                        i++;
                    }
                    // Raw item rows from every category are collected here and inserted in a
                    // single batch after the loop.
                    List<MenuItemDb> menuItems = new ArrayList();
                    i = 0;
                    while (i < menuCategories.length()) {
                        JSONObject menuCategoryItemJson = menuCategories.getJSONObject(i);
                        JSONObject attributesJson = menuCategoryItemJson.getJSONObject("attributes");
                        JSONObject menuCategoryJson = attributesJson.getJSONObject("category");
                        JSONArray menuItemsJson = attributesJson.getJSONArray("items");
                        int ii = 0;
                        while (ii < menuItemsJson.length()) {
                            JSONObject menuItemJson = menuItemsJson.getJSONObject(ii);
                            MenuItemDb menuItem = new MenuItemDb();
                            menuItem.id = String.valueOf(menuItemJson.getLong("id"));
                            menuItem.applicationId = orderStorePresenter.applicationId;
                            // The name is read from the localized "name" object under the current
                            // language code. If that key is missing, getString throws and the
                            // whole sync stops at the catch below.
                            menuItem.name = menuItemJson.getJSONObject("name").getString(LocaleHelper.getInstance().getLanguageCode());
                            menuItem.menuCategoryId = String.valueOf(menuCategoryJson.getLong("id"));
                            menuItem.data = menuItemJson.toString();
                            // Only when the application key equals this literal, compared without
                            // regard to case, is each item's id and raw JSON passed to
                            // view.showPair.
                            if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                                orderStorePresenter.view.showPair(menuItem.id, menuItem.data);
                            }
                            menuItems.add(menuItem);
                            ii++;
                        }
                        i++;
                    }
                    // An ArrayIndexOutOfBoundsException from the batch insert is dropped here, so
                    // the category step still runs.
                    try {
                        orderStorePresenter.database.menuItemDbDao().insert(menuItems.toArray(new MenuItemDb[menuItems.size()]));
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    it = menuCategoryItems.iterator();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                // Each category runs in its own try. An exception returns at once, so categories
                // already inserted stay stored, but later ones, the timestamps and the address are
                // skipped.
                while (it.hasNext()) {
                    try {
                        MenuCategoryItemResponse categoryResponse = (MenuCategoryItemResponse) it.next();
                        MenuCategoryEntity menuCategory = categoryResponse.getAttributes().getMenuCategory();
                        OrderView orderView = orderStorePresenter.view;
                        menuCategory.setApplicationId(orderStorePresenter.applicationId);
                        // An excluded category is skipped whole: neither it nor any of its items
                        // is inserted or preloaded.
                        if (!ExcludedAppsChecker.isExcluded(menuCategory.getExcludedApps())) {
                            orderStorePresenter.database.menuCategoryDao().insert(menuCategory);
                            String categoryImage = categoryResponse.getAttributes().getMenuCategory().getImage();
                            // The default image URL is used when the image is null, the text
                            // "null", empty, or already points to the default image. Any other
                            // value is turned into a URL by ImageUrlHelper.
                            String url = "https://cdn.getsolo.io/system/default-image.png";
                            if (!(categoryImage == null || categoryImage.equalsIgnoreCase("null") || categoryImage.isEmpty() || categoryImage.toLowerCase().contains("default-image.png"))) {
                                url = ImageUrlHelper.buildUrl(categoryImage);
                            }
                            orderView.preloadImage(url, ImageOptions.categoryOptions());
                            for (MenuItemEntity menuItemEntity : categoryResponse.getAttributes().getMenuItems()) {
                                menuItemEntity.setApplicationId(orderStorePresenter.applicationId);
                                // Each item gets its category id from the parent category,
                                // whatever the item itself carried.
                                menuItemEntity.setMenuCategoryId(categoryResponse.getAttributes().getMenuCategory().getId());
                                // An item excluded for this app is neither inserted nor preloaded,
                                // even when its category is kept.
                                if (!ExcludedAppsChecker.isExcluded(menuItemEntity.getExcludedApps())) {
                                    orderStorePresenter.database.menuItemDao().insert(menuItemEntity);
                                    String image = menuItemEntity.getImage();
                                    url = "https://cdn.getsolo.io/system/default-image.png";
                                    if (!(image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png"))) {
                                        url = ImageUrlHelper.buildUrl(image);
                                    }
                                    orderView.preloadImage(url, ImageOptions.itemOptions());
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                // These timestamps are written only after every category went through without an
                // exception. "MenuCached" holds the current time in milliseconds.
                try {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    long time = new Date().getTime();
                    SharedPreferences.Editor editor = appPreferences.prefs.edit();
                    editor.putLong("MenuCached", time);
                    editor.apply();
                    if (AppUtils.isMultiCountryEnabled()) {
                        SupportedCountry country = AppPreferences.getInstance().getCountry();
                        // With multi-country enabled, a second timestamp is stored under the saved
                        // country's application id. If no country is saved, a fixed id is used
                        // instead.
                        String applicationId = country != null ? country.applicationId : "dunkineg.alamar.com";
                        AppPreferences.getInstance().saveCachedTime(new Date().getTime(), applicationId);
                    }
                    // The address comes last, only after the caching steps, and is skipped when
                    // extra is null.
                    Address address = (Address) this.extra;
                    if (address != null) {
                        orderStorePresenter.view.showPickupAddress(address);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            // Reached for any kind other than 0. StoreListCallback passes 1.
            default: {
                StoreListCallback storeListCallback = (StoreListCallback) this.owner;
                int page = storeListCallback.page;
                // The host presenter supplies the database and the applicationId that scopes both
                // the deletes and the inserted rows.
                OrderStorePresenter host = storeListCallback.host;
                try {
                    // Only page 1 clears this application's store rows and then its facility rows, so
                    // the inserts from later pages of the same load add to them.
                    if (page == 1) {
                        host.database.storeDao().deleteByApplicationId(host.applicationId);
                        host.database.facilityDao().deleteByApplicationId(host.applicationId);
                    }
                    // Inserts run for every page, including page 1 after the deletes. Stores are
                    // written before facilities. Empty lists give empty arrays.
                    List stores = (List) this.data;
                    StoreDb[] storeEntityList = (StoreDb[]) stores.toArray(new StoreDb[stores.size()]);
                    host.database.storeDao().insert(storeEntityList);
                    List list = (List) this.extra;
                    FacilityEntity[] facilityEntities = (FacilityEntity[]) list.toArray(new FacilityEntity[list.size()]);
                    host.database.facilityDao().insert(facilityEntities);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
                return;
            }
        }
    }
}
