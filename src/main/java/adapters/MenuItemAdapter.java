/*
 * Drives three menu lists off one presenter, with mode fixed at construction: 0 shows combo items
 * with MenuItemViewHolder, 1 shows favorites with FavoriteViewHolder, and any other value shows
 * favorite menu items with CompactMenuItemViewHolder. When binding, the presenter's
 * selectedLocationId decides whether a location-filtered list or the full list supplies each row.
 * Each bind looks up the row's item id in the presenter's database through loadItemJson and parses
 * that JSON for out-of-stock locations and, outside mode 0, the price, falling back to the list's
 * own data when nothing parses. Every count and bind path casts menuFragment to MenuPresenter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

import app.databinding2.AbstractConstraintGroupBinding;
import app.databinding2.AbstractShimmerCardBinding;
import utils.CollectionUtils;
import json.GsonProvider;
import menu.CompactMenuItemViewHolder;
import menu.FavoriteViewHolder;
import menu.MenuItemViewHolder;
import androidx.databinding.DataBindingUtil;

public final class MenuItemAdapter extends RecyclerView.Adapter {
    public final Context activityContext;
    public final MenuMarker menuFragment;
    /**
     * Selects the list, holder class and layout in all three callbacks; it is final, so one
     * adapter never switches lists.
     */
    public final int mode;

    public MenuItemAdapter(FragmentActivity activity, MenuMarker presenter, int mode) {
        this.mode = mode;
        this.activityContext = activity;
        this.menuFragment = presenter;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                MenuPresenter host = (MenuPresenter) this.menuFragment;
                // With a location chosen the count is the size of filterByLocation(), while
                // binding reads comboItemsForLocation by position, so that list has to cover every
                // counted position.
                if (host.selectedLocationId != null) {
                    return host.filterByLocation().size();
                }
                return host.comboItems.size();
            }
            case 1: {
                MenuPresenter provider = (MenuPresenter) this.menuFragment;
                // Favorites count the subset from getFavoritesAvailable() when a location is set;
                // binding reads favoriteItemsFiltered at the same positions.
                if (provider.selectedLocationId != null) {
                    return provider.getFavoritesAvailable().size();
                }
                return provider.favorites.size();
            }
            default: {
                MenuPresenter marker = (MenuPresenter) this.menuFragment;
                // The default mode's count depends on whether a cart key is stored, not on the
                // location: with a key it uses getFavoriteItems(), otherwise the favoriteItems
                // field.
                return AppPreferences.getCartKey() != null ? marker.getFavoriteItems().size() : marker.favoriteItems.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                MenuItemViewHolder vh = (MenuItemViewHolder) holder;
                MenuPresenter fragment = (MenuPresenter) this.menuFragment;
                ArrayList soldOutLocations = new ArrayList<>();
                int i = 1, j = 0;
                MenuItem item;
                String json;
                boolean hasLocation;
                ArrayList<MenuItem> comboItems = fragment.comboItems;
                ArrayList<MenuItem> comboItemsBox = fragment.comboItemsForLocation;

                // The location list is chosen only when a location is selected and that list is
                // non-empty with a size of at least position; otherwise the item id comes from
                // comboItems.
                hasLocation = fragment.selectedLocationId != null && !comboItemsBox.isEmpty() && comboItemsBox.size() >= position;
                if (hasLocation) {
                    // a single location entry is looked up at index 0 when asked for position 1
                    if (comboItemsBox.size() == i && position == i)
                        item = comboItemsBox.get(j);
                    else
                        item = comboItemsBox.get(position);
                    String itemId = item.getId();
                    // loadItemJson returns the stored JSON for this item id from the presenter's
                    // database; a null or empty result skips the parse below.
                    json = fragment.loadItemJson(fragment.database, itemId);
                } else {
                    item = comboItems.get(position);
                    String itemId = item.getId();
                    json = fragment.loadItemJson(fragment.database, itemId);
                }
                if (json != null && !json.isEmpty()) {
                    try {
                        // Parsing uses the shared GsonProvider instance; any failure, such as
                        // malformed JSON, is printed and binding still goes on.
                        MenuItem menuItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
                        soldOutLocations.addAll(menuItem.getOutOfStockLocations());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The row is bound from comboItems or comboItemsForLocation at position, chosen
                // only by whether a location is selected, not by the test used for the JSON
                // lookup.
                if (fragment.selectedLocationId == null) {
                    vh.bind(comboItems.get(position));
                } else {
                    vh.bind(comboItemsBox.get(position));
                }
                return;
            }
            case 1: {
                FavoriteViewHolder vh = (FavoriteViewHolder) holder;
                MenuPresenter fragment = (MenuPresenter) this.menuFragment;
                ArrayList soldOutLocations = new ArrayList<>();
                MenuItem menuItem;
                String json;
                int i = 1, j = 0;
                boolean hasLocation;
                ArrayList<Favorite> favorites = fragment.favorites;
                ArrayList<Favorite> favoritesBox = fragment.favoriteItemsFiltered;

                // Same choice as in mode 0, applied to favoriteItemsFiltered and favorites; json
                // first holds the favorite's item id and is then replaced by the stored JSON for
                // that id.
                hasLocation = fragment.selectedLocationId != null && !favoritesBox.isEmpty() && favoritesBox.size() >= position;
                if (hasLocation) {
                    if (favoritesBox.size() == i && position == i)
                        json = favoritesBox.get(j).getAttributes().getItemId();
                    else
                        json = favoritesBox.get(position).getAttributes().getItemId();
                    json = fragment.loadItemJson(fragment.database, json);
                } else {
                    json = favorites.get(position).getAttributes().getItemId();
                    json = fragment.loadItemJson(fragment.database, json);
                }
                // When the cached JSON parses, the row uses its price and sold-out locations and
                // returns here. Otherwise the favorite supplies its own price below.
                if (json != null && !json.isEmpty()) {
                    try {
                        Gson gson = new Gson();
                        menuItem = gson.fromJson(json, MenuItem.class);
                        soldOutLocations.addAll(menuItem.getOutOfStockLocations());
                        // qty is the cart quantity for this favorite's item id from
                        // MenuPresenter.getQuantityInCart, passed to bindFavorite with the
                        // sold-out list and the price.
                        int qty = 0;
                        // Without a location the favorite comes from favorites and the price from
                        // getPrice(null); with one, it comes from favoriteItemsFiltered and the
                        // price is asked for the selected location id.
                        if (fragment.selectedLocationId == null) {
                            Favorite thisFav = favorites.get(position);
                            String itemIdOfThisFav = thisFav.getAttributes().getItemId();
                            qty = MenuPresenter.getQuantityInCart(itemIdOfThisFav);
                            menuItem.getListPrice();
                            vh.bindFavorite(thisFav, qty, soldOutLocations, menuItem.getPrice(null));
                        } else {
                            Favorite thisFav = favoritesBox.get(position);
                            String itemIdOfThisFav = thisFav.getAttributes().getItemId();

                            qty = MenuPresenter.getQuantityInCart(itemIdOfThisFav);

                            menuItem.getListPrice();
                            vh.bindFavorite(thisFav, qty, soldOutLocations, menuItem.getPrice(fragment.selectedLocationId));
                        }
                        // Returning here skips the fallback binding below.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // This fallback also runs after a parse exception, so every favorite row is bound.
                Favorite thisFav = fragment.selectedLocationId == null ? favorites.get(position) : favoritesBox.get(position);
                // The fallback price is the one stored on the favorite's attributes, and
                // soldOutLocations holds whatever was added before any parse failure, so it is
                // empty when no JSON was found.
                vh.bindFavorite(thisFav, MenuPresenter.getQuantityInCart(thisFav.getAttributes().getItemId()), soldOutLocations, thisFav.getAttributes().getPrice());
                return;
            }
            default: {
                CompactMenuItemViewHolder vh = (CompactMenuItemViewHolder) holder;
                MenuPresenter fragment = (MenuPresenter) this.menuFragment;
                // The count is recomputed exactly as in getItemCount, and a position at or past it
                // leaves the row unbound.
                int count = AppPreferences.getCartKey() != null ? fragment.getFavoriteItems().size() : fragment.favoriteItems.size();

                if (position >= count) {
                    return;
                }
                ArrayList soldOutLocations = new ArrayList<>();
                String json;
                // Without a location the item id comes from favoriteItems; with one,
                // favoriteItemsForLocation is used under the same size test as mode 0, with
                // favoriteItems as the fallback source.
                if (fragment.selectedLocationId == null) {
                    json = ((MenuItem) fragment.favoriteItems.get(position)).getId();
                    json = fragment.loadItemJson(fragment.database, json);
                } else {
                    MenuItem menuItem;
                    if (!fragment.favoriteItemsForLocation.isEmpty() && fragment.favoriteItemsForLocation.size() >= position) {
                        if (fragment.favoriteItemsForLocation.size() == 1 && position == 1) {
                            menuItem = (MenuItem) fragment.favoriteItemsForLocation.get(0);
                            String itemId = menuItem.getId();
                            json = fragment.loadItemJson(fragment.database, itemId);
                        } else {
                            menuItem = (MenuItem) fragment.favoriteItemsForLocation.get(position);
                            String itemId = menuItem.getId();
                            json = fragment.loadItemJson(fragment.database, itemId);
                        }
                    } else {
                        menuItem = (MenuItem) fragment.favoriteItems.get(position);
                        String itemId = menuItem.getId();
                        json = fragment.loadItemJson(fragment.database, itemId);
                    }
                }
                if (json != null && !json.isEmpty()) {
                    try {
                        MenuItem menuItem = GsonProvider.getGson().fromJson(json, MenuItem.class);
                        soldOutLocations.addAll(menuItem.getOutOfStockLocations());
                        // isCustomizable is evaluated on the parsed item, so the stored copy
                        // rather than the list entry decides the choice flag passed to bind.
                        boolean hasChoice = CollectionUtils.isCustomizable(menuItem);
                        // The holder gets the list entry for display but the parsed item's price,
                        // asked with null when no location is set or with the selected location
                        // id.
                        if (fragment.selectedLocationId == null) {
                            MenuItem listItem = (MenuItem) fragment.favoriteItems.get(position);
                            menuItem.getListPrice();
                            vh.bind(listItem, hasChoice, menuItem.getPrice(null));
                        } else {
                            MenuItem listItem = (MenuItem) fragment.favoriteItemsForLocation.get(position);
                            menuItem.getListPrice();
                            vh.bind(listItem, hasChoice, menuItem.getPrice(fragment.selectedLocationId));
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Fallback when no JSON was found or parsing failed: the list entry supplies both
                // the customizable flag and the price.
                if (fragment.selectedLocationId == null) {
                    MenuItem item = (MenuItem) fragment.favoriteItems.get(position);
                    boolean hasChoice = CollectionUtils.isCustomizable(item);
                    item.getListPrice();
                    vh.bind(item, hasChoice, item.getPrice(null));
                } else {
                    // The same size test as the lookup above decides whether
                    // favoriteItemsForLocation or favoriteItems supplies the fallback entry.
                    boolean useLoc = !fragment.favoriteItemsForLocation.isEmpty() && fragment.favoriteItemsForLocation.size() >= position;
                    MenuItem item = (MenuItem) (useLoc ? fragment.favoriteItemsForLocation.get(position) : fragment.favoriteItems.get(position));
                    boolean hasChoice = CollectionUtils.isCustomizable(item);
                    item.getListPrice();
                    vh.bind(item, hasChoice, item.getPrice(fragment.selectedLocationId));
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuMarker presenter = this.menuFragment;
        Context context = this.activityContext;
        // Each mode inflates its layout through DataBinding and hands the activity, the presenter
        // and the binding to its holder; mode 0 and the default share one layout and binding type
        // but use different holder classes.
        switch (mode) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                AbstractShimmerCardBinding cardBinding = (AbstractShimmerCardBinding) DataBindingUtil.inflate(inflater, 2131558737, parent, false);
                SessionPrefs.getInstance().hasCustomer();
                // The stored context is cast to FragmentActivity, which holds because the
                // constructor only accepts a FragmentActivity.
                return new MenuItemViewHolder((FragmentActivity) context, presenter, cardBinding);
            }
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                AbstractConstraintGroupBinding favBinding = (AbstractConstraintGroupBinding) DataBindingUtil.inflate(inflater, 2131558736, parent, false);
                return new FavoriteViewHolder((FragmentActivity) context, presenter, favBinding);
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                AbstractShimmerCardBinding cardBinding = (AbstractShimmerCardBinding) DataBindingUtil.inflate(inflater, 2131558737, parent, false);
                SessionPrefs.getInstance().hasCustomer();
                return new CompactMenuItemViewHolder((FragmentActivity) context, presenter, cardBinding);
            }
        }
    }
}
