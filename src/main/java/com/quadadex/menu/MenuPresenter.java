/*
 * Drives a menu screen: it keeps the menu's categories, the favourites and combos shown to the
 * customer, and the one item being customized, and turns the customer's choices into view updates,
 * prices and cart entries. Choices such as a size, a modifier or a quantity mutate currentItem in
 * place; applyVisibilityRules then decides which groups show, and calculatePrice recomputes the
 * unit price and pushes the total to the view. validateAndAddToCart and updateCartItem check group
 * minimums before addToCart or an in-place cart edit writes the item, as JSON, into
 * AppPreferences. Network calls go through ApiClient with MenuResponseCallback or other callbacks,
 * and database loads run as tasks on a lazily created single-thread executor. Several methods
 * return the same reused lists rather than copies, so a later call rewrites what an earlier caller
 * holds.
 */
package com.quadadex.menu;

import api.ApiClient;

import service.CustomerService;
import service.StoreService;

import headers.ApiHeaders;

import json.GsonProvider;

import helpers.ModifierHelper;

import app.di.BaseView;
import app.network.HttpStackAdapter;
import app.reflect.OrderComparator;
import utils.CollectionUtils;
import analytics.AnalyticsHolder;
import analytics.AnalyticsTracker;
import dao.MenuItemDataDao;
import androidx.room.RoomSQLiteQuery;
import nullability.PendingCallback;

import android.database.Cursor;
import android.util.Pair;
import android.widget.ImageView;

import com.quadadex.cart.CartUtil;
import com.quadadex.history.IdPredicate;
import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.promotions.data.CampaignToAdd;
import com.quadadex.promotions.data.CouponToAdd;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.ApplicationAttributes;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * The loader tasks, callbacks and view are all handed this instance, and its fields are public, so
 * those fields are the state they share with the presenter; most lists are raw ArrayLists whose
 * element type is fixed only by how the methods below cast them.
 */
public final class MenuPresenter implements MenuMarker {

    /**
     * Every category of the menu, unfiltered; sortCategories derives the location-filtered,
     * ordered visibleCategories from it, and findCategoryOf searches it directly.
     */
    public final ArrayList allCategories = new ArrayList<>();
    public ArrayList categoryItems;
    public final ArrayList selectedItems;
    /**
     * The screen this presenter drives, cast from the BaseView handed to the constructor; all
     * warnings, totals and navigation go out through it.
     */
    public final MenuView view;
    public AppDatabase database;
    public Executor executor;
    /**
     * When true, the next addToCart stores the item in the saved "UpsellMenuItems" list instead of
     * the cart; addToCart sets it back to false afterwards, so it covers a single add.
     */
    public boolean upsellMode;
    /**
     * Starts as an empty MenuCategory rather than null; selectCategory, focusItemCategory,
     * findCategory callers and loadItemForEdit replace it.
     */
    public MenuCategory selectedCategory;
    /**
     * The item on the customization screen. Selection, quantity, size and validation methods all
     * read and mutate this one object in place, so replacing it, as deleteFavorite and
     * loadItemForEdit do, redirects every later edit; it starts as an empty MenuItem.
     */
    public MenuItem currentItem;
    /**
     * Set by loadItemForEdit and consumed by addToCart, which then loads the item's image into it
     * instead of calling removeItemFromCart, and clears it.
     */
    public ImageView pendingImageView;
    /**
     * MenuItems that deleteFavorite searches by id and getFavoriteItems filters by location.
     */
    public ArrayList favoriteItems;
    public ArrayList filteredCategories;
    /**
     * The customer's reward objectives, as the loyalty request stores them.
     */
    public ArrayList rewardObjectiveList = new ArrayList();
    /**
     * The menu search's results, as the search text watcher fills them.
     */
    public ArrayList<MenuItem> searchResults = new ArrayList<>();
    /**
     * Combo MenuItems gathered from the visible categories by filterCombos, which clears and
     * refills it on each call.
     */
    public final ArrayList comboItems;
    /**
     * Output list of getFavoritesAvailable, holding Favorite records rather than MenuItems; it is
     * cleared at the start of each call.
     */
    public final ArrayList favoriteItemsFiltered;
    /**
     * Output list of getFavoriteItems, cleared and refilled on each call.
     */
    public final ArrayList favoriteItemsForLocation;
    /**
     * comboItems minus those excluded at selectedLocationId; filterByLocation refills it only
     * while a location is selected.
     */
    public final ArrayList comboItemsForLocation;
    public List pendingList;
    /** Favourites read so far while their pages load (PendingCallback); pendingList holds categories. */
    public final ArrayList pendingFavorites = new ArrayList<>();
    public List<com.ixravel.solosdk.api.models.objects.Campaign> ingredients;
    /**
     * The chosen location id, or null when none is set; null turns off location filtering in
     * sortCategories, filterByLocation, filterCombos and getComboItems.
     */
    public String selectedLocationId;
    public boolean locationForced;
    /**
     * Notes typed for the current item; validateAndAddToCart and updateCartItem copy them into the
     * item's attributes just before saving.
     */
    public String itemNotes;
    public String lastSearch;
    /**
     * Id of the last visible category whose name, in the current language, matches one of the two
     * names filterCombos checks; empty when none does.
     */
    public String combosCategoryId;
    /**
     * Id of the first visible category that holds a combo item, as filterCombos finds it; empty
     * when none does.
     */
    public String firstComboCategoryId;
    /**
     * Id of the combo whose choices selectSize carries over to the newly selected size's combo;
     * selectSize only reads it.
     */
    public String selectedComboId;
    /**
     * Favorite records that getFavoritesAvailable filters by the selected location.
     */
    public final ArrayList favorites;
    public int selectedIndex;
    /**
     * When true, selectDefaultComponents keeps a component's existing selection instead of
     * resetting it to the first item.
     */
    public boolean preserveSelections;
    /**
     * Component id to the index of its selected item, filled by selectDefaultComponents; a
     * repeated component id overwrites the earlier entry.
     */
    public final HashMap selectedComponentIndexes;
    /**
     * The one list that sortCategories clears and refills; callers receive this instance, so
     * sorting or holding the returned list affects every later reader of visibleCategories.
     */
    public final ArrayList visibleCategories;
    /**
     * Location id to the categories hidden there; sortCategories removes them with removeAll, so
     * removal matches MenuCategory objects by equals.
     */
    public final HashMap excludedCategoryItems;

    public MenuPresenter(BaseView baseView) {
        this.ingredients = new ArrayList<>();
        this.database = AppDatabase.getInstance();
        this.selectedItems = new ArrayList<>();
        this.upsellMode = false;
        new ArrayList<>();
        this.selectedCategory = new MenuCategory();
        this.currentItem = new MenuItem();
        new MenuItem();
        this.pendingImageView = null;
        this.favoriteItems = new ArrayList<>();
        this.comboItems = new ArrayList<>();
        new ArrayList<>();
        this.pendingList = new ArrayList<>();
        this.favoriteItemsFiltered = new ArrayList<>();
        this.favoriteItemsForLocation = new ArrayList<>();
        new ArrayList<>();
        this.comboItemsForLocation = new ArrayList<>();
        new ArrayList<>();
        this.filteredCategories = new ArrayList<>();
        this.categoryItems = new ArrayList<>();
        selectedLocationId = null;
        this.itemNotes = "";
        this.combosCategoryId = "";
        this.firstComboCategoryId = "";
        this.selectedComboId = "";
        this.favorites = new ArrayList<>();
        new ArrayList<>();
        this.selectedIndex = 0;
        this.preserveSelections = false;
        this.selectedComponentIndexes = new HashMap<>();
        this.locationForced = false;
        this.visibleCategories = new ArrayList<>();
        this.excludedCategoryItems = new HashMap<>();
        this.lastSearch = "";
        // The cast throws ClassCastException if the view given is not a MenuView; setPresenter is
        // called last, once every field above has its starting value.
        this.view = (MenuView) baseView;
        view.setPresenter(this);
    }

    /**
     * Reports whether some group other than excludeGroup has this id and at least one selected
     * item. excludeGroup is compared by reference, so a different group object sharing the same id
     * still counts; a null list or null id gives false.
     */
    public static boolean hasOtherSelectedGroup(List groups, String groupId, ModifierGroup excludeGroup) {
        if (groups == null || groupId == null) {
            return false;
        }
        for (ModifierGroup group : (List<ModifierGroup>) groups) {
            if (group == excludeGroup) continue;
            if (groupId.equals(group.getId()) && hasSelectedItem(group)) return true;
        }
        return false;
    }

    /**
     * A null group or a group with a null item list has no selection; otherwise the first item
     * whose selected flag is set ends the scan with true.
     */
    public static boolean hasSelectedItem(ModifierGroup group) {
        if (group != null && group.getModifierItems() != null) {
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected()) return true;
            }
        }
        return false;
    }

    /**
     * A group is hidden only when its visibility config's initial value is "hidden", compared
     * ignoring case; a null group, null attributes, null config or null initial value all count as
     * visible. applyVisibilityRules sets the values this reads.
     */
    public static boolean isGroupVisible(ModifierGroup modifierGroup) {
        if (modifierGroup != null && modifierGroup.getAttributes() != null) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
            return visibilityConfig == null || visibilityConfig.getInitialValue() == null || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden");
        }
        return true;
    }

    /**
     * Reads the quantity of the first saved cart item that IdPredicate(itemId, 1) accepts; further
     * matches are not added, and no match gives 0.
     */
    public static int getQuantityInCart(String itemId) {
        List matchingItems = (List) AppPreferences.getInstance().getCartMenuItems().stream().filter(new IdPredicate(itemId, 1)).collect(Collectors.toList());
        if (!matchingItems.isEmpty()) {
            MenuItem matchingItem = (MenuItem) matchingItems.get(0);
            int quantityInCart = matchingItem.getAttributes().getQuantity();
            return quantityInCart;
        } else {
            return 0;
        }
    }

    /**
     * With a group, returns that group's item count; with null, the total over all of
     * currentItem's groups, e.g. groups of 3 and 4 items give 7.
     */
    public int countModifierItems(ModifierGroup group) {
        if (group != null) {
            return group.getModifierItems().size();
        }
        int count = 0;
        for (ModifierGroup modifierGroup : this.currentItem.getModifierGroups()) {
            count += modifierGroup.getModifierItems().size();
        }
        return count;
    }

    /**
     * Does nothing when no order store is saved; otherwise requests that store by id with the
     * shared API headers, and MenuResponseCallback handles the answer asynchronously.
     */
    public void loadStore() {
        Store store = AppPreferences.getInstance().getOrderStore();
        if (store != null) {
            ApiClient apiClient = ApiClient.getInstance();
            String storeId = store.getId();
            MenuResponseCallback callback = new MenuResponseCallback(this, 4);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((StoreService) apiClient.service).getStore(storeId, headers), callback);
        }
    }

    public void loadCartStatus() {
        if (AppPreferences.getInstance().getOrderStore() != null) {
            // The current moment is formatted as "yyyy-MM-dd HH:mm" in the GMT+0 zone with an
            // English locale, so the text does not depend on the device's zone or digit script.
            // Without a saved order store the view gets an error with an empty message instead.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            ApiClient apiClient = ApiClient.getInstance();
            String storeId = CartUtil.getCurrentStoreId();
            String date = sdf.format(new Date());
            MenuResponseCallback callback = new MenuResponseCallback(this, 4);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((StoreService) apiClient.service).getTimeSlots(storeId, date, headers), callback);
        } else {
            this.view.showError("");
        }
    }

    public void selectCategory(String categoryId) {
        // sortCategories returns the shared visibleCategories list, so the second sort here
        // reorders it for every other reader too. The index given to updateCategoryAt is the
        // matched category's position in that re-sorted list; ids compare ignoring case, and an
        // unknown id leaves everything unchanged.
        ArrayList categories = this.sortCategories(this.allCategories);
        Collections.sort(categories, new OrderComparator(28));
        Iterator iterator = categories.iterator();

        while (iterator.hasNext()) {
            MenuCategory category = (MenuCategory) iterator.next();
            if (category.getId().equalsIgnoreCase(categoryId)) {
                this.selectedCategory = category;
                this.view.updateCategoryAt(categories.indexOf(category), category);
                return;
            }
        }

    }

    /**
     * When no category is given, the first visible category in sortCategories order that lists the
     * item's id is used; the view is still called, with null, when no visible category lists it.
     */
    public void selectCategoryForItem(MenuCategory mentionedCategory, MenuItem selectedItem) {
        if (mentionedCategory == null) {
            ArrayList categories = this.sortCategories(this.allCategories);
            Iterator categoryIterator = categories.iterator();

            while (categoryIterator.hasNext()) {
                MenuCategory category = (MenuCategory) categoryIterator.next();
                Iterator itemIterator = category.getMenuItems().iterator();

                while (itemIterator.hasNext()) {
                    MenuItem menuItem = (MenuItem) itemIterator.next();
                    if (menuItem.getId().equals(selectedItem.getId())) {
                        mentionedCategory = category;
                        break;
                    }
                }

                // The inner break only leaves the item loop; this check stops the category loop at
                // the first match.
                if (mentionedCategory != null) {
                    break;
                }
            }
        }

        this.view.openItemInCategory(mentionedCategory, selectedItem);
    }

    /**
     * Toggles one modifier of the group at groupPosition in currentItem. A group with maximum 1
     * behaves like radio buttons: every item is rewritten so only the one with item's id can stay
     * selected. Otherwise the quantities of selected items are summed first, and selecting once
     * that sum has reached the maximum only shows a warning, e.g. maximum 3 with selected
     * quantities 2 and 1. Either way visibility rules and the price are recomputed afterwards,
     * since selections can show or hide groups.
     */
    public void selectModifier(boolean selected, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
        int maximum = group.getAttributes().getMaximum();
        int selectedCount = 0;
        if (maximum == 1) {
            // a mandatory single-choice group can't be left without a selection
            if (group.getAttributes().getMinimum() == 1) {
                selected = true;
            }
            // Items are read from currentItem's group at groupPosition, not from group, so the two
            // must describe the same group.
            for (ModifierItem groupItem : this.currentItem.getModifierGroups().get(groupPosition).getModifierItems()) {
                groupItem.getAttributes().setSelected(selected && groupItem.getId().equals(item.getId()));
            }
        } else {
            ModifierGroup currentGroup = this.currentItem.getModifierGroups().get(groupPosition);
            if (currentGroup != null) {
                for (ModifierItem groupItem : currentGroup.getModifierItems()) {
                    if (groupItem.getAttributes().isSelected()) {
                        selectedCount = ModifierHelper.sumQuantity(groupItem, selectedCount);
                    }
                }
                // The limit applies only when selecting; deselecting is never blocked.
                if (selected && selectedCount >= group.getAttributes().getMaximum()) {
                    String message = AppPreferences.getInstance().translate("modifier_maximum_limit");
                    this.view.showWarning(message);
                } else {
                    // The item at itemPosition changes only if its id equals item's id, so a stale
                    // position changes nothing; deselecting resets its quantity to 1 so a later
                    // reselect starts from one.
                    ModifierItem groupItem = currentGroup.getModifierItems().get(itemPosition);
                    if (groupItem.getId().equals(item.getId())) {
                        groupItem.getAttributes().setSelected(selected);
                        if (!selected) {
                            groupItem.getAttributes().setQuantity(1);
                        }
                    }
                }
            }
        }
        this.applyVisibilityRules();
        this.calculatePrice(this.currentItem, groupPosition);
    }

    /** The first of the menu's categories that lists item (by id), or null. */
    public MenuCategory findCategoryOf(MenuItem item) {
        // Searches allCategories, so unlike findCategory and selectCategoryForItem it also finds
        // categories hidden at the selected location.
        for (MenuCategory category : (ArrayList<MenuCategory>) this.allCategories) {
            for (MenuItem categoryItem : category.getMenuItems()) {
                if (categoryItem.getId().equals(item.getId())) {
                    return category;
                }
            }
        }
        return null;
    }

    public void focusItemCategory(MenuItem menuItem) {
        // Sets selectedCategory to the first visible category that lists the item's id, without
        // notifying the view; when none does, selectedCategory keeps its old value.
        ArrayList categories = this.sortCategories(this.allCategories);
        boolean found = false;
        Iterator categoryIterator = categories.iterator();

        categoryLoop:
        while (categoryIterator.hasNext()) {
            MenuCategory category = (MenuCategory) categoryIterator.next();
            if (found) {
                break;
            }

            Iterator itemIterator = category.getMenuItems().iterator();

            // The do-while skips items until one has the wanted id; running out of items moves on
            // to the next category, while a match sets found and breaks out, and the found check
            // at the top of the category loop then ends the search.
            while (true) {
                MenuItem catMenuItem;
                do {
                    if (!itemIterator.hasNext()) {
                        continue categoryLoop;
                    }

                    catMenuItem = (MenuItem) itemIterator.next();
                } while (!catMenuItem.getId().equals(menuItem.getId()));

                this.selectedCategory = category;
                found = true;
                break;
            }
        }

    }

    /**
     * Fetches the store list only when location is not forced (forceLocation 0) and the app offers
     * exactly one order type that is not delivery; MenuResponseCallback handles the stores. In
     * every other case the forced-location flag is cleared in memory and in preferences, and a
     * forceLocation of 1 also wipes the saved store, the selected location and the order type.
     */
    public void checkOrderLocation() {
        ApplicationAttributes attributes = AppPreferences.getInstance().getApplication().getAttributes();
        if (attributes.getForceLocation() == 0 && attributes.getOrderTypes().size() == 1
                && !attributes.getOrderTypes().contains(OrderType.DELIVERY)) {
            ApiClient apiClient = ApiClient.getInstance();
            MenuResponseCallback callback = new MenuResponseCallback(this, 2);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((StoreService) apiClient.service).getStores(headers, "1", "30", "facilities"), callback);
        } else {
            this.locationForced = false;
            AppPreferences.getInstance().setLocationForced(false);
            if (attributes.getForceLocation() == 1) {
                AppPreferences.getInstance().saveOrderStore(null);
                this.selectedLocationId = null;
                AppPreferences.getInstance().saveOrderType(OrderType.NONE);
            }
        }
    }

    /**
     * Rebuilds comboItems from visibleCategories, which must already be filled by sortCategories
     * for this to see anything. Each category's item list is sorted in place, so the order change
     * persists in the category objects; categories are scanned in list order, so
     * firstComboCategoryId is the earliest one holding a combo and combosCategoryId the last one
     * whose name matches.
     */
    public void filterCombos() {
        this.combosCategoryId = "";
        this.firstComboCategoryId = "";
        this.comboItems.clear();
        String langCode = LocaleHelper.getInstance().getCurrentLanguage();
        for (MenuCategory category : (ArrayList<MenuCategory>) this.visibleCategories) {
            if (category.getName(langCode).equalsIgnoreCase("combos") || category.getName(langCode).equalsIgnoreCase("وجبات الكومبو")) {
                this.combosCategoryId = category.getId();
            }

            Collections.sort(category.getMenuItems(), new OrderComparator(23));
            for (MenuItem menuItem : category.getMenuItems()) {
                if (menuItem.isCombo) {
                    if (this.firstComboCategoryId.isEmpty()) {
                        this.firstComboCategoryId = category.getId();
                    }

                    this.comboItems.add(menuItem);
                }
            }
        }

        // filterByLocation refills comboItemsForLocation only while a location is selected; the
        // view then gets that filtered list, or the full comboItems when no location is set or no
        // combos were found.
        this.filterByLocation();
        if (!this.comboItems.isEmpty()) {
            if (this.selectedLocationId == null) {
                this.view.showFavorites(this.comboItems);
            } else {
                this.view.showFavorites(this.comboItemsForLocation);
            }
        } else {
            this.view.showFavorites(this.comboItems);
        }
    }

    /**
     * Updates each visible group's tab state from its free-modifier allowance. A group with no
     * free modifiers is marked true at once; otherwise selected items are walked in order, and the
     * tab stays false while the running quantity stays below the allowance, turning true when an
     * item brings it to or past the allowance. For example, an allowance of 2 with one selected
     * item whose running sum is 1 leaves the tab false; no selection at all also ends false.
     */
    public void updateFreeModifierLabels() {
        for (ModifierGroup group : this.currentItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig != null && visibilityConfig.getInitialValue() != null
                    && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                continue;
            }
            int groupIndex = this.currentItem.getModifierGroups().indexOf(group);
            int freeModifiersCount = group.getAttributes().getFreeModifiersCount();
            if (freeModifiersCount == 0) {
                this.view.setTabSelected(groupIndex, true);
                continue;
            }
            int selectedCount = 0;
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected() && group.getAttributes().getFreeModifiersCount() > 0
                        && selectedCount < group.getAttributes().getFreeModifiersCount()) {
                    if (ModifierHelper.sumQuantity(item, selectedCount) < group.getAttributes().getFreeModifiersCount()) {
                        if (groupIndex >= 0) {
                            this.view.setTabSelected(groupIndex, false);
                        }
                        selectedCount = ModifierHelper.sumQuantity(item, selectedCount);
                        continue;
                    }
                    if (groupIndex >= 0) {
                        this.view.setTabSelected(groupIndex, true);
                    }
                    // Capping the count at the allowance makes the condition above false for the
                    // group's later items, so the tab stays true.
                    selectedCount = group.getAttributes().getFreeModifiersCount();
                }
            }
            if (selectedCount == 0 && group.getAttributes().getFreeModifiersCount() > 0 && groupIndex >= 0
                    && groupIndex == this.currentItem.getModifierGroups().indexOf(group)) {
                this.view.setTabSelected(groupIndex, false);
            }
        }
    }

    /**
     * The executor is created on first use and shared by the loaders below, so their tasks run one
     * at a time in the order they were queued; here a CategoryLoader gets the location id.
     */
    public void fetchItemsForLocation(String locationId) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new CategoryLoader(this, locationId, false));
    }

    public void initViews() {
        // MenuLoadTask runs on its own new executor rather than the shared one, so it may run
        // while the view is being set up on the calling thread.
        Executors.newSingleThreadExecutor().execute(new MenuLoadTask(this, 1));
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    public void refreshCart() {
        // Nothing is queued while the saved cart is empty.
        if (AppPreferences.getInstance().getCartItemCount() != 0) {
            if (this.executor == null) {
                this.executor = Executors.newSingleThreadExecutor();
            }
            this.executor.execute(new MenuLoadTask(this, 0));
        }
    }

    /**
     * Validates currentItem and writes it back over the cart entry at position or, when
     * fromPromotion is set, stores it as the item of a pending or current promotion. The first
     * visible group whose selected quantity is under its minimum gets a warning with the minimum
     * and group name put into "(x)" and "(y)"; only when all groups pass is the combo check run,
     * so at most one warning shows. Nothing is saved when either check fails.
     */
    public void updateCartItem(int position, boolean fromPromotion) {
        boolean minimumNotMet = false;
        for (ModifierGroup group : this.currentItem.getModifierGroups()) {
            if (!isGroupVisible(group)) {
                continue;
            }
            int selectedCount = 0;
            for (ModifierItem item : group.getModifierItems()) {
                if (item.getAttributes().isSelected()) {
                    selectedCount = ModifierHelper.sumQuantity(item, selectedCount);
                }
            }
            if (selectedCount < group.getAttributes().getMinimum()) {
                this.view.showWarning(AppPreferences.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(group.getAttributes().getMinimum()))
                        .replace("(y)", group.getAttributes().getName()));
                minimumNotMet = true;
                break;
            }
        }
        if (!minimumNotMet && !this.hasUnmetMinimums()) {
            this.currentItem.getAttributes().setNotes(this.itemNotes);
            if (!fromPromotion) {
                AppPreferences preferences = AppPreferences.getInstance();
                MenuItem item = this.currentItem;
                preferences.clearMukafaaTransaction();
                // findMatchingCartItem returns a flag and the cart list; the entry at position is
                // removed, and the edited item is put back at the same index only when the flag is
                // false, so cart order is kept. The list is then written back as JSON under
                // "CartMenuItems".
                Pair result = preferences.findMatchingCartItem(position, item, false);
                ((ArrayList) result.second).remove(position);
                if (!(Boolean) result.first) {
                    ((ArrayList) result.second).add(position, item);
                }
                String cartJson = new Gson().toJson(result.second);
                ModifierHelper.putString(preferences.prefs, "CartMenuItems", cartJson);
            } else if (AppPreferences.getInstance().getCouponToAdd() != null) {
                CouponToAdd couponToAdd = AppPreferences.getInstance().getCouponToAdd();
                AppPreferences.getInstance().saveCouponCode(couponToAdd.getCouponCode());
                AppPreferences.getInstance().saveCouponName(couponToAdd.getCouponName());
                AppPreferences.getInstance().saveCouponItem(this.currentItem);
                AppPreferences.getInstance().saveCouponToAdd(null);
            } else if (AppPreferences.getInstance().getCampaignToAdd() != null) {
                CampaignToAdd campaignToAdd = AppPreferences.getInstance().getCampaignToAdd();
                AppPreferences.getInstance().saveCampaign(campaignToAdd.getCampaign());
                AppPreferences.getInstance().savePromotion(campaignToAdd.getPromotion());
                AppPreferences.getInstance().saveCampaignItem(this.currentItem);
                AppPreferences.getInstance().saveCampaignToAdd(null);
            } else if (AppPreferences.getInstance().getCouponCode() != null && AppPreferences.getInstance().getCouponName() != null) {
                AppPreferences.getInstance().saveCouponItem(this.currentItem);
            } else if (AppPreferences.getInstance().getCampaign() != null && AppPreferences.getInstance().getPromotion() != null) {
                AppPreferences.getInstance().saveCampaignItem(this.currentItem);
            }
            // showLoading runs whenever validation passed, on both the cart and promotion paths.
            this.view.showLoading();
        }
    }

    // Shows or hides the sizes and modifier groups according to their visibility rules.
    public void applyVisibilityRules() {
        // The size group's visibility depends only on rules of type "modifier-group" with targetIs
        // "selected": it is shown (initial value "") when any such rule's target group has a
        // selection, hidden when such rules exist but none match, and left as it was when it has
        // no such rule. Other rule types are ignored for sizes.
        VisibilityConfig sizeVisibility = this.currentItem.getSizes().getAttributes().getVisibilityConfig();
        if (sizeVisibility != null) {
            List<VisibilityConfigRule> rules = sizeVisibility.getRules();
            if (rules != null && rules.size() > 0) {
                boolean hasRule = false;
                boolean ruleMatched = false;
                for (VisibilityConfigRule rule : rules) {
                    if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")
                            && rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                        if (hasOtherSelectedGroup(this.currentItem.getModifierGroups(), rule.getTargetId(), null)) {
                            hasRule = true;
                            ruleMatched = true;
                            continue;
                        }
                        hasRule = true;
                    }
                }
                if (hasRule) {
                    if (ruleMatched) {
                        this.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                    } else {
                        this.currentItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                    }
                }
            }
        }
        // Each modifier group is then judged from its own rules. A "modifier" rule matches when
        // its target id is among the selected ids, meaning the first selected size plus every
        // selected item of the other groups; a "modifier-group" rule matches when another group
        // with that id, or the sizes group, has a selection. One matching rule shows the group;
        // rules that apply but all fail hide it. For example, a group whose only rule targets
        // modifier X stays hidden until X is selected in another group.
        for (ModifierGroup group : this.currentItem.getModifierGroups()) {
            VisibilityConfig groupVisibility = group.getAttributes().getVisibilityConfig();
            if (groupVisibility != null) {
                List<VisibilityConfigRule> rules = groupVisibility.getRules();
                if (rules != null && rules.size() > 0) {
                    boolean hasRule = false;
                    boolean ruleMatched = false;
                    for (VisibilityConfigRule rule : rules) {
                        if (rule.getTargetType() != null) {
                            if (!rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                                if (!rule.getTargetType().equalsIgnoreCase("modifier")) {
                                    continue;
                                }
                                HashSet selectedIds = new HashSet<>();
                                // The size loop stops at the first selected size, so at most one
                                // size id enters the set.
                                Iterator sizeIterator = CartUtil.sizeModifierIterator(this.currentItem);
                                while (sizeIterator.hasNext()) {
                                    ModifierItem item = (ModifierItem) sizeIterator.next();
                                    if (item.getAttributes().isSelected()) {
                                        selectedIds.add(item.getId());
                                        break;
                                    }
                                }
                                for (ModifierGroup otherGroup : this.currentItem.getModifierGroups()) {
                                    if (!group.getId().equals(otherGroup.getId())) {
                                        for (ModifierItem item : otherGroup.getModifierItems()) {
                                            if (item.getAttributes().isSelected()) {
                                                selectedIds.add(item.getId());
                                            }
                                        }
                                    }
                                }
                                // Rules without a target id are skipped entirely and do not count
                                // toward hiding the group.
                                if (rule.getTargetId() == null || rule.getTargetId().isEmpty()) {
                                    continue;
                                }
                                if (selectedIds.contains(rule.getTargetId()) && rule.getTargetIs() != null
                                        && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    hasRule = true;
                                    ruleMatched = true;
                                    continue;
                                }
                            } else {
                                // A modifier-group rule aimed at the sizes group marks the rule
                                // present and matches when any size is selected; this does not
                                // apply when the group being judged is the sizes group itself.
                                if (!group.getId().equals(this.currentItem.getSizes().getId())
                                        && rule.getTargetId().equals(this.currentItem.getSizes().getId()) && rule.getTargetIs() != null
                                        && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    if (hasSelectedItem(this.currentItem.getSizes())) {
                                        hasRule = true;
                                        ruleMatched = true;
                                    } else {
                                        hasRule = true;
                                    }
                                }
                                if (rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    continue;
                                }
                                // hasOtherSelectedGroup excludes the group being judged, so a
                                // group cannot keep itself visible through its own selection.
                                if (hasOtherSelectedGroup(this.currentItem.getModifierGroups(), rule.getTargetId(), group)) {
                                    ruleMatched = true;
                                }
                            }
                            hasRule = true;
                        }
                    }
                    if (hasRule) {
                        if (ruleMatched) {
                            group.getAttributes().getVisibilityConfig().setInitialValue("");
                            continue;
                        }
                        group.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                    }
                }
            }
        }
    }

    /**
     * Adds currentItem to the cart, or to the upsell list in upsell mode, unless the saved order
     * store is among the item's disabled stores, in which case only a message naming that store is
     * shown. Before saving it logs an "AddToCart" event; because the same keys are written for
     * every modifier, the event keeps only the last modifier and ingredient written.
     */
    public void addToCart() {
        String storeId = AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null;

        Store orderStore = AppPreferences.getInstance().getOrderStore();
        if (orderStore != null && this.currentItem.getDisabledStores().contains(orderStore.getId())) {
            this.view.showMessage(AppPreferences.getInstance().translate("location_available").replace("(x)", orderStore.getAttributes().getName(LocaleHelper.getInstance().getCurrentLanguage())));
        } else {
            HashMap eventParams = new HashMap();
            eventParams.put("Item Name", this.currentItem.getName(LocaleHelper.getInstance().getCurrentLanguage()));
            eventParams.put("Item Quantity", String.valueOf(this.currentItem.getAttributes().getQuantity()));
            // val starts at the item's price for the current store, looked up with null when no
            // store is saved, and gains the price of each selected size, drink and fries modifier.
            double val = this.currentItem.getPrice(storeId);

            Iterator modifierIterator = CartUtil.sizeModifierIterator(this.currentItem);
            while (modifierIterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    eventParams.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getCurrentLanguage()));
                    eventParams.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    val = modifierItem.getAttributes().getPrice() + val;
                }
            }

            modifierIterator = ModifierHelper.drinkModifierIterator(this.currentItem);
            while (modifierIterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    eventParams.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getCurrentLanguage()));
                    eventParams.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    val = modifierItem.getAttributes().getPrice() + val;
                }
            }

            modifierIterator = CartUtil.friesModifierIterator(this.currentItem);
            while (modifierIterator.hasNext()) {
                ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
                if (modifierItem.getAttributes().isSelected()) {
                    eventParams.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getCurrentLanguage()));
                    eventParams.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                    val = modifierItem.getAttributes().getPrice() + val;
                }
            }

            // In visible groups the first selected items are counted against the free allowance
            // without adding to val, until the running sum reaches it; later selected items add
            // price times quantity.
            for (ModifierGroup modifierGroup : this.currentItem.getModifierGroups()) {
                int paid = 0;
                VisibilityConfig visibility = modifierGroup.getAttributes().getVisibilityConfig();
                if (visibility != null && visibility.getInitialValue() != null && visibility.getInitialValue().equalsIgnoreCase("hidden")) {
                    continue;
                }

                for (ModifierItem item : modifierGroup.getModifierItems()) {
                    if (item.getAttributes().isSelected()) {
                        eventParams.put("Modifier Name", item.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getCurrentLanguage()));
                        eventParams.put("Modifier Quantity", String.valueOf(item.getAttributes().getQuantity()));
                        if (modifierGroup.getAttributes().getFreeModifiersCount() > 0 && paid < modifierGroup.getAttributes().getFreeModifiersCount()) {
                            paid = ModifierHelper.sumQuantity(item, paid);
                        } else {
                            val = item.getAttributes().getPrice() * item.getAttributes().getQuantity() + val;
                        }
                    }
                }
            }

            for (ModifierItem modifierItem : this.currentItem.getModifierItems()) {
                eventParams.put("Modifier Name", modifierItem.getAttributes().getTranslatedName().getValue(LocaleHelper.getInstance().getCurrentLanguage()));
                eventParams.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                val += modifierItem.getAttributes().getPrice();
            }

            for (Ingredient ingredient : this.currentItem.getIngredients()) {
                if (!ingredient.getAttributes().isSelected()) {
                    eventParams.put("Ingredient Name", ingredient.getAttributes().getName());
                    eventParams.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                    val = ingredient.getAttributes().getPrice() + val;
                }
            }

            double eventPrice = val + this.currentItem.getAttributes().getQuantity();
            this.view.logEvent("AddToCart", eventParams, "Price", eventPrice);
            this.view.hideProgress();
            // The count is read before saving so that setCartExpiry runs only when this add made
            // the cart non-empty.
            int beforeCount = AppPreferences.getInstance().getCartItemCount();
            // Clearing isSandwichOnly means later calculatePrice calls on this item include combo
            // component prices again.
            this.currentItem.isSandwichOnly = false;
            String mukafaaTransactionId = AppPreferences.getInstance().getMukafaaTransactionId();
            // A saved mukafaa transaction id is cleared before its request is sent through the
            // secondary client, so it is used for a single add.
            if (mukafaaTransactionId != null && !mukafaaTransactionId.isEmpty()) {
                AppPreferences.getInstance().clearMukafaaTransaction();
                ApiClient.getSecondaryInstance().fetchImage(mukafaaTransactionId, new HttpStackAdapter(21));
            }

            if (!this.upsellMode) {
                AppPreferences.getInstance().addToCart(this.currentItem);
            } else {
                // In upsell mode the item is flagged as upsell and merged into the saved upsell
                // list through findMatchingCartItem with no position; it is appended, and
                // "add_to_cart" tracked when a tracker exists, only when the flag comes back
                // false.
                this.currentItem.getAttributes().setUpsell(true);
                AppPreferences preferences = AppPreferences.getInstance();
                MenuItem item = this.currentItem;
                Pair result = preferences.findMatchingCartItem(-1, item, true);
                if (!(Boolean) result.first) {
                    AnalyticsTracker tracker = AnalyticsHolder.tracker;
                    if (tracker != null) {
                        tracker.trackEvent("add_to_cart");
                    }
                    ((ArrayList) result.second).add(item);
                }

                // When the upsell list holds a single entry, that entry takes the new item's
                // non-empty notes; getNotes must not return null here.
                if (!item.getAttributes().getNotes().isEmpty() && ((ArrayList) result.second).size() == 1) {
                    ((MenuItem) ((ArrayList) result.second).get(0)).getAttributes().setNotes(item.getAttributes().getNotes());
                }

                String upsellJson = new Gson().toJson(result.second);
                ModifierHelper.putString(preferences.prefs, "UpsellMenuItems", upsellJson);
            }

            this.upsellMode = false;
            if (beforeCount == 0) {
                this.view.setCartExpiry();
            }

            // The image view set by loadItemForEdit is used once and then cleared; without it the
            // view's removeItemFromCart is called with the item.
            if (this.pendingImageView != null) {
                this.view.loadItemImage(this.currentItem, this.pendingImageView);
                this.pendingImageView = null;
            } else {
                this.view.removeItemFromCart(this.currentItem);
            }
        }
    }

    /**
     * Reloads an item for editing: pendingImageView is remembered for addToCart, the item's
     * category and full JSON are read from the database on the calling thread, and currentItem is
     * replaced by the parsed copy. If a lookup finds nothing, the previous selectedCategory or
     * currentItem stays in place. The view then gets the customized item with the given price and
     * quantity, and a customizable item opens in its category, while any other is reloaded by id
     * through loadItemById in editing mode.
     */
    public void loadItemForEdit(ImageView imageView, MenuItem menuItem, double price, int quantity) {
        this.pendingImageView = imageView;
        AppDatabase database = AppDatabase.getInstance();
        String applicationId = AppPreferences.getInstance().getApplication().getId();
        MenuItemEntity menuItemEntity = database.menuItemDao().getItem(applicationId, menuItem.getId());
        if (menuItemEntity != null) {
            MenuCategoryEntity categoryEntity = database.menuCategoryDao().getCategory(applicationId, menuItemEntity.getMenuCategoryId());
            if (categoryEntity != null) {
                this.selectedCategory = MenuCategoryEntity.Companion.toDomain(categoryEntity);
            }

            MenuItemDb menuItemDb = database.menuItemDataDao().getMenuItemData(applicationId, menuItem.getId());
            if (menuItemDb != null) {
                this.currentItem = GsonProvider.getGson().fromJson(menuItemDb.data, MenuItem.class);
            }
        }

        if (this.selectedCategory != null && this.currentItem != null) {
            this.view.addCustomizedItem(this.currentItem, this.selectedCategory, price, quantity);
            if (this.selectedCategory == null) {
                for (String key : (Set<String>) AppPreferences.getInstance().getMenuCategories().keySet()) {
                    if (AppPreferences.getInstance().getMenuCategories().get(key) != null && ((Set) ((Pair) AppPreferences.getInstance().getMenuCategories().get(key)).second).contains(this.currentItem.getId())) {
                        this.selectedCategory = (MenuCategory) ((Pair) AppPreferences.getInstance().getMenuCategories().get(key)).first;
                    }
                }
            }
            boolean isCustomizable = CollectionUtils.isCustomizable(this.currentItem);
            if (isCustomizable) {
                if (this.selectedCategory == null) {
                    for (MenuCategory category : (ArrayList<MenuCategory>) this.allCategories) {
                        for (MenuItem categoryItem : category.getMenuItems()) {
                            if (categoryItem.getId().equals(this.currentItem.getId())) {
                                this.selectedCategory = category;
                                break;
                            }
                        }
                        if (this.selectedCategory != null) {
                            break;
                        }
                    }
                }

                this.view.openItemInCategory(this.selectedCategory, this.currentItem);
            } else {
                this.loadItemById(this.currentItem.getId(), true);
            }
        }

    }

    /**
     * Removes the favorite item with this id, as the item screen's favorite toggle does for the
     * current item. An id that is not among the favorite items changes nothing.
     */
    public void deleteFavorite(String itemId) {
        // currentItem is replaced by the matching favourite before the toggle and stays replaced
        // afterwards; only the first item with the id is handled.
        for (MenuItem item : (ArrayList<MenuItem>) this.favoriteItems) {
            if (item.getId().equals(itemId)) {
                this.currentItem = item;
                this.toggleFavorite(false);
                return;
            }
        }
    }

    /**
     * A remove request is sent only when add is false and the item's id is among the saved
     * favourites; every other call, including add false for an id not saved, sends an add request
     * built from the item in the current language. Both requests go through the secondary client
     * and end in MenuResponseCallback.
     */
    public void toggleFavorite(boolean add) {
        if (!add && AppPreferences.getInstance().getFavorites().contains(this.currentItem.getId())) {
            ApiClient apiClient = ApiClient.getSecondaryInstance();
            String customerId = ModifierHelper.getCustomerId();
            String itemId = this.currentItem.getId();
            MenuResponseCallback callback = new MenuResponseCallback(this, 6);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((CustomerService) apiClient.service).removeFavorite(headers, customerId, itemId), callback);
        } else {
            ApiClient apiClient = ApiClient.getSecondaryInstance();
            String customerId = ModifierHelper.getCustomerId();
            JsonObject cdn = AddFavoriteItemBody.getCdn(LocaleHelper.getInstance().getCurrentLanguage(), this.currentItem);
            MenuResponseCallback callback = new MenuResponseCallback(this, 5);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((CustomerService) apiClient.service).addFavorite(headers, customerId, cdn), callback);
        }
    }

    /**
     * Decreasing stops at 1, so the quantity never drops below one from here; increasing has no
     * upper bound. The price is recomputed with group position -1, which leaves every tab state
     * untouched.
     */
    public void changeQuantity(boolean increase) {
        if (!increase && this.currentItem.getAttributes().getQuantity() != 1) {
            this.currentItem.getAttributes().setQuantity(this.currentItem.getAttributes().getQuantity() - 1);
        } else if (increase) {
            this.currentItem.getAttributes().setQuantity(this.currentItem.getAttributes().getQuantity() + 1);
        }
        int quantity = this.currentItem.getAttributes().getQuantity();
        this.view.scrollToCategory(quantity);
        this.calculatePrice(this.currentItem, -1);
    }

    /**
     * Steps the quantity of one selected modifier in the group at groupPosition. Decreasing from 1
     * deselects the item instead of reaching 0, keeping its quantity at 1; increasing is refused
     * with a warning once the selected quantities already reach the group maximum, e.g. maximum 2
     * with one item at 2. The new quantity is derived from item's quantity but written to the item
     * at itemPosition, and on increase only if the ids match.
     */
    public void changeModifierQuantity(boolean increase, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
        int selectedCount = 0;
        if (!increase) {
            ModifierItem groupItem = this.currentItem.getModifierGroups().get(groupPosition).getModifierItems().get(itemPosition);
            if (item.getAttributes().getQuantity() == 1) {
                groupItem.getAttributes().setSelected(false);
            } else {
                groupItem.getAttributes().setQuantity(item.getAttributes().getQuantity() - 1);
            }
        } else {
            ModifierGroup currentGroup = this.currentItem.getModifierGroups().get(groupPosition);
            for (ModifierItem groupItem : currentGroup.getModifierItems()) {
                if (groupItem.getAttributes().isSelected()) {
                    selectedCount = ModifierHelper.sumQuantity(groupItem, selectedCount);
                }
            }
            if (selectedCount >= group.getAttributes().getMaximum()) {
                String message = AppPreferences.getInstance().translate("modifier_maximum_limit");
                this.view.showWarning(message);
            } else {
                ModifierItem groupItem = currentGroup.getModifierItems().get(itemPosition);
                if (groupItem.getId().equals(item.getId())) {
                    groupItem.getAttributes().setQuantity(item.getAttributes().getQuantity() + 1);
                }
            }
        }
        this.calculatePrice(this.currentItem, groupPosition);
    }

    /**
     * Only combo items are checked; any other item returns false without a warning. The combo
     * checked is the one at the selected size's index, e.g. with three sizes and the second
     * selected, combo.get(1), and with no size selected the first; inside it, each selected
     * component item's visible modifier groups are compared against their minimums, and the first
     * shortfall shows a warning and ends the check with true.
     */
    public boolean hasUnmetMinimums() {
        MenuItem item = this.currentItem;
        boolean minimumNotMet = false;
        if (item.isCombo) {
            // the last selected size decides which combo is checked
            Iterator sizeIterator = CartUtil.sizeModifierIterator(item);
            int comboIndex = 0;
            int index = 0;
            while (sizeIterator.hasNext()) {
                if (((ModifierItem) sizeIterator.next()).getAttributes().isSelected()) {
                    comboIndex = index;
                }
                index++;
            }
            MenuItem current = this.currentItem;
            if (current.isCombo) {
                minimumNotMet = false;
                for (MenuItemComponents comboComponent : current.combo.get(comboIndex).components) {
                    if (minimumNotMet) {
                        break;
                    }
                    for (ComponentModifierItem componentItem : comboComponent.items) {
                        if (minimumNotMet) {
                            break;
                        }
                        if (componentItem.selected && !componentItem.modifierGroups.isEmpty()) {
                            for (ModifierGroup modifierGroup : componentItem.modifierGroups) {
                                if (!isGroupVisible(modifierGroup)) {
                                    continue;
                                }
                                int selectedCount = 0;
                                for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                                    if (modifierItem.getAttributes().isSelected()) {
                                        selectedCount = ModifierHelper.sumQuantity(modifierItem, selectedCount);
                                    }
                                }
                                if (selectedCount < modifierGroup.getAttributes().getMinimum()) {
                                    String message = AppPreferences.getInstance()
                                            .translateOrDefault("modifier_minimum_limit",
                                            "Minimum number of extras (x) not reached for (y)")
                                            .replace("(x)", String.valueOf(modifierGroup.getAttributes().getMinimum()))
                                            .replace("(y)", modifierGroup.getAttributes().getName());
                                    this.view.showWarning(message);
                                    minimumNotMet = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                return minimumNotMet;
            }
        }
        return minimumNotMet;
    }

    /**
     * Sets a default choice for each component that has items and records the chosen index per
     * component id; the same list is returned, changed in place. With preserveSelections, a
     * component that already has a selected item keeps it and records its index, e.g. items a, b,
     * c with b selected records 1; otherwise the first item is selected, the others cleared, and 0
     * recorded. Components with no items are skipped and get no entry.
     */
    public ArrayList selectDefaultComponents(ArrayList list) {
        int size = list.size();
        componentLoop:
        for (int i = 0; i < size; i++) {
            if (!((MenuItemComponents) list.get(i)).items.isEmpty()) {
                if (this.preserveSelections) {
                    MenuItemComponents components = (MenuItemComponents) list.get(i);
                    ArrayList<ComponentModifierItem> items = ((MenuItemComponents) list.get(i)).items;
                    int itemCount = items.size();
                    for (int j = 0; j < itemCount; j++) {
                        if (items.get(j).selected) {
                            this.selectedComponentIndexes.put(components.id, j);
                            continue componentLoop;
                        }
                    }
                }
                // select the first item of the component by default
                for (int j = 0; j < ((MenuItemComponents) list.get(i)).items.size(); j++) {
                    ((MenuItemComponents) list.get(i)).items.get(j).selected = j == 0;
                }
                this.selectedComponentIndexes.put(((MenuItemComponents) list.get(i)).id, 0);
            }
        }
        return list;
    }

    /**
     * Selects the size whose id matches modifierItemId, ignoring case, and deselects the rest; an
     * unknown id leaves no size selected. For combos it then moves the customer's component
     * choices from the combo whose id equals selectedComboId to the combo whose id equals the new
     * size id, matching components, items, modifier groups and modifier items by id, ignoring
     * case. selectedComboId is only read here, so the caller keeps it current for later switches.
     */
    public MenuItem selectSize(String modifierItemId) {
        String comboId = this.selectedComboId;
        int sizeCount = this.currentItem.getSizes().getModifierItems().size();
        for (int i = 0; i < sizeCount; i++) {
            if (this.currentItem.getSizes().getModifierItems().get(i).getId().equalsIgnoreCase(modifierItemId)) {
                this.currentItem.getSizes().getModifierItems().get(i).getAttributes().setSelected(true);
            } else {
                this.currentItem.getSizes().getModifierItems().get(i).getAttributes().setSelected(false);
            }
        }

        String componentsJson = "";
        if (this.currentItem.isCombo) {
            for (int comboIndex = 0; comboIndex < this.currentItem.combo.size(); comboIndex++) {
                if (this.currentItem.combo.get(comboIndex).id.equalsIgnoreCase(comboId)) {
                    // keep the previous combo's choices, then clear them
                    componentsJson = new Gson().toJson(this.currentItem.combo.get(comboIndex).components);
                    // The snapshot is taken as JSON before clearing, so the copy step below still
                    // reads the old choices after the live objects are reset; each cleared
                    // modifier also gets quantity 0.
                    for (int componentIndex = 0; componentIndex < this.currentItem.combo.get(comboIndex).components.size(); componentIndex++) {
                        for (int itemIndex = 0; itemIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.size(); itemIndex++) {
                            this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).selected = false;
                            for (int groupIndex = 0; groupIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.size(); groupIndex++) {
                                for (int modifierIndex = 0; modifierIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(groupIndex).getModifierItems().size(); modifierIndex++) {
                                    this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(groupIndex).getModifierItems().get(modifierIndex).selected = false;
                                    this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(groupIndex).getModifierItems().get(modifierIndex).setQuantity(0);
                                }
                            }
                        }
                    }
                }
            }
        }

        // When no previous combo matched, componentsJson was never filled; a null parse result
        // becomes an empty list, and the copy below then changes nothing.
        Type type = new MenuItemComponentsListType().getType();
        ArrayList<MenuItemComponents> itemComponents = GsonProvider.getGson().fromJson(componentsJson, type);
        if (itemComponents == null) {
            itemComponents = new ArrayList<>();
        }
        if (this.currentItem.isCombo) {
            // carry the previous choices over to the combo of the new size
            for (int comboIndex = 0; comboIndex < this.currentItem.combo.size(); comboIndex++) {
                // The new size's combo is found by comparing combo ids with the size id, so a
                // combo whose id differs from every size id never receives copied choices.
                if (this.currentItem.combo.get(comboIndex).id.equalsIgnoreCase(modifierItemId)) {
                    for (int componentIndex = 0; componentIndex < this.currentItem.combo.get(comboIndex).components.size(); componentIndex++) {
                        for (int savedComponentIndex = 0; savedComponentIndex < itemComponents.size(); savedComponentIndex++) {
                            if (this.currentItem.combo.get(comboIndex).components.get(componentIndex).id.equalsIgnoreCase(itemComponents.get(savedComponentIndex).id) && itemComponents.get(savedComponentIndex).id.equalsIgnoreCase(this.currentItem.combo.get(comboIndex).components.get(componentIndex).id)) {
                                for (int itemIndex = 0; itemIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.size(); itemIndex++) {
                                    for (int savedItemIndex = 0; savedItemIndex < itemComponents.get(savedComponentIndex).items.size(); savedItemIndex++) {
                                        if (itemComponents.get(savedComponentIndex).items.get(savedItemIndex).id.equalsIgnoreCase(this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).id)) {
                                            // The component item's selection is copied first; its
                                            // modifier groups are then matched by id, copying
                                            // selected flags and quantities item by item.
                                            this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).selected = itemComponents.get(savedComponentIndex).items.get(savedItemIndex).selected;

                                            for (int newModifierGroupIndex = 0; newModifierGroupIndex < itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.size(); newModifierGroupIndex++) {
                                                for (int currentModifierGroupIndex = 0; currentModifierGroupIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.size(); currentModifierGroupIndex++) {
                                                    // A failure while matching one pair of modifier
                                                    // groups is printed and skipped, so the remaining
                                                    // groups are still copied.
                                                    try {
                                                        if (itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.get(newModifierGroupIndex).getId().equalsIgnoreCase(this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(currentModifierGroupIndex).getId())) {
                                                            for (int newModifierItemIndex = 0; newModifierItemIndex < itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.get(newModifierGroupIndex).getModifierItems().size(); newModifierItemIndex++) {
                                                                for (int currentModifierItemIndex = 0; currentModifierItemIndex < this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(currentModifierGroupIndex).getModifierItems().size(); currentModifierItemIndex++) {
                                                                    if (itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.get(newModifierGroupIndex).getModifierItems().get(newModifierItemIndex).getId().equalsIgnoreCase(this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(currentModifierGroupIndex).getModifierItems().get(currentModifierItemIndex).getId())) {
                                                                        this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(currentModifierGroupIndex).getModifierItems().get(currentModifierItemIndex).getAttributes().setSelected(itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.get(newModifierGroupIndex).getModifierItems().get(newModifierItemIndex).getAttributes().isSelected());
                                                                        this.currentItem.combo.get(comboIndex).components.get(componentIndex).items.get(itemIndex).modifierGroups.get(currentModifierGroupIndex).getModifierItems().get(currentModifierItemIndex).getAttributes().setQuantity(itemComponents.get(savedComponentIndex).items.get(savedItemIndex).modifierGroups.get(newModifierGroupIndex).getModifierItems().get(newModifierItemIndex).getAttributes().getQuantity());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return this.currentItem;
    }

    /**
     * Returns comboItemsForLocation, refilled from comboItems minus items excluded at the location
     * when one is selected; with no location the list is returned untouched, holding whatever the
     * last filtered call left.
     */
    public ArrayList filterByLocation() {
        String locationId = this.selectedLocationId;
        ArrayList items = this.comboItemsForLocation;
        if (locationId != null) {
            items.clear();
            for (MenuItem item : (ArrayList<MenuItem>) this.comboItems) {
                if (!item.getExcludedLocations().contains(this.selectedLocationId)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Refills favoriteItemsFiltered with the Favorite records whose item JSON loadItemJson can
     * find and whose parsed item is not excluded at selectedLocationId. Records with no JSON are
     * dropped, and one whose JSON fails to parse is printed and dropped without stopping the loop.
     * The same list object is returned on every call.
     */
    public ArrayList getFavoritesAvailable() {
        this.favoriteItemsFiltered.clear();
        if (this.favorites != null && !this.favorites.isEmpty()) {
            Iterator favoriteIterator = this.favorites.iterator();

            while (favoriteIterator.hasNext()) {
                Favorite item = (Favorite) favoriteIterator.next();
                String itemJson = this.loadItemJson(this.database, item.getAttributes().getItemId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        Gson gson = GsonProvider.getGson();
                        MenuItem menuItem = (MenuItem) gson.fromJson(itemJson, MenuItem.class);
                        List excludedLocations = menuItem.getExcludedLocations();

                        if (!excludedLocations.contains(this.selectedLocationId)) {
                            this.favoriteItemsFiltered.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return this.favoriteItemsFiltered;
    }

    /**
     * Clears visibleCategories and refills it from categories, leaving out those recorded in
     * excludedCategoryItems for the selected location, then sorts it with OrderComparator. Because
     * the result is that shared list, passing visibleCategories itself as categories would empty
     * it before copying; every caller here passes allCategories. Filtering works on a temporary
     * copy, so the input list is not modified.
     */
    public ArrayList sortCategories(List categories) {
        ArrayList sorted = this.visibleCategories;
        sorted.clear();
        if (this.selectedLocationId != null && !excludedCategoryItems.isEmpty() && excludedCategoryItems.containsKey(this.selectedLocationId)) {
            ArrayList temp = new ArrayList(categories);
            temp.removeAll((Collection) excludedCategoryItems.get(this.selectedLocationId));
            sorted.addAll(temp);
        } else {
            sorted.addAll(categories);
        }

        Collections.sort(sorted, new OrderComparator(27));
        return sorted;
    }

    /**
     * Applies the same location filter as getFavoritesAvailable to the MenuItems in favoriteItems,
     * keyed by item id and parsed with a new Gson instead of GsonProvider's; results go into the
     * reused favoriteItemsForLocation.
     */
    public ArrayList getFavoriteItems() {
        ArrayList items = this.favoriteItemsForLocation;
        items.clear();
        ArrayList favoriteItems = this.favoriteItems;
        if (favoriteItems != null && !favoriteItems.isEmpty()) {
            for (MenuItem item : (ArrayList<MenuItem>) this.favoriteItems) {
                String itemJson = this.loadItemJson(this.database, item.getId());
                if (itemJson != null && !itemJson.isEmpty()) {
                    try {
                        if (!new Gson().fromJson(itemJson, MenuItem.class).getExcludedLocations().contains(this.selectedLocationId)) {
                            items.add(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return items;
    }

    /**
     * Collects the groups not marked hidden, then shows a warning for the first whose summed
     * selected quantity is under its minimum, e.g. a minimum of 2 with a summed quantity of 1.
     * Only when every collected group passes does the combo check run, and only after both pass
     * are the notes copied and addToCart called.
     */
    public void validateAndAddToCart() {
        ArrayList modifierGroups = new ArrayList();
        for (ModifierGroup modifierGroup : this.currentItem.getModifierGroups()) {
            VisibilityConfig checkVisibility = modifierGroup.getAttributes().getVisibilityConfig();
            if (checkVisibility != null && checkVisibility.getInitialValue() != null) {
                if (!checkVisibility.getInitialValue().equalsIgnoreCase("hidden")) {
                    modifierGroups.add(modifierGroup);
                }
                continue;
            }
            modifierGroups.add(modifierGroup);
        }

        boolean minimumNotMet = false;
        for (ModifierGroup modifierGroup : (ArrayList<ModifierGroup>) modifierGroups) {
            int quantitySum = 0;
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    quantitySum = ModifierHelper.sumQuantity(modifierItem, quantitySum);
                }
            }
            if (quantitySum < modifierGroup.getAttributes().getMinimum()) {
                String message = AppPreferences.getInstance().translateOrDefault("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)")
                        .replace("(x)", String.valueOf(modifierGroup.getAttributes().getMinimum()))
                        .replace("(y)", modifierGroup.getAttributes().getName());
                this.view.showWarning(message);
                minimumNotMet = true;
                break;
            }
        }

        if (!minimumNotMet && !this.hasUnmetMinimums()) {
            this.currentItem.getAttributes().setNotes(this.itemNotes);
            this.addToCart();
        }
    }

    /**
     * Reads the ids of the category's items with a raw Room query and turns each into a MenuItem
     * from the JSON the view's getLocalizedName returns for it; ids without JSON are skipped. A
     * null category id is bound as SQL NULL, which "= ?" never matches, so such a category yields
     * an empty list. The cursor and pooled statement are released in finally even when reading
     * fails.
     */
    public LinkedList loadItemsFromDatabase(MenuCategory category, AppDatabase database) {
        LinkedList result = new LinkedList<>();
        MenuItemDataDao dao = database.menuItemDataDao();
        String categoryId = category.getId();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM menu_items WHERE menu_category_id = ?", 1);
        if (categoryId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, categoryId);
        }

        AppDatabase roomDatabase = (AppDatabase) dao.roomDatabase;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = roomDatabase.query(statement, null);

        ArrayList dbIds;
        try {
            dbIds = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // A NULL id column becomes a null entry, which getLocalizedName then receives like
                // any other id.
                dbIds.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }

        for (String itemId : (ArrayList<String>) dbIds) {
            String itemJson = this.view.getLocalizedName(itemId);
            if (itemJson != null && !itemJson.isEmpty()) {
                result.add((MenuItem) GsonProvider.getGson().fromJson(itemJson, MenuItem.class));
            }
        }

        return result;
    }

    /**
     * For one specific application key items always come from loadItemsFromDatabase; for any other
     * key they come from the entity DAO, and any exception there falls back to the same raw query
     * path. The list keeps the order its source returns.
     */
    public LinkedList loadItems(MenuCategory category, AppDatabase database) {
        LinkedList items = new LinkedList<>();
        if (AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
            items = loadItemsFromDatabase(category, database);
        } else {
            try {
                items.addAll(MenuItemEntity.Companion.toDomain(database.menuItemDao().findByCategory(AppPreferences.getInstance().getApplication().getId(), category.getId())));
            } catch (Exception e) {
                items = loadItemsFromDatabase(category, database);
            }
        }

        return items;
    }

    public ArrayList getComboItems() {
        // With a location selected this returns the filtered list as filterByLocation last built
        // it, otherwise the full comboItems.
        if (this.selectedLocationId != null) {
            return this.comboItemsForLocation;
        }
        return this.comboItems;
    }

    public void loadItemDetails(int orderId, boolean refresh) {
        // Requests favourites for the current customer with orderId as text through the secondary
        // client; PendingCallback receives the id, this presenter and the refresh flag.
        ApiClient.getSecondaryInstance().fetchFavorites(ModifierHelper.getCustomerId(), String.valueOf(orderId), new PendingCallback(orderId, 2, this, refresh));
    }

    public void refreshMenuData(boolean force) {
        // MenuRebuildTask is queued on the shared executor, behind any loader already waiting
        // there.
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new MenuRebuildTask(this, force));
    }

    /**
     * Prefers visibleCategories when it holds the position. Otherwise it rebuilds the visible list
     * from allCategories and clamps the position to its last index, e.g. five categories and
     * position 7 give the fifth; an empty result gives null. position must not be negative, since
     * List.get throws for it.
     */
    public MenuCategory getCategoryAt(int position) {
        ArrayList categories = this.visibleCategories;
        if (!categories.isEmpty() && position < categories.size()) {
            return (MenuCategory) categories.get(position);
        }
        ArrayList all = this.allCategories;
        if (!all.isEmpty()) {
            ArrayList sorted = this.sortCategories(all);
            int size = sorted.size();
            if (size != 0) {
                if (size > position) {
                    return (MenuCategory) sorted.get(position);
                }
                return (MenuCategory) sorted.get(size - 1);
            }
        }
        return null;
    }

    /**
     * A non-zero numeric category id is matched as text against the visible categories' ids, e.g.
     * 12 matches the category "12"; 0 means no id, and the first visible category listing the item
     * is used instead. A non-zero id that matches no visible category gives null without falling
     * back to the item search.
     */
    public MenuCategory findCategory(MenuItem item) {
        ArrayList categories = this.sortCategories(this.allCategories);
        int categoryId = item.getAttributes().getCategoryId();
        if (categoryId != 0) {
            for (MenuCategory category : (ArrayList<MenuCategory>) categories) {
                if (String.valueOf(categoryId).equals(category.getId())) {
                    return category;
                }
            }
        } else {
            for (MenuCategory category : (ArrayList<MenuCategory>) categories) {
                for (MenuItem categoryItem : category.getMenuItems()) {
                    if (categoryItem.getId().equals(item.getId())) {
                        return category;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the current item's combo modifier groups on the shared executor, as the item
     * loader does once an item is loaded.
     */
    public void loadDetails() {
        // Shares the executor with loadItemById, so details requested after a load are resolved
        // once that item has been read.
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(new MenuLoadTask(this, 2));
    }

    public void loadItemById(String itemId, boolean isEditingItem) {
        // Queues a MenuItemLoader on the shared single-thread executor, so it runs after any task
        // queued before it.
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }

        this.executor.execute(new MenuItemLoader(this, itemId, isEditingItem));
    }

    /**
     * Returns the item's stored JSON: for one specific application key always from the view's
     * getLocalizedName; otherwise from the menu item data table, falling back to getLocalizedName
     * when the row is missing or any step throws. A null or empty result means the item is
     * unknown, and the callers here skip it.
     */
    public String loadItemJson(AppDatabase database, String itemId) {
        String itemJson;
        try {
            if (AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
                itemJson = this.view.getLocalizedName(itemId);
            } else {
                String appId = AppPreferences.getInstance().getApplication().getId();
                MenuItemDb menuItem = database.menuItemDataDao().getMenuItemData(appId, itemId);
                if (menuItem != null) {
                    itemJson = menuItem.data;
                } else {
                    itemJson = this.view.getLocalizedName(itemId);
                }
            }
        } catch (Exception e) {
            itemJson = this.view.getLocalizedName(itemId);
        }

        return itemJson;
    }

    /**
     * Computes the unit price of item, pushes quantity times that price to the view, and returns
     * the unit price. When the item has sizes, a non-promotion item's base price is dropped and
     * only the selected size's price is added, while a promotion keeps its base and adds the size.
     * The first selected drink and first selected fries modifier are then added once each.
     */
    public double calculatePrice(MenuItem item, int groupPosition) {
        // With no saved order store the base price is looked up with a null store id.
        double price = item.getPrice(AppPreferences.getInstance().getOrderStore() != null ? CartUtil.getCurrentStoreId() : null);
        int sizeIndex;
        // Leaving the block through break sizes keeps sizeIndex as the selected size's position;
        // finishing it normally, with no sizes or none selected, resets it to 0, so combo pricing
        // below falls back to the first combo.
        sizes:
        {
            if (item.getSizes().getModifierItems().size() > 0) {
                if (!item.getIsPromotion()) {
                    price = 0.0;
                }
                Iterator sizeIterator = CartUtil.sizeModifierIterator(item);
                sizeIndex = 0;
                while (sizeIterator.hasNext()) {
                    ModifierItem sizeItem = (ModifierItem) sizeIterator.next();
                    if (sizeItem.getAttributes().isSelected()) {
                        price = ModifierHelper.addPrice(sizeItem, price);
                        break sizes;
                    }
                    sizeIndex++;
                }
            }
            sizeIndex = 0;
        }
        Iterator drinkIterator = ModifierHelper.drinkModifierIterator(item);
        while (drinkIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) drinkIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                price = ModifierHelper.addPrice(modifierItem, price);
                break;
            }
        }
        Iterator friesIterator = CartUtil.friesModifierIterator(item);
        while (friesIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) friesIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                price = ModifierHelper.addPrice(modifierItem, price);
                break;
            }
        }
        // In each visible group, selected items are charged against the free allowance in order:
        // an item whose running sum stays under it is free, the item that reaches it pays only the
        // excess, and later ones pay price times quantity. For example, with allowance 2, item A
        // giving a sum of 1 is free, item B taking the sum to 3 adds B's price once, and item C
        // adds its full price times quantity. Tab calls run only for the group at groupPosition.
        for (ModifierGroup group : item.getModifierGroups()) {
            VisibilityConfig visibilityConfig = group.getAttributes().getVisibilityConfig();
            if (visibilityConfig == null || visibilityConfig.getInitialValue() == null
                    || !visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                if (group.getAttributes().getFreeModifiersCount() == 0 && groupPosition >= 0
                        && groupPosition == this.currentItem.getModifierGroups().indexOf(group)) {
                    this.view.setTabSelected(groupPosition, true);
                }
                int freeUsed = 0;
                for (ModifierItem modifierItem : group.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        if (group.getAttributes().getFreeModifiersCount() > 0
                                && freeUsed < group.getAttributes().getFreeModifiersCount()) {
                            int quantitySum = ModifierHelper.sumQuantity(modifierItem, freeUsed);
                            if (quantitySum < group.getAttributes().getFreeModifiersCount()) {
                                if (group.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0
                                        && groupPosition == this.currentItem.getModifierGroups().indexOf(group)) {
                                    this.view.setTabSelected(groupPosition, false);
                                }
                                freeUsed = ModifierHelper.sumQuantity(modifierItem, freeUsed);
                            } else {
                                if (group.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0
                                        && groupPosition == this.currentItem.getModifierGroups().indexOf(group)) {
                                    this.view.setTabSelected(groupPosition, true);
                                }
                                freeUsed = group.getAttributes().getFreeModifiersCount();
                                // only the quantity above the free allowance is charged
                                price += modifierItem.getAttributes().getPrice()
                                        * (quantitySum - group.getAttributes().getFreeModifiersCount());
                            }
                        } else {
                            price = modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity() + price;
                        }
                    }
                }
                if (freeUsed == 0 && group.getAttributes().getFreeModifiersCount() > 0 && groupPosition >= 0
                        && groupPosition == this.currentItem.getModifierGroups().indexOf(group)) {
                    this.view.setTabSelected(groupPosition, false);
                }
            }
        }
        // Selected ingredients add their price once, whatever their quantity.
        for (Ingredient ingredient : item.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                price = ingredient.getAttributes().getPrice() + price;
            }
        }
        try {
            // Combo components come from the combo at sizeIndex: a selected component item adds
            // its own price unless the item is sandwich-only, and its selected modifiers add price
            // times quantity either way. Any exception here is printed and the price summed so far
            // is kept.
            if (item.isCombo) {
                for (MenuItemComponents components : item.combo.get(sizeIndex).components) {
                    for (ComponentModifierItem componentItem : components.items) {
                        if (componentItem.selected) {
                            if (!item.isSandwichOnly) {
                                price += componentItem.price;
                            }
                            if (!componentItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup group : componentItem.modifierGroups) {
                                    for (int i = 0; i < group.getModifierItems().size(); i++) {
                                        if (group.getModifierItems().get(i).getAttributes().isSelected()) {
                                            price += group.getModifierItems().get(i).getAttributes().getPrice()
                                                    * group.getModifierItems().get(i).getAttributes().getQuantity();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view receives the total for the item's quantity while callers get the unit price;
        // calculateCartTotal multiplies by quantity itself.
        this.view.setTotalAmount(item.getAttributes().getQuantity() * price);
        return price;
    }

    /**
     * Sums unit price times quantity over the saved cart, giving 0 for an empty cart. Each
     * calculatePrice call also pushes that item's total to the view, and passing -1 means no cart
     * item touches currentItem's tab states.
     */
    public double calculateCartTotal() {
        double totalAmount = 0.0D;
        for (MenuItem cartMenuItem : (ArrayList<MenuItem>) AppPreferences.getInstance().getCartMenuItems()) {
            totalAmount += this.calculatePrice(cartMenuItem, -1) * cartMenuItem.getAttributes().getQuantity();
        }

        return totalAmount;
    }

    /**
     * Sums selected quantities of the group through sumQuantity, the same count the minimum and
     * maximum checks use; unselected items add nothing, and no selection gives 0.
     */
    public int countSelectedQuantity(ModifierGroup group) {
        int sum = 0;
        for (ModifierItem item : group.getModifierItems()) {
            if (item.getAttributes().isSelected()) sum = ModifierHelper.sumQuantity(item, sum);
        }
        return sum;
    }
}
