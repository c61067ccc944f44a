/*
 * Runs one of three jobs chosen by kind, reading owner, data and extra as the types that job
 * needs. The fetch job clears the site's menu tables and all allergens, then queues the
 * default-menu request with a callback built around this task. The write job stores modifier
 * groups, modifiers, ingredients and allergens from the included section, then the item rows, then
 * the category and item entities, and finally stamps the cache time. Whatever happens while
 * writing, the presenter's navigateNext is posted to the UI thread at the end.
 */
package com.quadadex.splash;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;
import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.database.responses.MenuCategoryItemResponse;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import filtering.ExcludedAppsChecker;
import headers.ApiHeaders;
import images.ImageOptions;
import json.GsonProvider;
import services.MenuApi;
import adapters.CallbackAdapter;

/**
 * The splash's menu work; kind picks the job and how owner, data and extra are read.
 * Kind 2 (SplashPresenter, AppDatabase, site id) drops the site's cached menu rows and fetches the
 * menu; SplashResultCallback action 1 takes the answer. Kind 0 (SplashPresenter, menu JSONObject,
 * AppDatabase) writes the menu into the database and moves the splash on. Kind 1 (Activity, image
 * URL, ImageOptions) preloads an image and runs on the UI thread.
 */
public final class MenuSyncTask implements Runnable {
    /**
     * The fields are typed Object and are cast only inside run, so a task built with the wrong
     * types for its kind fails with ClassCastException only when it runs.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Object extra;

    public MenuSyncTask(Object owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Builds the fetch job: the presenter becomes owner, the database becomes data and the site id
     * becomes extra.
     */
    public MenuSyncTask(SplashPresenter presenter, AppDatabase database, String siteId) {
        this(presenter, database, siteId, 2);
    }

    @Override
    public final void run() {
        // Any kind other than 0 and 1 falls to the default branch, which is the fetch job.
        switch (this.kind) {
            case 0:
                writeMenu();
                return;
            case 1:
                Activity activity = (Activity) this.owner;
                // preload() loads the image into Glide's cache without any target view, using the
                // ImageOptions as the request options.
                Glide.with(activity).load((String) this.data).apply((ImageOptions) this.extra).preload();
                return;
            default:
                AppDatabase database = (AppDatabase) this.data;
                String siteId = (String) this.extra;
                // The deletes run one after another before the request is queued. Allergens are
                // wiped for every site, not only for the given id.
                database.getCategoryDao().deleteByApplicationId(siteId);
                database.getMenuItemEntityDao().deleteByApplicationId(siteId);
                database.getMenuItemDbDao().deleteByApplicationId(siteId);
                database.getModifierGroupDao().deleteByApplicationId(siteId);
                database.getModifierItemDao().deleteByApplicationId(siteId);
                database.getIngredientDao().deleteByApplicationId(siteId);
                database.getAllergenDao().deleteAll();
                // The request is queued, not awaited, so run returns before the menu arrives.
                ApiClient client = ApiClient.getInstance();
                HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                ((MenuApi) client.service).getDefaultMenu(headers).enqueue(new CallbackAdapter(new SplashResultCallback(this, 1)));
        }
    }

    // Rows are stored under the saved application's id; the cache time is written only when every
    // row was stored.
    private void writeMenu() {
        SplashPresenter presenter = (SplashPresenter) this.owner;
        JSONObject response = (JSONObject) this.data;
        AppDatabase database = (AppDatabase) this.extra;
        String applicationId = AppPreferences.getInstance().getApplication().getId();
        try {
            // getJSONArray throws if data is missing, which skips every write below along with the
            // cache stamp. optJSONObject lets included be absent.
            JSONArray categories = response.getJSONArray("data");
            JSONObject included = response.optJSONObject("included");
            if (included != null) {
                JSONArray groups = included.optJSONArray("modifierGroups");
                for (int i = 0; groups != null && i < groups.length(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    // For example, a code of " Sizes " is trimmed and lowercased to "sizes" and
                    // becomes SIZES. Any other code, or no code at all, becomes OPTIONS.
                    String code = group.getJSONObject("attributes").optString("code").trim().toLowerCase();
                    ModifierGroupDb groupDb = new ModifierGroupDb();
                    // The numeric id is stored as text in both id fields, so 42 becomes "42".
                    groupDb.id = groupDb.itemGroupId = String.valueOf(group.getLong("id"));
                    groupDb.applicationId = applicationId;
                    groupDb.type = (code.equals("sizes") ? ModifierGroupType.SIZES : ModifierGroupType.OPTIONS).getValue();
                    groupDb.data = group.toString();
                    // Each row is inserted on its own, so rows already written stay in the
                    // database if a later entry throws.
                    database.getModifierGroupDao().insertAll(new ModifierGroupDb[]{groupDb});
                }
                JSONArray modifiers = included.optJSONArray("modifiers");
                for (int i = 0; modifiers != null && i < modifiers.length(); i++) {
                    JSONObject modifier = modifiers.getJSONObject(i);
                    ModifierItemDb itemDb = new ModifierItemDb();
                    itemDb.id = itemDb.itemGroupModifierId = String.valueOf(modifier.getLong("id"));
                    itemDb.applicationId = applicationId;
                    itemDb.data = modifier.toString();
                    database.getModifierItemDao().insertAll(new ModifierItemDb[]{itemDb});
                }
                JSONArray ingredients = included.optJSONArray("ingredients");
                for (int i = 0; ingredients != null && i < ingredients.length(); i++) {
                    JSONObject ingredient = ingredients.getJSONObject(i);
                    IngredientDb ingredientDb = new IngredientDb();
                    ingredientDb.id = ingredientDb.itemIngredientId = String.valueOf(ingredient.getLong("id"));
                    ingredientDb.applicationId = applicationId;
                    ingredientDb.data = ingredient.toString();
                    database.getIngredientDao().insertAll(ingredientDb);
                }
                JSONArray allergens = included.optJSONArray("allergens");
                if (allergens != null) {
                    // Gson maps the allergens straight from the JSON array into entities. The
                    // other tables instead keep each row's raw JSON in data.
                    database.getAllergenDao().insertAll(GsonProvider.getGson().fromJson(allergens.toString(), AllergenEntity[].class));
                }
            }
            List<MenuItemDb> itemRows = new ArrayList<>();
            // Item rows from all categories are collected first and then inserted in a single
            // call.
            for (int i = 0; i < categories.length(); i++) {
                JSONObject attributes = categories.getJSONObject(i).getJSONObject("attributes");
                String categoryId = String.valueOf(attributes.getJSONObject("category").getLong("id"));
                JSONArray items = attributes.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    MenuItemDb row = new MenuItemDb();
                    row.id = String.valueOf(item.getLong("id"));
                    row.applicationId = applicationId;
                    // The name is read in the current language. An item with no entry for that
                    // language gets an empty name.
                    row.name = item.getJSONObject("name").optString(LocaleHelper.getInstance().getLanguage());
                    row.menuCategoryId = categoryId;
                    row.data = item.toString();
                    itemRows.add(row);
                }
            }
            database.getMenuItemDbDao().insertAll(itemRows.toArray(new MenuItemDb[0]));
            // The same categories are read again, this time through Gson as typed responses, to
            // fill the entity tables.
            List<MenuCategoryItemResponse> categoryResponses = GsonProvider.getGson().fromJson(categories.toString(), new MenuCategoryListType().getType());
            for (MenuCategoryItemResponse categoryResponse : categoryResponses) {
                MenuCategoryEntity category = categoryResponse.getAttributes().getMenuCategory();
                category.setApplicationId(applicationId);
                // An excluded category is skipped together with all of its items. Inside a
                // category that is kept, individual items can still be excluded.
                if (ExcludedAppsChecker.isExcluded(category.getExcludedApps())) {
                    continue;
                }
                database.getCategoryDao().insert(category);
                for (MenuItemEntity item : categoryResponse.getAttributes().getMenuItems()) {
                    item.setApplicationId(applicationId);
                    item.setMenuCategoryId(category.getId());
                    if (!ExcludedAppsChecker.isExcluded(item.getExcludedApps())) {
                        database.getMenuItemEntityDao().insert(item);
                    }
                }
            }
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            // Stores the time of writing in milliseconds since the epoch.
            editor.putLong("MenuCached", new Date().getTime());
            editor.apply();
        } catch (Exception e) {
            // A failure is only printed, and navigation still runs afterwards.
            e.printStackTrace();
        }
        ((SplashActivity) presenter.view).runOnUiThread(presenter::navigateNext);
    }
}
