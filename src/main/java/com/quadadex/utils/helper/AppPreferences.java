/*
 * Keeps the app's order and session state in one SharedPreferences file, "Cache", reached through
 * a singleton that initialize must build before getInstance or the static helpers are used.
 * Objects such as the store, address, campaign, coupon and cart lists are stored as Gson JSON
 * strings and read back with GsonProvider's Gson, while flags, ids and coordinates are stored as
 * plain preference values, many of them through ModifierHelper. Adding to the cart or rewards
 * reads the stored list and looks for an entry with the same item id and the same sizes, drinks,
 * fries, modifiers, unselected ingredients and combo picks. A match gets the new quantity added to
 * it, otherwise the item is appended, and the list is written back. Translations come from a
 * stored JSON table chosen by the current locale, clearCart resets the order keys together, and
 * many short methods forward to these readers and writers under other names.
 */
package com.quadadex.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsHolder;
import com.quadadex.cart.CartUtil;
import com.quadadex.promotions.data.CampaignToAdd;
import com.quadadex.promotions.data.CouponToAdd;
import com.quadadex.popup.Popup;
import com.quadadex.model.SupportedCountry;
import com.quadadex.model.SupportedCountryResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;
import analytics.AnalyticsTracker;
import helpers.ModifierHelper;

public final class AppPreferences {

    /**
     * Set only by initialize and null until then, so getCartKey, getCartItemCount and any caller
     * of getInstance need initialize to have run first.
     */
    public static AppPreferences instance;
    /**
     * The single "Cache" preferences store behind every read and write here, so keys written
     * elsewhere (for example through saveString) share one namespace with these.
     */
    public SharedPreferences prefs;
    /** The same store as prefs, under the name most callers use. */
    public SharedPreferences preferences;

    /**
     * Synchronized on the class like initialize, so a caller on another thread sees the instance
     * once initialize has returned; it returns null before that.
     */
    public static synchronized AppPreferences getInstance() {
        return instance;
    }


    /**
     * Gives the current store id from CartUtil only while an order store is stored; after
     * clearCart stores "null" for the store, getOrderStore reads null and this returns null.
     */
    public static String getCartKey() {
        if (getInstance().getOrderStore() != null) {
            return CartUtil.getCurrentStoreId();
        }
        return null;
    }


    /**
     * Reads the supported countries from a bundled asset: first a file named after the host, then
     * the generic SupportedCountry.json, and an empty list when neither asset yields JSON.
     */
    public static List<SupportedCountry> loadSupportedCountries(FragmentActivity activity) {
        String hostName = "api.example";
        // Dots become underscores before ".json" is added, so "api.example" gives
        // "api_example.json".
        String fileName = hostName.replace(".", "_") + ".json";
        JSONObject json = AppUtils.loadJsonFromAssets(activity, fileName);
        if (json == null) {
            // Tried only when the host-named asset yields no JSON, whether missing or unreadable.
            json = AppUtils.loadJsonFromAssets(activity, "SupportedCountry.json");
        }
        if (json != null) {
            String jsonData = json.toString();

            // A plain Gson parses the asset; a parse failure is printed and the response stays
            // null.
            Gson gson = new Gson();
            SupportedCountryResponse response = null;
            try {
                response = gson.fromJson(jsonData, SupportedCountryResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response.data;
        }
        // Reached only when neither asset produced JSON.
        return Collections.emptyList();
    }

    /**
     * Returns the item saved by saveFavoriteMenuItem, or null when nothing is stored under
     * "FavoriteMenuItem".
     */
    public final MenuItem getFavoriteMenuItem() {
        String jsonObjectStr = prefs.getString("FavoriteMenuItem", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemTypeToken().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return null;
    }

    /**
     * Serializes the id set as a JSON array and writes it with commit, so the call blocks until
     * the store is written; getFavorites reads the same "Favorites" key.
     */
    public final void saveFavorites(Set<String> favoriteMenuItems) {
        Gson gson = new Gson();
        String favoritesJson = gson.toJson(favoriteMenuItems);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Favorites", favoritesJson);
        editor.commit();
    }

    /**
     * Returns a new empty HashSet when nothing is stored, and that empty set is not saved; callers
     * must pass changes to saveFavorites to keep them.
     */
    public final Set<String> getFavorites() {
        String jsonObjectStr = prefs.getString("Favorites", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return new HashSet<>();
    }

    /**
     * Written with a default Gson and read in getIntegration with GsonProvider's, so a stored
     * shape has to read back under both.
     */
    public final void saveIntegration(Integration integration) {
        Gson gson = new Gson();
        String integrationJson = gson.toJson(integration);
        ModifierHelper.putString(prefs, "Integration", integrationJson);
    }

    public final void markLanguageSelected() {
        ModifierHelper.putBoolean(prefs, "Language", true);
    }

    /**
     * Null until saveIntegration has run; the stored JSON is turned back into an Integration
     * through the type token.
     */
    public final Integration getIntegration() {
        String integrationJson = prefs.getString("Integration", null);
        if (integrationJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new IntegrationTypeToken().getType();
            return gson.fromJson(integrationJson, type);
        }
        return null;
    }

    public final void saveLatestDriverNumber(String number) {
        ModifierHelper.putString(prefs, "LatestDriverNumber", number);
    }

    /**
     * False until markLanguageSelected stores true under "Language"; nothing in this class sets it
     * back.
     */
    public final boolean isLanguageSelected() {
        return prefs.getBoolean("Language", false);
    }

    public final void setLocationDenied(boolean denied) {
        ModifierHelper.putBoolean(prefs, "LocationDenied", denied);
    }

    /**
     * The map saved by saveMenuCategories, keyed by string, each value pairing a category with a
     * set of strings; a missing key or any parse error gives a new empty map.
     */
    public final HashMap<String, Pair<MenuCategory, Set<String>>> getMenuCategories() {
        String menuCatJsonObj = prefs.getString("MenuCategories", null);
        if (menuCatJsonObj != null) {
            try {
                Gson gson = GsonProvider.getGson();
                Type type = new CategoryMenuItemsTypeToken().getType();
                return gson.fromJson(menuCatJsonObj, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<>();
    }

    /**
     * Written with apply, so the write to disk happens in the background while readers of prefs
     * see the new value at once; serialization errors are printed and nothing is stored.
     */
    public final void saveMenuCategories(HashMap<String, ? extends Pair<MenuCategory, ? extends Set<String>>> menuCategories) {
        try {
            Gson gson = new Gson();
            String menuCatJsonObj = gson.toJson(menuCategories);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("MenuCategories", menuCatJsonObj);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to an empty string, the same value clearMukafaaTransaction writes, so an empty
     * result means no transaction id is stored.
     */
    public final String getMukafaaTransactionId() {
        return prefs.getString("MukafaaTransactionId", "");
    }

    public final void saveMenuId(String menuId) {
        ModifierHelper.putString(prefs, "MenuId", menuId);
    }

    /**
     * False when "Onboarding" was never stored; no writer for this key appears in this class.
     */
    public final boolean isOnboarding() {
        return prefs.getBoolean("Onboarding", false);
    }

    /** Whether the order type screen must ask for a type first; false when never stored. */
    public final boolean shouldPromptOrderType() {
        return prefs.getBoolean("PromptOrderType", false);
    }

    /** The push token still waiting to be registered for the customer; null when none. */
    public final String getPendingToken() {
        return prefs.getString("PendingToken", null);
    }

    /**
     * Removes the key instead of writing null, so getPendingToken falls back to its null default.
     */
    public final void clearPendingToken() {
        prefs.edit().remove("PendingToken").apply();
    }

    /** Forgets when the menu was cached, so the next load fetches it again (in the new language). */
    public final void clearCachedData() {
        // Both keys are removed in one editor, so they are dropped together in a single apply.
        prefs.edit().remove("MenuCached").remove("MenuCdnLastModified").apply();
    }

    public final void saveMidSliderId(String midSliderId) {
        ModifierHelper.putString(prefs, "MidSliderId", midSliderId);
    }

    /**
     * Null when no address is stored, and also after saveOrderAddress(null), since that stores the
     * JSON text "null", which Gson reads back as null.
     */
    public final Address getOrderAddress() {
        String addressJson = prefs.getString("OrderAddress", null);
        if (addressJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new AddressTypeToken().getType();
            return gson.fromJson(addressJson, type);
        }
        return null;
    }

    /**
     * A null address becomes the JSON text "null" rather than removing the key; clearCart depends
     * on getOrderAddress reading that back as null.
     */
    public final void saveOrderAddress(Address orderAddress) {
        Gson gson = new Gson();
        String addressJson = gson.toJson(orderAddress);
        ModifierHelper.putString(prefs, "OrderAddress", addressJson);
    }

    /**
     * Stored as a plain string separate from the Address object under "OrderAddress"; null when
     * never written.
     */
    public final String getOrderDeliveryAddress() {
        return prefs.getString("OrderDeliveryAddress", null);
    }

    public final void saveOrderDeliveryAddress(String orderDeliveryAddress) {
        ModifierHelper.putString(prefs, "OrderDeliveryAddress", orderDeliveryAddress);
    }

    public final String getOrderDeliveryInstructions() {
        return prefs.getString("OrderDeliveryInstructions", null);
    }

    /**
     * Writes "OrderDeliveryLatitude", which is separate from the "OrderLatitude" read by
     * getOrderLatitude and getLatitude.
     */
    public final void saveOrderDeliveryLatitude(String latitude) {
        ModifierHelper.putString(prefs, "OrderDeliveryLatitude", latitude);
    }

    /**
     * Reads "OrderLatitude", written by saveOrderLatitude, with an empty string as default.
     */
    public final String getOrderLatitude() {
        return prefs.getString("OrderLatitude", "");
    }

    public final void saveOrderDeliveryLongitude(String longitude) {
        ModifierHelper.putString(prefs, "OrderDeliveryLongitude", longitude);
    }

    public final String getOrderLongitude() {
        return prefs.getString("OrderLongitude", "");
    }

    public final void saveOrderLatitude(String latitude) {
        ModifierHelper.putString(prefs, "OrderLatitude", latitude);
    }

    /**
     * Maps the stored text back to a PaymentType by comparing it with each value's getValue()
     * without regard to case.
     */
    public final PaymentType getOrderPayment() {
        String orderPayment = prefs.getString("OrderPayment", PaymentType.NONE.getValue());

        // The checks run in order CASH, CARD, CARD_ON_DELIVERY, CARD_ON_PICKUP; the first value
        // whose text matches wins.
        if (orderPayment.equalsIgnoreCase(PaymentType.CASH.getValue())) {
            return PaymentType.CASH;
        } else if (orderPayment.equalsIgnoreCase(PaymentType.CARD.getValue())) {
            return PaymentType.CARD;
        } else if (orderPayment.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            return PaymentType.CARD_ON_DELIVERY;
        } else if (orderPayment.equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) {
            return PaymentType.CARD_ON_PICKUP;
        }

        // Any text matching none of the four, including the NONE default used when nothing is
        // stored, reads as NONE.
        return PaymentType.NONE;
    }

    public final void saveOrderLongitude(String longitude) {
        ModifierHelper.putString(prefs, "OrderLongitude", longitude);
    }

    /**
     * Null when no store JSON is stored, and also after saveOrderStore(null), which stores the
     * text "null".
     */
    public final Store getOrderStore() {
        String storeJson = prefs.getString("OrderStore", null);
        if (storeJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new StoreTypeToken().getType();
            return gson.fromJson(storeJson, type);
        }
        return null;
    }

    /**
     * Stores getValue() so getOrderPayment can match it back case-insensitively; written with
     * apply.
     */
    public final void saveOrderPayment(PaymentType orderPayment) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderPayment", orderPayment.getValue());
        editor.apply();
    }

    public final void saveOrderStore(Store orderStore) {
        if (getCampaignPromo() != null && orderStore != null) {
            Gson gson = new Gson();
            String campaign = gson.toJson(getCampaignPromo());
            JsonObject jobj = new JsonParser().parse(campaign).getAsJsonObject();
            jobj.addProperty("location", orderStore.getId());
        }

        // The store is serialized with a default Gson and written with commit, so it is on disk
        // when this returns; a null store is written as "null" and reads back as null.
        Gson gson = new Gson();
        String storeJson = gson.toJson(orderStore);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OrderStore", storeJson);
        editor.commit();
    }

    /**
     * Stored as an int: 1 is PICKUP, 2 is DINE_IN, 3 is DELIVERY, 4 is ELVETRO, and any other
     * value reads as NONE. saveOrderType writes getValue(), so these numbers must match the enum's
     * values.
     */
    public final OrderType getOrderType() {
        // When "OrderType" was never written, the default is NONE's own value, which the switch
        // sends to NONE.
        OrderType orderType;
        int orderTypeValue = prefs.getInt("OrderType", OrderType.NONE.getValue());
        switch (orderTypeValue) {
            case 1:
                orderType = OrderType.PICKUP;
                break;
            case 2:
                orderType = OrderType.DINE_IN;
                break;
            case 3:
                orderType = OrderType.DELIVERY;
                break;
            case 4:
                orderType = OrderType.ELVETRO;
                break;
            default:
                orderType = OrderType.NONE;
        }
        return orderType;
    }

    /**
     * Writes getValue() with apply; getOrderType's switch turns the number back into the enum.
     */
    public final void saveOrderType(OrderType orderType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OrderType", orderType.getValue());
        editor.apply();
    }

    /**
     * Returns the stored popup unless it equals the last popup recorded as shown, so a popup is
     * offered until savePopup(null) marks it shown.
     */
    public final Popup getPopup() {
        String key = getApplicationKey();
        // The key is scoped by the application key through CartUtil.concat; with an empty
        // application key the plain "POPUP" key is used instead.
        String compositeKey = TextUtils.isEmpty(key) ? "POPUP" : CartUtil.concat("POPUP_", key);
        String popupJson = prefs.getString(compositeKey, null);


        // The application key is read again here, from the stored Application or Country, to build
        // the "LAST_POPUP" key the same way.
        key = getApplicationKey();
        compositeKey = TextUtils.isEmpty(key) ? "LAST_POPUP" : CartUtil.concat("LAST_POPUP_", key);
        String lastPopupJson = prefs.getString(compositeKey, null);


        // Falls back to the unscoped copies that savePopup always writes next to the scoped ones,
        // so a popup is still found when the application key changes.
        if (popupJson == null) popupJson = prefs.getString("POPUP", null);
        // With nothing recorded, "{}" parses to an empty Popup, which a stored popup is compared
        // against.
        if (lastPopupJson == null) lastPopupJson = prefs.getString("LAST_POPUP", "{}");

        if (popupJson != null) {
            Gson gson = GsonProvider.getGson();
            Popup lastPopup = gson.fromJson(popupJson, Popup.class);
            Popup lastPopupSeended = gson.fromJson(lastPopupJson, Popup.class);

            // A JSON null parses to a null Popup and is returned as null, the same result as the
            // final return.
            if (lastPopup == null || !lastPopup.equals(lastPopupSeended)) {
                return lastPopup;
            }
        }
        return null;
    }

    /**
     * Saves a new popup from the JSON object's "attributes", or with a null item records the popup
     * now showing as the last one seen and drops it.
     */
    public final void savePopup(JSONObject item) throws JSONException {
        // Read before any edit, because getPopup looks at the stored keys that this method is
        // about to change.
        Popup lastPopup = getPopup();
        SharedPreferences.Editor editor = prefs.edit();
        String key = getApplicationKey();
        String compositeKey = TextUtils.isEmpty(key) ? "POPUP" : CartUtil.concat("POPUP_", key);
        key = getApplicationKey();
        String compositeKeyLast = TextUtils.isEmpty(key) ? "LAST_POPUP" : CartUtil.concat("LAST_POPUP_", key);

        // Only when a popup is showing is it copied to both the scoped and unscoped last-seen
        // keys, which makes getPopup return null for it afterwards.
        if (item == null && lastPopup != null) {
            String lastPopupJson = new Gson().toJson(lastPopup);
            editor.putString(compositeKeyLast, lastPopupJson);
            editor.putString("LAST_POPUP", lastPopupJson);
        }

        // Removing both the scoped and unscoped keys keeps getPopup's fallback from finding the
        // dropped popup again.
        if (item == null) {
            editor.remove(compositeKey);
            editor.remove("POPUP");
            editor.apply();
        } else {
            // getJSONObject throws JSONException when "attributes" is missing; it leaves this
            // method before apply, so nothing is saved.
            JSONObject attributes = item.getJSONObject("attributes");

            String popupJson = attributes.toString();
            editor.putString(compositeKey, popupJson);
            editor.putString("POPUP", popupJson);

            editor.apply();
        }
    }

    /**
     * Returns the stored application's id with dots replaced by underscores, so "a.b.c" gives
     * "a_b_c", and is used to scope the popup keys.
     */
    public final String getApplicationKey() {
        Application application = getApplication();
        if (application != null && !TextUtils.isEmpty(application.getId())) {
            return application.getId().replace(".", "_");
        }
        // Used only when no Application is stored or its id is empty; the country's applicationId
        // gets the same dot replacement.
        SupportedCountry supportedCountry = getCountry();
        if (supportedCountry != null && !TextUtils.isEmpty(supportedCountry.applicationId)) {
            return supportedCountry.applicationId.replace(".", "_");
        }
        // An empty key makes getPopup and savePopup use their unscoped keys.
        return "";

    }

    public final void setPreselectedBranch(boolean preselectedBranch) {
        ModifierHelper.putBoolean(prefs, "PreselectedBranch", preselectedBranch);
    }

    /**
     * A new empty list when nothing is stored; the empty list is not saved.
     */
    public final ArrayList<MenuItem> getRewardMenuItems() {
        String jsonObjectStr = prefs.getString("RewardMenuItems", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemListTypeToken1().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return new ArrayList<>();
    }

    /**
     * Replaces the whole stored reward list; clearCart and addRewardItem pass an empty list to
     * reset it.
     */
    public final void saveRewardMenuItems(ArrayList<MenuItem> menuItems) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(menuItems);
        ModifierHelper.putString(prefs, "RewardMenuItems", jsonObj);
    }

    /**
     * Reads a JSON array of strings, defaulting to "[]"; a parse error is printed and the empty
     * set created above is returned.
     */
    public final Set<String> getSupportCardTypes() {
        Set<String> set = new HashSet<>();
        try {
            String sizeHintJson = prefs.getString("SupportCardTypes", "[]");
            Gson gson = new Gson();
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            set = gson.fromJson(sizeHintJson, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }

    public final void saveSigninUsername(String username) {
        ModifierHelper.putString(prefs, "SigninUsername", username);
    }

    /**
     * Writes any key into the shared "Cache" store, so a key that matches one used here replaces
     * that value.
     */
    public final void saveString(String key, String value) {
        ModifierHelper.putString(prefs, key, value);
    }

    /**
     * Looks the key up in the stored "Translations" JSON, whose entries are objects of strings per
     * locale, and returns the key itself when the table, the entry or the locale string is
     * missing.
     */
    public final String translate(String str) {
        String translations = prefs.getString("Translations", null);
        if (translations != null) {
            try {
                JSONObject translationsJson = new JSONObject(translations);
                // An absent key returns the input unchanged, so unknown labels show as their key.
                if (!translationsJson.has(str)) {
                    return str;
                }
                JSONObject translatedStr = translationsJson.getJSONObject(str);
                if (translatedStr != null) {
                    // English uses "en_US", French uses "fr", and every other locale uses "ar_SA".
                    if (LocaleHelper.getInstance().isEnglish()) {
                        return translatedStr.getString("en_US");
                    }
                    if (LocaleHelper.getInstance().isFrench()) {
                        return translatedStr.getString("fr");
                    }
                    return translatedStr.getString("ar_SA");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return str;
    }

    public final void saveMode(int mode) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("MODE_KEY", mode);
        edit.apply();
    }

    /**
     * Like translate but with a fallback chain: the locale string, else defaultStr, else the key
     * itself, so empty strings never come back while the key is non-empty.
     */
    public final String translateOrDefault(String str, String defaultStr) {
        String translated = "";
        String translations = prefs.getString("Translations", null);
        if (translations != null) {
            try {
                JSONObject translationsJson = new JSONObject(translations);
                if (translationsJson.has(str)) {
                    JSONObject translatedStr = translationsJson.getJSONObject(str);
                    if (translatedStr != null) {
                        if (LocaleHelper.getInstance().isEnglish()) {
                            translated = translatedStr.getString("en_US");
                        } else if (LocaleHelper.getInstance().isFrench()) {
                            translated = translatedStr.getString("fr");
                        } else {
                            translated = translatedStr.getString("ar_SA");
                        }
                    }
                } else {
                    // A key absent from the table goes straight to defaultStr.
                    translated = defaultStr;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Catches an empty locale string, a parse failure and the case where no table is stored;
        // for example, with no table and defaultStr "Pay", the result is "Pay".
        if (translated.isEmpty()) {
            translated = defaultStr;
        }

        // Only when defaultStr is empty too does the key come back, so
        // translateOrDefault("pay_now", "") with no entry gives "pay_now".
        if (translated.isEmpty()) {
            translated = str;
        }
        return translated;
    }

    /** The same lookups under the names the screens call them by. */
    public final String getTranslation(String str) {
        return translate(str);
    }

    public final String getTranslation(String str, String defaultStr) {
        return translateOrDefault(str, defaultStr);
    }

    public final String getTranslations(String str) {
        return translate(str);
    }

    public final String getTranslations(String str, String defaultStr) {
        return translateOrDefault(str, defaultStr);
    }

    public final String getTranslationOrDefault(String str, String defaultStr) {
        return translateOrDefault(str, defaultStr);
    }

    public final String getTranslationWithDefault(String str, String defaultStr) {
        return translateOrDefault(str, defaultStr);
    }

    public final String getTranslated(String str) {
        return translate(str);
    }

    /**
     * Stores the flag under "Upsell"; clearCart sets it back to true.
     */
    public final void setUpsell2(boolean upsell2) {
        ModifierHelper.putBoolean(prefs, "Upsell", upsell2);
    }

    /**
     * The list read by findMatchingCartItem when its isUpsell argument is true; an empty list when
     * nothing is stored.
     */
    public final ArrayList<MenuItem> getUpsellMenuItems() {
        String jsonObjectStr = prefs.getString("UpsellMenuItems", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemListTypeToken2().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return new ArrayList<>();
    }

    public final void saveUpsellMenuItems(ArrayList<MenuItem> menuItems) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(menuItems);
        ModifierHelper.putString(prefs, "UpsellMenuItems", jsonObj);
    }

    /**
     * True when either a coupon code or a campaign is stored; a campaign cleared with
     * saveCampaignPromo(null) reads back as null and counts as absent.
     */
    public final boolean hasCouponOrCampaign() {
        return getCouponCode() != null || getCampaignPromo() != null;
    }

    /**
     * Merges the item into the stored cart or appends it, then writes the whole cart back.
     */
    public final void addToCart(MenuItem menuItem) {
        // Index -1 skips no stored entry, and false makes the lookup read "CartMenuItems" instead
        // of the upsell list.
        Pair<Boolean, ArrayList<MenuItem>> pair = findMatchingCartItem(-1, menuItem, false);
        // The "add_to_cart" event is sent only for a new line, not when quantities are merged, and
        // only while a tracker is set.
        if (!pair.first) {
            AnalyticsTracker tracker = AnalyticsHolder.tracker;
            if (tracker != null) {
                tracker.trackEvent("add_to_cart");
            }
            pair.second.add(menuItem);
        }
        // When the cart has exactly one line after the merge or append, the new item's non-empty
        // notes overwrite that line's notes; with more lines, notes on an existing line are left
        // alone.
        if (!menuItem.getAttributes().getNotes().isEmpty() && pair.second.size() == 1) {
            pair.second.get(0).getAttributes().setNotes(menuItem.getAttributes().getNotes());
        }

        // Save updated Adapter List
        Gson gson = new Gson();
        // The list from findMatchingCartItem already holds the merged quantities, so writing it
        // back is what makes a merge stick.
        String jsonObj = gson.toJson(pair.second);
        ModifierHelper.putString(prefs, "CartMenuItems", jsonObj);
    }

    /**
     * False when no Application is stored; otherwise true when its attributes list at least one
     * order-type menu.
     */
    public final boolean hasOrderTypeMenus() {
        Application application = getApplication();
        if (application == null) {
            return false;
        }
        application.getAttributes();
        return !application.getAttributes().getOrderTypeMenus().isEmpty();
    }

    /**
     * Same merge-or-append steps as addToCart, but on the reward list and with no excluded
     * position.
     */
    public final void addRewardItem(MenuItem menuItem) {
        // The stored reward list is reset through saveRewardMenuItems before the lookup reads
        // "RewardMenuItems".
        saveRewardMenuItems(new ArrayList<>());
        Pair<Boolean, ArrayList<MenuItem>> pair = findMatchingRewardItem(menuItem);
        if (!pair.first) {
            AnalyticsTracker tracker = AnalyticsHolder.tracker;
            if (tracker != null) {
                tracker.trackEvent("add_to_cart");
            }
            pair.second.add(menuItem);
        }
        // The notes rule from addToCart applies to the reward list as well.
        if (!menuItem.getAttributes().getNotes().isEmpty() && pair.second.size() == 1) {
            pair.second.get(0).getAttributes().setNotes(menuItem.getAttributes().getNotes());
        }

        // Save updated Adapter List
        Gson gson = new Gson();
        String jsonObj = gson.toJson(pair.second);
        // Writes the reward list under "RewardMenuItems", the key getRewardMenuItems and
        // getCartItemCount read.
        ModifierHelper.putString(prefs, "RewardMenuItems", jsonObj);
    }

    public final void saveApplication(Application application) {
        Gson gson = new Gson();
        String applicationJson = gson.toJson(application);
        ModifierHelper.putString(prefs, "Application", applicationJson);
    }

    /**
     * The amount goes in one apply, and the id is then set to the empty string that
     * getMukafaaTransactionId also returns when nothing is stored.
     */
    public final void clearMukafaaTransaction() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("MukafaaTransactionAmount", 0);
        editor.apply();
        ModifierHelper.putString(prefs, "MukafaaTransactionId", "");
    }

    public final void saveApplicationKey(String applicationKey) {
        ModifierHelper.putString(prefs, "Application_Key", applicationKey);
    }

    /**
     * Resets every order-related key in one pass: cart and rewards, notes, upsell flag, order
     * type, coordinates, store, address, car, delivery fields, coupon and campaign data, cards,
     * consumer data and the last order id.
     */
    public final void clearCart() {
        // The cart is marked not expired before the lists are emptied.
        setCartExpired(false);
        saveCartMenuItems(new ArrayList<>());
        saveRewardMenuItems(new ArrayList<>());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CartNotes", "");
        editor.apply();
        // The upsell flag goes back to true, not false, when the cart is cleared.
        setUpsell2(true);
        saveOrderType(OrderType.NONE);
        saveOrderLatitude(null);
        saveOrderLongitude(null);
        // With a null store, the campaign block in saveOrderStore is skipped even though a
        // campaign may still be stored at this point; "null" is committed.
        saveOrderStore(null);
        saveOrderAddress(null);
        saveElvetroCar(null);
        saveOrderDeliveryAddress(null);
        saveOrderDeliveryLatitude(null);
        saveOrderDeliveryLongitude(null);
        ModifierHelper.putString(prefs, "OrderDeliveryTelephone", null);
        ModifierHelper.putString(prefs, "OrderDeliveryLabel", null);
        editor = prefs.edit();
        editor.putString("OrderDeliveryInstructions", null);
        editor.apply();
        // The coupon code, name, item and pending coupon are cleared before the campaign fields,
        // but each write is independent, so the order only matters for readers running at the same
        // time.
        saveCouponCode(null);
        saveCouponName(null);
        saveCouponMenuItem(null);
        saveCouponToAdd(null);
        saveCampaignPromo(null);
        // Digital coupons are reset to an empty string, not null, unlike the other fields here.
        saveDigitalCoupons("");
        saveCampaignPromotion(null);
        saveCampaignPromotionMenuItem(null);
        saveCampaignToAdd(null);
        saveCustomerCards(null);
        saveConsumerData(null);
        ModifierHelper.putString(prefs, "lastOrderId", null);
    }

    /**
     * A null campaign is written as the text "null" with commit, which getCampaignPromo then reads
     * back as null.
     */
    public final void saveCampaignPromo(Campaign campaignPromo) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(campaignPromo);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromo", jsonValue);
        editor.commit();
    }

    /**
     * Loads the stored cart (or the upsell list when isUpsell is true) and looks for an entry
     * equal to menuItem in id and choices; on a match it adds menuItem's quantity to that entry
     * and returns true with the updated list, otherwise false with the list unchanged.
     */
    public final Pair<Boolean, ArrayList<MenuItem>> findMatchingCartItem(int index, final MenuItem menuItem, boolean isUpsell) {
        ArrayList<MenuItem> menuItems = new ArrayList<>();

        // The key depends on isUpsell, but the caller decides where the returned list is saved.
        String jsonObjectStr = isUpsell ? prefs.getString("UpsellMenuItems", null) : prefs.getString("CartMenuItems", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemListTypeToken3().getType();
            // With nothing stored, the search runs over an empty list and returns false.
            menuItems = gson.fromJson(jsonObjectStr, type);
        }
        boolean found = false;
        // Check if Item Already Exist
        for (MenuItem item : menuItems) {
            // A caller can exclude one stored position from matching; the position is found with
            // indexOf, so the first entry equal to this one by equals is what gets compared.
            if (index != -1 && index == menuItems.indexOf(item)) {
                continue;
            }
            // Find Item with Same ID
            if (menuItem.getId().equals(item.getId())) {
                // Then Check Sizes
                int sizeSelected = 0;
                // Check if list is empty
                if (menuItem.getSizes().getModifierItems().size() == 0 && item.getSizes().getModifierItems().size() == 0) {
                    found = true;
                } else {
                    // sizeCounter counts stored sizes passed over before the match and is not
                    // reset for each selected size; with stored sizes S, M, L and M selected in
                    // both, S is passed over once and sizeSelected becomes 1.
                    Iterator<ModifierItem> sizeIterator = CartUtil.sizeModifierIterator(menuItem);
                    int sizeCounter = 0;
                    while (sizeIterator.hasNext()) {
                        ModifierItem modifierItem = sizeIterator.next();
                        if (modifierItem.getAttributes().isSelected()) {
                            // Find Selected One in Adapter List
                            Iterator<ModifierItem> adapterSizeIterator = CartUtil.sizeModifierIterator(item);
                            while (adapterSizeIterator.hasNext()) {
                                ModifierItem adapterModifierItem = adapterSizeIterator.next();
                                if (adapterModifierItem.getAttributes().isSelected() && adapterModifierItem.getId().equals(modifierItem.getId())) {
                                    // Found Selected One
                                    found = true;
                                    // sizeSelected picks which combo entry the combo check
                                    // compares below, so it ties the combo to the matched size
                                    // position.
                                    sizeSelected = sizeCounter;
                                    break;
                                }
                                sizeCounter++;
                            }
                        }
                    }
                }
                if (found) {
                    // Check Drinks
                    if (menuItem.getDrinks().getModifierItems().size() == 0 && item.getDrinks().getModifierItems().size() == 0) {
                        found = true;
                    } else {
                        Iterator<ModifierItem> drinksIterator = ModifierHelper.drinksModifierIterator(menuItem);
                        // Reset to false first, so when the drink lists are non-empty but neither
                        // side has one selected, the entries do not match.
                        found = false;
                        while (drinksIterator.hasNext()) {
                            ModifierItem modifierItem = drinksIterator.next();
                            if (modifierItem.getAttributes().isSelected()) {
                                // Find Selected One in Adapter List
                                Iterator<ModifierItem> adapterDrinksIterator = ModifierHelper.drinksModifierIterator(item);
                                while (adapterDrinksIterator.hasNext()) {
                                    ModifierItem adapterModifierItem = adapterDrinksIterator.next();
                                    if (adapterModifierItem.getAttributes().isSelected()) {
                                        if (adapterModifierItem.getId().equals(modifierItem.getId())) {
                                            // Found Selected One
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                if (found) {
                    // Check Fries
                    if (menuItem.getFries().getModifierItems().size() == 0 && item.getFries().getModifierItems().size() == 0) {
                        found = true;
                    } else {
                        Iterator<ModifierItem> friesIterator = CartUtil.friesModifierIterator(menuItem);
                        found = false;
                        while (friesIterator.hasNext()) {
                            ModifierItem modifierItem = friesIterator.next();
                            if (modifierItem.getAttributes().isSelected()) {
                                // Find Selected One in Adapter List
                                Iterator<ModifierItem> adapterDrinksIterator = CartUtil.friesModifierIterator(item);
                                while (adapterDrinksIterator.hasNext()) {
                                    ModifierItem adapterModifierItem = adapterDrinksIterator.next();
                                    if (adapterModifierItem.getAttributes().isSelected()) {
                                        if (adapterModifierItem.getId().equals(modifierItem.getId())) {
                                            // Found Selected One
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                // check items in menuItem
                if (found) {
                    // Check Modifiers
                    if (menuItem.getModifierGroups().size() == 0 && item.getModifierGroups().size() == 0) {
                        found = true;
                    } else {
                        HashMap<String, ModifierItem> menuItemModifierItemMap = new HashMap<>();
                        HashMap<String, ModifierItem> menuItemAdapterModifierItemMap = new HashMap<>();
                        for (ModifierGroup menuItemModifier : menuItem.getModifierGroups()) {
                            VisibilityConfig menuModifierVisibilityConfig = menuItemModifier.getAttributes().getVisibilityConfig();
                            // Groups whose visibility starts as "hidden" (in any case) are left
                            // out on both sides, so choices in hidden groups never stop a match.
                            if (menuModifierVisibilityConfig != null && menuModifierVisibilityConfig.getInitialValue() != null && menuModifierVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                // Hidden modifier groups are not compared
                                continue;
                            }
                            for (ModifierItem menuItemModifierItem : menuItemModifier.getModifierItems()) {
                                if (menuItemModifierItem.getAttributes().isSelected()) {
                                    // Keyed by id, so the same modifier id selected in two groups
                                    // counts once and the later group's item is the one kept.
                                    menuItemModifierItemMap.put(menuItemModifierItem.getId(), menuItemModifierItem);
                                }
                            }
                        }

                        for (ModifierGroup adapterModifier : item.getModifierGroups()) {
                            VisibilityConfig adapterModifierVisibilityConfig = adapterModifier.getAttributes().getVisibilityConfig();
                            if (adapterModifierVisibilityConfig != null && adapterModifierVisibilityConfig.getInitialValue() != null && adapterModifierVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                // Hidden modifier groups are not compared
                                continue;
                            }
                            for (ModifierItem adapterModifierItem : adapterModifier.getModifierItems()) {
                                if (adapterModifierItem.getAttributes().isSelected()) {
                                    menuItemAdapterModifierItemMap.put(adapterModifierItem.getId(), adapterModifierItem);
                                }
                            }
                        }

                        // The two id sets must be equal: same size and each containing the other.
                        found = menuItemModifierItemMap.size() == menuItemAdapterModifierItemMap.size()
                                && menuItemModifierItemMap.keySet().containsAll(menuItemAdapterModifierItemMap.keySet())
                                && menuItemAdapterModifierItemMap.keySet().containsAll(menuItemModifierItemMap.keySet());


                        if (found) {
                            for (String modifierItemId : menuItemModifierItemMap.keySet()) {
                                ModifierItem menuItemModifierItem = menuItemModifierItemMap.get(modifierItemId);
                                ModifierItem adapterModifierItem = menuItemAdapterModifierItemMap.get(modifierItemId);

                                // Every shared id must also carry the same quantity; for example,
                                // extra cheese with quantity 2 against quantity 1 is not a match.
                                found = menuItemModifierItem.getAttributes().getQuantity() == adapterModifierItem.getAttributes().getQuantity();
                                if (!found) {
                                    break;
                                }
                            }
                        }
                    }
                }

                if (found) {
                    // Check Ingredient
                    if (menuItem.getIngredients().size() == 0 && item.getIngredients().size() == 0) {
                        found = true;
                    } else {
                        // Save Ids in Set
                        Set<String> menuItemIngredientsSet = new HashSet<>();
                        Set<String> adapterIngredientsSet = new HashSet<>();
                        for (Ingredient menuItemIngredient : menuItem.getIngredients()) {
                            // Only unselected ingredients are gathered, so two items with the same
                            // unselected ingredients match whatever else is selected.
                            if (!menuItemIngredient.getAttributes().isSelected()) {
                                menuItemIngredientsSet.add(menuItemIngredient.getId());
                            }
                        }

                        for (Ingredient adapterIngredient : item.getIngredients()) {
                            if (!adapterIngredient.getAttributes().isSelected()) {
                                adapterIngredientsSet.add(adapterIngredient.getId());
                            }
                        }
                        found = menuItemIngredientsSet.size() == adapterIngredientsSet.size()
                                && menuItemIngredientsSet.containsAll(adapterIngredientsSet)
                                && adapterIngredientsSet.containsAll(menuItemIngredientsSet);
                    }
                }
                // Check combo
                try {
                    // Runs only when both items are combos and every earlier check passed; nothing
                    // in this block sets found back to true, so any mismatch here is final.
                    if (menuItem.isCombo && item.isCombo && found) {
                        // The combo lists must have the same length, and the entry at sizeSelected
                        // must have the same number of components on both sides, otherwise found
                        // becomes false.
                        if (menuItem.combo.size() == item.combo.size()) {
                            if (!menuItem.combo.get(sizeSelected).components.isEmpty() && !item.combo.get(sizeSelected).components.isEmpty()) {
                                if (menuItem.combo.get(sizeSelected).components.size() == item.combo.get(sizeSelected).components.size()) {
                                    // Once a modifier group differs, later modifier groups are no longer compared
                                    boolean modifierMismatch = false;
                                    for (int i = 0; i < menuItem.combo.get(sizeSelected).components.size(); i++) {
                                        // Components, their items and their modifier groups are
                                        // compared by position, not by id lookup, so the same
                                        // picks in another order do not match.
                                        if (!menuItem.combo.get(sizeSelected).components.get(i).items.isEmpty() && !item.combo.get(sizeSelected).components.get(i).items.isEmpty()) {
                                            if (menuItem.combo.get(sizeSelected).components.get(i).items.size() == item.combo.get(sizeSelected).components.get(i).items.size()) {
                                                for (int j = 0; j < menuItem.combo.get(sizeSelected).components.get(i).items.size(); j++) {
                                                    // Both sides must agree on each item's selected
                                                    // flag; where both are selected, the ids must match
                                                    // ignoring case.
                                                    if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                        if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).id.equalsIgnoreCase(item.combo.get(sizeSelected).components.get(i).items.get(j).id)) {
                                                            if (!menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.isEmpty() && !item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.isEmpty()) {
                                                                if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size() == item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size()) {
                                                                    for (int k = 0; k < menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size(); k++) {
                                                                        Set<String> menuItemmodifiersSet = new HashSet<>();
                                                                        Set<String> adaptermodifiersSet = new HashSet<>();
                                                                        List<ModifierItem> arrayListNew = new ArrayList<>();
                                                                        List<ModifierItem> arrayListOld = new ArrayList<>();
                                                                        // The loop bound is the stored entry's count of
                                                                        // modifier items in this group, and the new item is
                                                                        // read at the same positions.
                                                                        for (int l = 0; l < item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().size(); l++) {
                                                                            ModifierItem menuItemModifierItem = menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().get(l);
                                                                            ModifierItem adapterModifierItem = item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().get(l);
                                                                            // Only selected items with a non-zero quantity take
                                                                            // part in the comparison; the others are ignored on
                                                                            // both sides.
                                                                            if (menuItemModifierItem.getAttributes().isSelected() && menuItemModifierItem.getAttributes().getQuantity() != 0) {
                                                                                menuItemmodifiersSet.add(menuItemModifierItem.getId());
                                                                                arrayListOld.add(menuItemModifierItem);
                                                                            }

                                                                            if (adapterModifierItem.getAttributes().isSelected() && adapterModifierItem.getAttributes().getQuantity() != 0) {
                                                                                adaptermodifiersSet.add(adapterModifierItem.getId());
                                                                                arrayListNew.add(adapterModifierItem);
                                                                            }
                                                                        }
                                                                        if (modifierMismatch) {
                                                                            continue;
                                                                        }
                                                                        // Same rule as the top-level modifiers: equal id
                                                                        // sets on both sides.
                                                                        found = menuItemmodifiersSet.size() == adaptermodifiersSet.size()
                                                                                && menuItemmodifiersSet.containsAll(adaptermodifiersSet)
                                                                                && adaptermodifiersSet.containsAll(menuItemmodifiersSet);

                                                                        if (found) {
                                                                            // Each kept new entry is compared with each kept old
                                                                            // entry, so a pass needs every such pair to share
                                                                            // one quantity; quantities 2 and 2 pass, while 1 and
                                                                            // 2 fail even with matching ids.
                                                                            for (int l = 0; l < arrayListNew.size(); l++) {
                                                                                ModifierItem newItem = arrayListNew.get(l);
                                                                                for (int m = 0; m < arrayListOld.size(); m++) {
                                                                                    ModifierItem oldItem = arrayListOld.get(m);
                                                                                    //here campare items
                                                                                    found = newItem.getAttributes().getQuantity() == oldItem.getAttributes().getQuantity();
                                                                                    if (!found) break;
                                                                                }
                                                                                if (!found) break;
                                                                            }
                                                                        }
                                                                        // Setting the flag makes the later groups skip
                                                                        // comparison and leaves found false.
                                                                        if (!found) {
                                                                            modifierMismatch = true;
                                                                        }
                                                                    }
                                                                } else {
                                                                    found = false;
                                                                    break;
                                                                }
                                                            } else if (!(item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size() == menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size())) {
                                                                found = false;
                                                                break;
                                                            }
                                                        } else {
                                                            found = false;
                                                            break;
                                                        }
                                                    } else if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && !item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                        found = false;
                                                        break;

                                                    } else if (!menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                        found = false;
                                                        break;


                                                    }
                                                }

                                            } else {
                                                found = false;
                                                break;
                                            }
                                        } else if (!(item.combo.get(sizeSelected).components.get(i).items.size() == menuItem.combo.get(sizeSelected).components.get(i).items.size())) {
                                            found = false;
                                            break;
                                        }

                                    }
                                } else {
                                    found = false;
                                }
                            }
                        } else {
                            found = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
            // On a match the quantities are summed and the loop stops, so only the first matching
            // entry is updated.
            if (found) {
                // For example, a stored entry with quantity 2 and a new item with quantity 1 leave
                // the entry at 3.
                int newQuantity = item.getAttributes().getQuantity() + menuItem.getAttributes().getQuantity();
                menuItems.get(menuItems.indexOf(item)).getAttributes().setQuantity(newQuantity);
                // When the new item came from upsell, its quantity starts the entry's upsell
                // quantity, or is added to it when the entry is already an upsell; a stored upsell
                // quantity of 1 plus a new 2 gives 3.
                if (menuItem.getAttributes().isUpsell()) {
                    if (!item.getAttributes().isUpsell()) {
                        item.getAttributes().setUpsellQuantity(menuItem.getAttributes().getQuantity());
                    } else {
                        item.getAttributes().setUpsellQuantity(
                                (item.getAttributes().getUpsellQuantity() + menuItem.getAttributes().getQuantity())
                        );

                    }
                    item.getAttributes().setUpsell(true);
                }
                break;
            }
        }


        // The list is not saved here; addToCart and other callers must write it back for the merge
        // to persist.
        return new Pair<>(found, menuItems);
    }

    /**
     * Written with commit; null is stored as "null" and reads back as null.
     */
    public final void saveCampaignPromotion(Promotion campaignPromotion) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(campaignPromotion);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromotion", jsonValue);
        editor.commit();
    }


    /**
     * Applies the same matching rules as findMatchingCartItem to "RewardMenuItems", without an
     * excluded position, and returns the found flag with the list, merged on a match and unsaved.
     */
    public final Pair<Boolean, ArrayList<MenuItem>> findMatchingRewardItem(final MenuItem menuItem) {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        String jsonObjectStr = prefs.getString("RewardMenuItems", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemListTypeToken4().getType();
            menuItems = gson.fromJson(jsonObjectStr, type);
        }
        boolean found = false;
        // Check if Item Already Exist
        for (MenuItem item : menuItems) {
            if (-1 != menuItems.indexOf(item)) {
                // Find Item with Same ID
                if (menuItem.getId().equals(item.getId())) {
                    // Then Check Sizes
                    int sizeSelected = 0;
                    // Check if list is empty
                    if (menuItem.getSizes().getModifierItems().size() == 0 && item.getSizes().getModifierItems().size() == 0) {
                        found = true;
                    } else {
                        Iterator<ModifierItem> sizeIterator = CartUtil.sizeModifierIterator(menuItem);
                        int sizeCounter = 0;
                        while (sizeIterator.hasNext()) {
                            ModifierItem modifierItem = sizeIterator.next();
                            if (modifierItem.getAttributes().isSelected()) {
                                // Find Selected One in Adapter List
                                Iterator<ModifierItem> adapterSizeIterator = CartUtil.sizeModifierIterator(item);
                                while (adapterSizeIterator.hasNext()) {
                                    ModifierItem adapterModifierItem = adapterSizeIterator.next();
                                    if (adapterModifierItem.getAttributes().isSelected() && adapterModifierItem.getId().equals(modifierItem.getId())) {
                                        // Found Selected One
                                        found = true;
                                        sizeSelected = sizeCounter;
                                        break;
                                    }
                                    sizeCounter++;
                                }
                            }
                        }
                    }
                    if (found) {
                        // Check Drinks
                        if (menuItem.getDrinks().getModifierItems().size() == 0 && item.getDrinks().getModifierItems().size() == 0) {
                            found = true;
                        } else {
                            Iterator<ModifierItem> drinksIterator = ModifierHelper.drinksModifierIterator(menuItem);
                            found = false;
                            while (drinksIterator.hasNext()) {
                                ModifierItem modifierItem = drinksIterator.next();
                                if (modifierItem.getAttributes().isSelected()) {
                                    // Find Selected One in Adapter List
                                    Iterator<ModifierItem> adapterDrinksIterator = ModifierHelper.drinksModifierIterator(item);
                                    while (adapterDrinksIterator.hasNext()) {
                                        ModifierItem adapterModifierItem = adapterDrinksIterator.next();
                                        if (adapterModifierItem.getAttributes().isSelected()) {
                                            if (adapterModifierItem.getId().equals(modifierItem.getId())) {
                                                // Found Selected One
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    if (found) {
                        // Check Fries
                        if (menuItem.getFries().getModifierItems().size() == 0 && item.getFries().getModifierItems().size() == 0) {
                            found = true;
                        } else {
                            Iterator<ModifierItem> friesIterator = CartUtil.friesModifierIterator(menuItem);
                            found = false;
                            while (friesIterator.hasNext()) {
                                ModifierItem modifierItem = friesIterator.next();
                                if (modifierItem.getAttributes().isSelected()) {
                                    // Find Selected One in Adapter List
                                    Iterator<ModifierItem> adapterDrinksIterator = CartUtil.friesModifierIterator(item);
                                    while (adapterDrinksIterator.hasNext()) {
                                        ModifierItem adapterModifierItem = adapterDrinksIterator.next();
                                        if (adapterModifierItem.getAttributes().isSelected()) {
                                            if (adapterModifierItem.getId().equals(modifierItem.getId())) {
                                                // Found Selected One
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // check items in menuItem
                    if (found) {
                        // Check Modifiers
                        if (menuItem.getModifierGroups().size() == 0 && item.getModifierGroups().size() == 0) {
                            found = true;
                        } else {
                            HashMap<String, ModifierItem> menuItemModifierItemMap = new HashMap<>();
                            HashMap<String, ModifierItem> menuItemAdapterModifierItemMap = new HashMap<>();
                            for (ModifierGroup menuItemModifier : menuItem.getModifierGroups()) {
                                VisibilityConfig menuModifierVisibilityConfig = menuItemModifier.getAttributes().getVisibilityConfig();
                                if (menuModifierVisibilityConfig != null && menuModifierVisibilityConfig.getInitialValue() != null && menuModifierVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                    // Hidden modifier groups are not compared
                                    continue;
                                }
                                for (ModifierItem menuItemModifierItem : menuItemModifier.getModifierItems()) {
                                    if (menuItemModifierItem.getAttributes().isSelected()) {
                                        menuItemModifierItemMap.put(menuItemModifierItem.getId(), menuItemModifierItem);
                                    }
                                }
                            }

                            for (ModifierGroup adapterModifier : item.getModifierGroups()) {
                                VisibilityConfig adapterModifierVisibilityConfig = adapterModifier.getAttributes().getVisibilityConfig();
                                if (adapterModifierVisibilityConfig != null && adapterModifierVisibilityConfig.getInitialValue() != null && adapterModifierVisibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                                    // Hidden modifier groups are not compared
                                    continue;
                                }
                                for (ModifierItem adapterModifierItem : adapterModifier.getModifierItems()) {
                                    if (adapterModifierItem.getAttributes().isSelected()) {
                                        menuItemAdapterModifierItemMap.put(adapterModifierItem.getId(), adapterModifierItem);
                                    }
                                }
                            }

                            found = menuItemModifierItemMap.size() == menuItemAdapterModifierItemMap.size()
                                    && menuItemModifierItemMap.keySet().containsAll(menuItemAdapterModifierItemMap.keySet())
                                    && menuItemAdapterModifierItemMap.keySet().containsAll(menuItemModifierItemMap.keySet());


                            if (found) {
                                for (String modifierItemId : menuItemModifierItemMap.keySet()) {
                                    ModifierItem menuItemModifierItem = menuItemModifierItemMap.get(modifierItemId);
                                    ModifierItem adapterModifierItem = menuItemAdapterModifierItemMap.get(modifierItemId);

                                    found = menuItemModifierItem.getAttributes().getQuantity() == adapterModifierItem.getAttributes().getQuantity();
                                    if (!found) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (found) {
                        // Check Ingredient
                        if (menuItem.getIngredients().size() == 0 && item.getIngredients().size() == 0) {
                            found = true;
                        } else {
                            // Save Ids in Set
                            Set<String> menuItemIngredientsSet = new HashSet<>();
                            Set<String> adapterIngredientsSet = new HashSet<>();
                            for (Ingredient menuItemIngredient : menuItem.getIngredients()) {
                                if (!menuItemIngredient.getAttributes().isSelected()) {
                                    menuItemIngredientsSet.add(menuItemIngredient.getId());
                                }
                            }

                            for (Ingredient adapterIngredient : item.getIngredients()) {
                                if (!adapterIngredient.getAttributes().isSelected()) {
                                    adapterIngredientsSet.add(adapterIngredient.getId());
                                }
                            }
                            found = menuItemIngredientsSet.size() == adapterIngredientsSet.size()
                                    && menuItemIngredientsSet.containsAll(adapterIngredientsSet)
                                    && adapterIngredientsSet.containsAll(menuItemIngredientsSet);
                        }
                    }
                    // Check combo
                    try {
                        if (menuItem.isCombo && item.isCombo && found) {
                            if (menuItem.combo.size() == item.combo.size()) {
                                if (!menuItem.combo.get(sizeSelected).components.isEmpty() && !item.combo.get(sizeSelected).components.isEmpty()) {
                                    if (menuItem.combo.get(sizeSelected).components.size() == item.combo.get(sizeSelected).components.size()) {
                                        // Once a modifier group differs, later modifier groups are no longer compared
                                        boolean modifierMismatch = false;
                                        for (int i = 0; i < menuItem.combo.get(sizeSelected).components.size(); i++) {
                                            if (!menuItem.combo.get(sizeSelected).components.get(i).items.isEmpty() && !item.combo.get(sizeSelected).components.get(i).items.isEmpty()) {
                                                if (menuItem.combo.get(sizeSelected).components.get(i).items.size() == item.combo.get(sizeSelected).components.get(i).items.size()) {
                                                    for (int j = 0; j < menuItem.combo.get(sizeSelected).components.get(i).items.size(); j++) {
                                                        if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                            if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).id.equalsIgnoreCase(item.combo.get(sizeSelected).components.get(i).items.get(j).id)) {
                                                                if (!menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.isEmpty() && !item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.isEmpty()) {
                                                                    if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size() == item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size()) {
                                                                        for (int k = 0; k < menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size(); k++) {
                                                                            Set<String> menuItemmodifiersSet = new HashSet<>();
                                                                            Set<String> adaptermodifiersSet = new HashSet<>();
                                                                            List<ModifierItem> arrayListNew = new ArrayList<>();
                                                                            List<ModifierItem> arrayListOld = new ArrayList<>();
                                                                            for (int l = 0; l < item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().size(); l++) {
                                                                                ModifierItem menuItemModifierItem = menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().get(l);
                                                                                ModifierItem adapterModifierItem = item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.get(k).getModifierItems().get(l);
                                                                                if (menuItemModifierItem.getAttributes().isSelected() && menuItemModifierItem.getAttributes().getQuantity() != 0) {
                                                                                    menuItemmodifiersSet.add(menuItemModifierItem.getId());
                                                                                    arrayListOld.add(menuItemModifierItem);
                                                                                }

                                                                                if (adapterModifierItem.getAttributes().isSelected() && adapterModifierItem.getAttributes().getQuantity() != 0) {
                                                                                    adaptermodifiersSet.add(adapterModifierItem.getId());
                                                                                    arrayListNew.add(adapterModifierItem);
                                                                                }
                                                                            }
                                                                            if (modifierMismatch) {
                                                                                continue;
                                                                            }
                                                                            found = menuItemmodifiersSet.size() == adaptermodifiersSet.size()
                                                                                    && menuItemmodifiersSet.containsAll(adaptermodifiersSet)
                                                                                    && adaptermodifiersSet.containsAll(menuItemmodifiersSet);

                                                                            if (found) {
                                                                                for (int l = 0; l < arrayListNew.size(); l++) {
                                                                                    ModifierItem newItem = arrayListNew.get(l);
                                                                                    for (int m = 0; m < arrayListOld.size(); m++) {
                                                                                        ModifierItem oldItem = arrayListOld.get(m);
                                                                                        //here campare items
                                                                                        found = newItem.getAttributes().getQuantity() == oldItem.getAttributes().getQuantity();
                                                                                        if (!found) break;
                                                                                    }
                                                                                    if (!found) break;
                                                                                }
                                                                            }
                                                                            if (!found) {
                                                                                modifierMismatch = true;
                                                                            }
                                                                        }
                                                                    } else {
                                                                        found = false;
                                                                        break;
                                                                    }
                                                                } else if (!(item.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size() == menuItem.combo.get(sizeSelected).components.get(i).items.get(j).modifierGroups.size())) {
                                                                    found = false;
                                                                    break;
                                                                }
                                                            } else {
                                                                found = false;
                                                                break;
                                                            }
                                                        } else if (menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && !item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                            found = false;
                                                            break;

                                                        } else if (!menuItem.combo.get(sizeSelected).components.get(i).items.get(j).selected && item.combo.get(sizeSelected).components.get(i).items.get(j).selected) {
                                                            found = false;
                                                            break;


                                                        }
                                                    }

                                                } else {
                                                    found = false;
                                                    break;
                                                }
                                            } else if (!(item.combo.get(sizeSelected).components.get(i).items.size() == menuItem.combo.get(sizeSelected).components.get(i).items.size())) {
                                                found = false;
                                                break;
                                            }

                                        }
                                    } else {
                                        found = false;
                                    }
                                }
                            } else {
                                found = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }
            // The merge mirrors the cart: quantities are summed, the upsell quantity is updated
            // when the new item is an upsell, and the first match ends the loop.
            if (found) {
                int newQuantity = item.getAttributes().getQuantity() + menuItem.getAttributes().getQuantity();
                menuItems.get(menuItems.indexOf(item)).getAttributes().setQuantity(newQuantity);
                if (menuItem.getAttributes().isUpsell()) {
                    if (!item.getAttributes().isUpsell()) {
                        item.getAttributes().setUpsellQuantity(menuItem.getAttributes().getQuantity());
                    } else {
                        item.getAttributes().setUpsellQuantity(
                                (item.getAttributes().getUpsellQuantity() + menuItem.getAttributes().getQuantity())
                        );

                    }
                    item.getAttributes().setUpsell(true);
                }
                break;
            }
        }

        return new Pair<>(found, menuItems);
    }

    /**
     * Written with commit; getCartItemCount counts this item's quantity only while a campaign and
     * a promotion are stored too.
     */
    public final void saveCampaignPromotionMenuItem(MenuItem campaignPromotionMenuItem) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(campaignPromotionMenuItem);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignPromotionMenuItem", jsonValue);
        editor.commit();
    }

    /**
     * Null when nothing is stored; getApplicationKey and hasOrderTypeMenus both start from this
     * value.
     */
    public final Application getApplication() {
        String applicationJson = prefs.getString("Application", null);
        if (applicationJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new ApplicationTypeToken().getType();
            return gson.fromJson(applicationJson, type);
        }
        return null;
    }

    public final void saveCampaignToAdd(CampaignToAdd campaignToAdd) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(campaignToAdd);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CampaignToAdd", jsonValue);
        editor.commit();
    }

    /**
     * Null when nothing is stored, and also after saveCampaignPromo(null), since Gson reads the
     * stored "null" text back as null.
     */
    public final Campaign getCampaignPromo() {
        String campaignJson = prefs.getString("CampaignPromo", null);
        if (campaignJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new CampaignTypeToken().getType();
            return gson.fromJson(campaignJson, type);
        }
        return null;
    }

    /**
     * Replaces the whole stored cart; findMatchingCartItem, getCartMenuItems and getCartItemCount
     * all read this key.
     */
    public final void saveCartMenuItems(ArrayList<MenuItem> menuItems) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(menuItems);
        ModifierHelper.putString(prefs, "CartMenuItems", jsonObj);
    }

    public final Promotion getCampaignPromotion() {
        String jsonObjectStr = prefs.getString("CampaignPromotion", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new PromotionTypeToken().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return null;
    }

    /**
     * Stores the flag under "CartExpired"; clearCart sets it to false.
     */
    public final void setCartExpired(boolean cartExpired) {
        ModifierHelper.putBoolean(prefs, "CartExpired", cartExpired);
    }

    public final MenuItem getCampaignPromotionMenuItem() {
        String jsonObjectStr = prefs.getString("CampaignPromotionMenuItem", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemTypeToken2().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return null;
    }

    public final void saveConcept(Concept concept) {
        Gson gson = new Gson();
        String conceptJson = gson.toJson(concept);
        ModifierHelper.putString(prefs, "Concept", conceptJson);
    }

    public final CampaignToAdd getCampaignToAdd() {
        String campaignToAddJson = prefs.getString("CampaignToAdd", null);
        if (campaignToAddJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new CampaignToAddTypeToken().getType();
            return gson.fromJson(campaignToAddJson, type);
        }
        return null;
    }

    public final void saveConceptKey(String conceptKey) {
        ModifierHelper.putString(prefs, "Concept_Key", conceptKey);
    }

    /**
     * A new empty list when nothing is stored; edits to the returned list are not saved unless
     * passed back to saveCartMenuItems.
     */
    public final ArrayList<MenuItem> getCartMenuItems() {
        String jsonObjectStr = prefs.getString("CartMenuItems", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemListTypeToken5().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return new ArrayList<>();
    }

    public final void saveConsumerData(String consumerData) {
        ModifierHelper.putString(prefs, "consumer_data", consumerData);
    }

    /**
     * Defaults to an empty string, the same value clearCart writes.
     */
    public final String getCartNotes() {
        return prefs.getString("CartNotes", "");
    }

    public final void saveCountry(SupportedCountry supportedCountry) {
        Gson gson = new Gson();
        String countryJson = gson.toJson(supportedCountry);
        ModifierHelper.putString(prefs, "Country", countryJson);
    }

    /**
     * Adds up the quantities of the cart lines, the coupon item, the campaign promotion item and
     * the reward lines into the badge count.
     */
    public final int getCartItemCount() {
        int count = 0;
        String jsonObjectStr = prefs.getString("CartMenuItems", null);
        if (jsonObjectStr != null) {
            try {
                Gson gson = GsonProvider.getGson();
                Type type = new MenuItemListTypeToken6().getType();
                ArrayList<MenuItem> menuItems = gson.fromJson(jsonObjectStr, type);

                for (MenuItem menuItem : menuItems) {
                    // Quantities, not lines, are counted, so one line with quantity 3 adds 3.
                    count += menuItem.getAttributes().getQuantity();
                }
                // The coupon item counts only while a coupon code is stored.
                if (AppPreferences.getInstance().getCouponCode() != null) {
                    if (AppPreferences.getInstance().getCouponMenuItem() != null) {
                        count = count + AppPreferences.getInstance().getCouponMenuItem().getAttributes().getQuantity();
                    }
                }
                // The campaign item counts only when the campaign, its promotion and the promotion
                // item are all stored; for example, cart quantities 2 and 1, a coupon item of 1
                // and a reward of 1 give 5.
                if (AppPreferences.getInstance().getCampaignPromo() != null) {
                    if (AppPreferences.getInstance().getCampaignPromotion() != null) {
                        if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
                            count = count + AppPreferences.getInstance().getCampaignPromotionMenuItem().getAttributes().getQuantity();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                saveCartMenuItems(new ArrayList<>());
            }
        }
        // Rewards are added even when no cart is stored or the cart was just reset.
        if (getRewardMenuItems().size() > 0) {
            for (MenuItem menuItem : getRewardMenuItems()) {
                count = count + menuItem.getAttributes().getQuantity();
            }
        }

        return count;
    }

    /**
     * The key is the application key with dots replaced plus "_application", so "a.b" stores under
     * "a_b_application".
     */
    public final void saveApplicationName(String applicationKey, String applicationName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(applicationKey.replace(".", "_") + "_application", applicationName);
        editor.apply();
    }

    /**
     * Returns the stored main colour string, with the hex default "#EF6A00" when none is stored.
     */
    public final String getColorMain() {
        return prefs.getString("ColorMain", "#EF6A00");
    }

    /**
     * Stored under the dotted key with underscores and "_cached_time", the same key getCachedTime
     * builds.
     */
    public final void saveCachedTime(long cachedTime, String applicationKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(applicationKey.replace(".", "_") + "_cached_time", cachedTime);
        editor.apply();
    }

    /**
     * Parsed with Concept.class directly instead of a type token; null when nothing is stored.
     */
    public final Concept getConcept() {
        String conceptJson = prefs.getString("Concept", null);
        if (conceptJson != null) {
            Gson gson = GsonProvider.getGson();
            return gson.fromJson(conceptJson, Concept.class);
        }
        return null;
    }

    /**
     * The key is the path with dots replaced by underscores plus "_menu"; the menu text is stored
     * as given, without parsing.
     */
    public final void saveMenu(String path, String menuJsonStr) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(path.replace(".", "_") + "_menu", menuJsonStr);
        editor.apply();
    }

    public final String getConceptKey() {
        return prefs.getString("Concept_Key", "");
    }

    public final void saveCouponCode(String couponCode) {
        ModifierHelper.putString(prefs, "CouponCode", couponCode);
    }

    public final SupportedCountry getCountry() {
        String countryJson = prefs.getString("Country", null);
        if (countryJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new SupportedCountryTypeToken().getType();
            return gson.fromJson(countryJson, type);
        }
        return null;
    }

    public final void saveCouponMenuItem(MenuItem couponMenuItem) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(couponMenuItem);

        ModifierHelper.putString(prefs, "CouponMenuItem", jsonValue);
    }

    /**
     * Zero when no time was ever stored for this key; "a.b" reads "a_b_cached_time".
     */
    public final long getCachedTime(String applicationKey) {
        String key = applicationKey.replace(".", "_") + "_cached_time";
        return prefs.getLong(key, 0);
    }

    public final void saveCouponName(String couponName) {
        ModifierHelper.putString(prefs, "CouponName", couponName);
    }

    /**
     * Null when no coupon code is stored; hasCouponOrCampaign and getCartItemCount test this for
     * null.
     */
    public final String getCouponCode() {
        return prefs.getString("CouponCode", null);
    }

    public final void saveCouponToAdd(CouponToAdd couponToAdd) {
        Gson gson = new Gson();
        String jsonValue = gson.toJson(couponToAdd);
        ModifierHelper.putString(prefs, "CouponToAdd", jsonValue);
    }

    public final MenuItem getCouponMenuItem() {
        String jsonObjectStr = prefs.getString("CouponMenuItem", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuItemTypeToken3().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return null;
    }

    /**
     * A null car is stored as "null", which getElvetroCar reads back as null.
     */
    public final void saveElvetroCar(CustomerCar customerCar) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(customerCar);
        ModifierHelper.putString(prefs, "ElvetroCar", jsonObj);
    }

    public final CouponToAdd getCouponToAdd() {
        String couponToAddJson = prefs.getString("CouponToAdd", null);
        if (couponToAddJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new CouponToAddTypeToken().getType();
            return gson.fromJson(couponToAddJson, type);
        }
        return null;
    }

    public final void saveCustomerCards(String customerCards) {
        ModifierHelper.putString(prefs, "CustomerCards", customerCards);
    }

    public final CustomerCar getElvetroCar() {
        String customerCarJson = prefs.getString("ElvetroCar", null);
        if (customerCarJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new CustomerCarTypeToken().getType();
            return gson.fromJson(customerCarJson, type);
        }
        return null;
    }

    public final void saveDigitalCoupons(String tickets) {
        ModifierHelper.putString(prefs, "DigitalCoupons", tickets);
    }

    /**
     * Returns a raw List built through the card-list type token; a new empty list when nothing is
     * stored.
     */
    public final List getCustomerCards() {
        String jsonObjectStr = prefs.getString("CustomerCards", null);
        if (jsonObjectStr != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new CustomerCardListTypeToken().getType();
            return gson.fromJson(jsonObjectStr, type);
        }
        return new ArrayList<>();
    }

    /**
     * Written with commit rather than through ModifierHelper, so the table number is on disk
     * before this returns.
     */
    public final void saveDineInTableNumber(String tableNumber) {
        prefs.edit().putString("dineInTableNumber", tableNumber).commit();
    }

    /**
     * Defaults to an empty string when no table number is stored.
     */
    public final String getDineInTableNumber() {
        return prefs.getString("dineInTableNumber", "");
    }

    public final void saveFavoriteMenuCategory(MenuCategory favoriteMenuCategory) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(favoriteMenuCategory);
        ModifierHelper.putString(prefs, "FavoriteMenuCategory", jsonObj);
    }

    public final MenuCategory getFavoriteMenuCategory() {
        String favoriteMenuCategoryJson = prefs.getString("FavoriteMenuCategory", null);
        if (favoriteMenuCategoryJson != null) {
            Gson gson = GsonProvider.getGson();
            Type type = new MenuCategoryTypeToken().getType();
            return gson.fromJson(favoriteMenuCategoryJson, type);
        }
        return null;
    }

    public final void saveFavoriteMenuItem(MenuItem favoriteMenuItem) {
        Gson gson = new Gson();
        String jsonObj = gson.toJson(favoriteMenuItem);
        ModifierHelper.putString(prefs, "FavoriteMenuItem", jsonObj);
    }

    /**
     * The signed-in customer's session data from the last sign-in, kept as JSON; null drops it, as
     * a new sign-in and the refresh of the customer's data do.
     */
    public final void setSession(Object session) {
        // Serialized with GsonProvider's Gson, unlike most save methods here, which use a default
        // Gson.
        ModifierHelper.putString(prefs, "Session", session == null ? null : GsonProvider.getGson().toJson(session));
    }

    /**
     * Builds the shared instance on the first call, over the app's plain preferences file ("Cache",
     * which CacheStore reads too); later calls keep the first one.
     */
    public static synchronized void initialize(Context context) {
        // The null check keeps the first instance, so a later call with another Context does not
        // rebind the store.
        if (instance == null) {
            AppPreferences appPreferences = new AppPreferences();
            // MODE_PRIVATE keeps the file to this app's own process user.
            appPreferences.prefs = context.getSharedPreferences("Cache", Context.MODE_PRIVATE);
            appPreferences.preferences = appPreferences.prefs;
            instance = appPreferences;
        }
    }

    /**
     * Exposes the underlying store itself, so callers can write keys that bypass this class's own
     * methods.
     */
    public final SharedPreferences getSharedPreferences() {
        return prefs;
    }

    /**
     * Both colour names return the single main colour; no separate primary or accent value is
     * stored.
     */
    public final String getPrimaryColor() {
        return getColorMain();
    }

    public final String getAccentColor() {
        return getColorMain();
    }

    /**
     * These six names all return the same stored order store from getOrderStore.
     */
    public final Store getStore() {
        return getOrderStore();
    }

    public final Store getSelectedStore() {
        return getOrderStore();
    }

    public final Store getCurrentStore() {
        return getOrderStore();
    }

    public final Store selectedStore() {
        return getOrderStore();
    }

    public final Store getStoreSettings() {
        return getOrderStore();
    }

    public final Store getSelectedLocation() {
        return getOrderStore();
    }

    /**
     * Both setters go through saveOrderStore, so they commit the store the same way.
     */
    public final void setStore(Store store) {
        saveOrderStore(store);
    }

    public final void setDeliveryStore(Store store) {
        saveOrderStore(store);
    }

    /**
     * Each of these static names returns getCartKey, so they share its rule of returning null
     * while no order store is stored.
     */
    public static String getSelectedStoreId() {
        return getCartKey();
    }

    public static String getStoreId() {
        return getCartKey();
    }

    public static String getOrderStoreId() {
        return getCartKey();
    }

    public static String getCurrentStoreId() {
        return getCartKey();
    }

    public static String getClientLocationId() {
        return getCartKey();
    }

    public static List<SupportedCountry> getSupportedCountries(FragmentActivity activity) {
        return loadSupportedCountries(activity);
    }

    /**
     * These labels go through the same stored translation table as translate and
     * translateOrDefault.
     */
    public final String getLabel(String key) {
        return translate(key);
    }

    public final String localize(String key) {
        return translate(key);
    }

    public final String getString(String key, String defaultStr) {
        return translateOrDefault(key, defaultStr);
    }

    /**
     * Each of these returns the whole stored Concept, not a separate settings, currency or
     * merchant value.
     */
    public final Concept getSettings() {
        return getConcept();
    }

    public final Concept getConfig() {
        return getConcept();
    }

    public final Concept getCurrency() {
        return getConcept();
    }

    public final Concept getCurrentCurrency() {
        return getConcept();
    }

    public final Concept getMerchant() {
        return getConcept();
    }

    /**
     * Both return the stored Application unchanged.
     */
    public final Application getAppConfig() {
        return getApplication();
    }

    public final Application getBrand() {
        return getApplication();
    }

    public final String getAppKey() {
        return getApplicationKey();
    }

    /**
     * Both return the stored concept key, with an empty string when none is stored.
     */
    public final String getConceptId() {
        return getConceptKey();
    }

    public final String getRegionCode() {
        return getConceptKey();
    }

    public final void setOrderType(OrderType orderType) {
        saveOrderType(orderType);
    }

    /**
     * Despite the name, this saves an order type, not a payment.
     */
    public final void savePaymentName(OrderType orderType) {
        saveOrderType(orderType);
    }

    /**
     * True only when the stored order type reads back as DELIVERY; NONE and every other type give
     * false.
     */
    public final boolean isDelivery() {
        return getOrderType() == OrderType.DELIVERY;
    }

    public final PaymentType getPaymentType() {
        return getOrderPayment();
    }

    public final void setPaymentType(PaymentType paymentType) {
        saveOrderPayment(paymentType);
    }

    /**
     * These campaign aliases read and write the same "CampaignPromo" key as getCampaignPromo and
     * saveCampaignPromo.
     */
    public final Campaign getCampaign() {
        return getCampaignPromo();
    }

    public final void setCampaign(Campaign campaign) {
        saveCampaignPromo(campaign);
    }

    public final void saveCampaign(Campaign campaign) {
        saveCampaignPromo(campaign);
    }

    /**
     * These promotion aliases use the "CampaignPromotion" key, kept separate from the campaign
     * itself.
     */
    public final Promotion getPromotion() {
        return getCampaignPromotion();
    }

    public final Promotion getCampaignOffer() {
        return getCampaignPromotion();
    }

    public final void setPromotion(Promotion promotion) {
        saveCampaignPromotion(promotion);
    }

    public final void savePromotion(Promotion promotion) {
        saveCampaignPromotion(promotion);
    }

    /**
     * Both save the campaign promotion's menu item, which getCartItemCount counts only while a
     * campaign and a promotion are stored.
     */
    public final void setPromoItem(MenuItem menuItem) {
        saveCampaignPromotionMenuItem(menuItem);
    }

    public final void saveCampaignItem(MenuItem menuItem) {
        saveCampaignPromotionMenuItem(menuItem);
    }

    public final void saveCouponItem(MenuItem menuItem) {
        saveCouponMenuItem(menuItem);
    }

    public final void setCampaignToAdd(CampaignToAdd campaignToAdd) {
        saveCampaignToAdd(campaignToAdd);
    }

    /**
     * Null when no coupon name is stored; clearCart clears it together with the code.
     */
    public final String getCouponName() {
        return prefs.getString("CouponName", null);
    }

    /**
     * These three names return the same Address object from "OrderAddress".
     */
    public final Address getAddress() {
        return getOrderAddress();
    }

    public final Address getDeliveryAddress() {
        return getOrderAddress();
    }

    public final Address getDeliveryLocation() {
        return getOrderAddress();
    }

    public final void setDeliveryAddress(Address address) {
        saveOrderAddress(address);
    }

    /**
     * Returns the stored delivery instructions, null when none are stored.
     */
    public final String getDeliveryNotes() {
        return getOrderDeliveryInstructions();
    }

    /**
     * These read and write "OrderLatitude" and "OrderLongitude", not the separate delivery
     * coordinate keys.
     */
    public final String getLatitude() {
        return getOrderLatitude();
    }

    public final String getLongitude() {
        return getOrderLongitude();
    }

    public final void setLatitude(String latitude) {
        saveOrderLatitude(latitude);
    }

    public final void setLongitude(String longitude) {
        saveOrderLongitude(longitude);
    }

    /**
     * These names all read or write the single stored car under "ElvetroCar".
     */
    public final CustomerCar getSelectedCar() {
        return getElvetroCar();
    }

    public final CustomerCar getCar() {
        return getElvetroCar();
    }

    public final CustomerCar getCustomerCar() {
        return getElvetroCar();
    }

    public final void setSelectedCar(CustomerCar customerCar) {
        saveElvetroCar(customerCar);
    }

    /**
     * Each returns a fresh list parsed from the stored cart, so edits to it are not saved on their
     * own.
     */
    public final ArrayList<MenuItem> getCartItems() {
        return getCartMenuItems();
    }

    public final ArrayList<MenuItem> getCart() {
        return getCartMenuItems();
    }

    public final void addCartItem(MenuItem menuItem) {
        addToCart(menuItem);
    }

    public final int getCartCount() {
        return getCartItemCount();
    }

    /**
     * Clears the whole order, not only the cart, by forwarding to clearCart.
     */
    public final void clearOrder() {
        clearCart();
    }

    public final String getNotes() {
        return getCartNotes();
    }

    /**
     * Zero when no notes are stored, since getCartNotes defaults to an empty string.
     */
    public final int getCartNotesLength() {
        return getCartNotes().length();
    }

    public final ArrayList<MenuItem> getRewardItems() {
        return getRewardMenuItems();
    }

    public final String getTableNumber() {
        return getDineInTableNumber();
    }

    public final SupportedCountry getSupportedCountry() {
        return getCountry();
    }

    public final SupportedCountry getSelectedCountry() {
        return getCountry();
    }

    public final Set<String> getFavoriteIds() {
        return getFavorites();
    }

    public final Set<String> getCardSchemes() {
        return getSupportCardTypes();
    }

    public final void setDriverMobile(String number) {
        saveLatestDriverNumber(number);
    }

    public final String getLoyaltyTransactionId() {
        return getMukafaaTransactionId();
    }

    public final void saveMenuCache(String path, String menuJsonStr) {
        saveMenu(path, menuJsonStr);
    }

    public final void saveMenuCacheTime(long cachedTime, String applicationKey) {
        saveCachedTime(cachedTime, applicationKey);
    }

    /**
     * Despite the name this stores the flag instead of reading it.
     */
    public final void isPreselectedBranch(boolean preselectedBranch) {
        setPreselectedBranch(preselectedBranch);
    }

    /**
     * Stores the flag under "LocationForced"; no reader for this key appears in this class.
     */
    public final void setLocationForced(boolean forced) {
        ModifierHelper.putBoolean(prefs, "LocationForced", forced);
    }

    /** The coupon waiting to be added with its item (the offer of a new promo item). */
    public final CouponToAdd getOffer() {
        return getCouponToAdd();
    }

    /** The campaign waiting to be added with its item (the reward of a new promo item). */
    public final CampaignToAdd getReward() {
        return getCampaignToAdd();
    }

    /**
     * These edit and applied names return the stored coupon code, campaign and their menu items
     * from the readers above, with no separate edit copy.
     */
    public final String getEditOffer() {
        return getCouponCode();
    }

    public final MenuItem getEditOfferItem() {
        return getCouponMenuItem();
    }

    public final Campaign getEditReward() {
        return getCampaignPromo();
    }

    public final MenuItem getEditRewardItem() {
        return getCampaignPromotionMenuItem();
    }

    public final String getAppliedCoupon() {
        return getCouponCode();
    }

    public final Campaign getAppliedReward() {
        return getCampaignPromo();
    }

}
