/*
 * Gathers static helpers that the screens call instead of reading the models and preferences
 * themselves. Modifier sums are meant to be chained over a list: each call takes the running total
 * and returns it with one modifier added. The modifier-list methods all build their result from
 * the item's groups through one private filter. The customer, text and preference helpers read the
 * SessionPrefs and AppPreferences singletons on every call, so they reflect whatever session is
 * current at that moment. Most public methods are aliases that forward to one of these.
 */
package helpers;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.quadadex.auth.AuthView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared helpers: the price and quantity sums over an item's modifiers, the modifier lists of an
 * item, the signed-in customer's ids, stored translations and small preference and bundle writes.
 */
public final class ModifierHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private ModifierHelper() {
    }

    // ---- modifier prices and quantities ----

    /** The modifier's unit price. */
    public static double getModifierPrice(ModifierItem item) {
        // Ignores quantity; use addModifierPrice to get the modifier's share of a total.
        return item.getAttributes().getPrice();
    }

    public static double priceOf(ModifierItem item) {
        return getModifierPrice(item);
    }

    public static double unitPrice(ModifierItem item) {
        return getModifierPrice(item);
    }

    /** price plus the modifier's price for its quantity (at least one). */
    public static double addModifierPrice(ModifierItem item, double price) {
        // A quantity of 0 or less still counts once: price 10 with a modifier at 2.5 and quantity
        // 3 gives 17.5, and with quantity 0 gives 12.5.
        return price + item.getAttributes().getPrice() * Math.max(1, item.getAttributes().getQuantity());
    }

    public static double addPrice(ModifierItem item, double price) {
        return addModifierPrice(item, price);
    }

    public static double applyModifierPrice(ModifierItem item, double price) {
        return addModifierPrice(item, price);
    }

    /** count plus the modifier's quantity. */
    public static int sumQuantity(ModifierItem item, int count) {
        // Unlike the price sum, the quantity is not raised to one, so a modifier with quantity 0
        // adds nothing: count 2 plus quantity 0 stays 2.
        return count + item.getAttributes().getQuantity();
    }

    public static int accumulatedQuantity(ModifierItem item, int count) {
        return sumQuantity(item, count);
    }

    public static int addQuantity(ModifierItem item, int count) {
        return sumQuantity(item, count);
    }

    public static int addSelectedQuantity(ModifierItem item, int count) {
        return sumQuantity(item, count);
    }

    public static int addModifierQuantity(ModifierItem item, int count) {
        return sumQuantity(item, count);
    }

    /**
     * The same running quantity sum as sumQuantity; no index is worked out here.
     */
    public static int computeFreeIndex(ModifierItem item, int count) {
        return sumQuantity(item, count);
    }

    // ---- an item's modifier lists ----

    /** The items of the item's groups of the given type ("sizes", "drinks", ...). */
    private static List<ModifierItem> itemsOfType(MenuItem item, String type) {
        // A new list is built on every call. Matching groups are joined in their order on the
        // item, so two "drinks" groups give one list. An item with no matching group gives an
        // empty list.
        List<ModifierItem> items = new ArrayList<>();
        for (ModifierGroup group : item.getModifierGroups()) {
            // Compared with the type as the argument, so "Drinks" also matches and a group with a
            // null type is skipped.
            if (type.equalsIgnoreCase(group.getAttributes().getType())) {
                items.addAll(group.getModifierItems());
            }
        }
        return items;
    }

    /** The items of the drinks group. */
    public static Iterator<ModifierItem> drinkModifierIterator(MenuItem item) {
        return itemsOfType(item, "drinks").iterator();
    }

    public static Iterator<ModifierItem> drinksModifierIterator(MenuItem item) {
        return drinkModifierIterator(item);
    }

    /** The drinks' items, the stage between sizes and fries; callers walk the option groups themselves. */
    public static Iterator<ModifierItem> getOptionModifiers(MenuItem item) {
        // Like every iterator alias below it, this yields only the drinks group's items, whatever
        // its name says.
        return drinkModifierIterator(item);
    }

    public static Iterable<ModifierItem> optionModifiers(MenuItem item) {
        // Each for-each over the result calls getOptionModifiers again, so it filters the item's
        // groups as they are at that moment.
        return () -> getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> getModifierIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> modifierItemsIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> modifierItemIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> extraModifierIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> multiModifierIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    public static Iterator<ModifierItem> subModifierIterator(MenuItem item) {
        return getOptionModifiers(item);
    }

    // ---- the signed-in customer ----

    /** The signed-in customer's id, or "" for a guest. */
    public static String getCustomerId() {
        Customer customer = SessionPrefs.getInstance().getCustomer();
        // A missing customer and a customer without an id both give "", so callers test for an
        // empty string rather than null.
        return customer != null && customer.getId() != null ? customer.getId() : "";
    }

    public static String getUserId() {
        return getCustomerId();
    }

    public static String getIdentifier() {
        return getCustomerId();
    }

    /** The device id, sent when no customer id is known. */
    public static String fallbackCustomerId() {
        return SessionPrefs.getInstance().getDeviceId();
    }

    public static String fallbackId() {
        return fallbackCustomerId();
    }

    public static String getToken() {
        return SessionPrefs.getInstance().getToken();
    }

    public static String getAuthToken() {
        return getToken();
    }

    /** The dialling code of the chosen concept's country, e.g. "+966". */
    public static String getCountryCode() {
        // Expects a concept to have been chosen, since getConcept() is used without a check.
        return AppPreferences.getInstance().getConcept().getDialingCode();
    }

    public static String getStoreId() {
        // Null when no order store is set.
        return AppPreferences.getInstance().getOrderStore() != null ? AppPreferences.getInstance().getOrderStore().getId() : null;
    }

    public static String getOs() {
        return "android";
    }

    // ---- texts ----

    /** The stored translation of key, or defaultText; the third argument is not used. */
    public static String getTranslation(String key, String defaultText, String unused) {
        return AppPreferences.getInstance().translateOrDefault(key, defaultText);
    }

    public static String getTranslations(String key, String defaultText, String unused) {
        return getTranslation(key, defaultText, unused);
    }

    public static String translate(String key, String defaultText, String unused) {
        return getTranslation(key, defaultText, unused);
    }

    public static void showError(String key, AuthView view) {
        // RegisterCustomerHandler calls this when a registration answer has no readable data.id.
        view.showErrorMessage(AppPreferences.getInstance().translate(key));
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static String joinStrings(String a, String b, String c) {
        return concat(a, b, c);
    }

    /** message followed by the class name. */
    public static String describe(Class<?> type, String message) {
        // For example, describe(String.class, "Bad type") gives "Bad type java.lang.String".
        return message + " " + type.getName();
    }

    // ---- preferences, bundles and lists ----

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the caller does not wait on storage.
        prefs.edit().putString(key, value).apply();
    }

    public static void saveValue(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static Bundle bundleOf(String key, String value) {
        // Each call returns a fresh Bundle that holds only this one string.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleWithString(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Object itemAt(int index, List<?> list) {
        // Uses plain List.get, so an index outside the list throws IndexOutOfBoundsException.
        return list.get(index);
    }

    public static Object getItem(int index, List<?> list) {
        return itemAt(index, list);
    }
}
