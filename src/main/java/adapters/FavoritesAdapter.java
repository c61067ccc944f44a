/*
 * Binds the presenter's shown favorites to rows, converting each favorite to a MenuItem so its
 * list price and out-of-stock stores can be passed along. Count and items are read live from
 * getShownFavorites, so a change to that list needs a notify.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.R;
import com.quadadex.favorites.FavoriteViewHolder;
import com.quadadex.favorites.FavoriteViewHolder_ViewBinding;
import com.quadadex.favorites.MenuHomeFragment;

import java.util.ArrayList;

import filtering.ExcludedAppsChecker;

/**
 * Rows of the favorites screen: the presenter's shown favorites, each bound with its menu item's
 * out-of-stock stores and, when the item's list price is above the favorite's price, that list
 * price as the struck-through old price.
 */
public final class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {

    private final MenuHomeFragment presenter;

    public FavoritesAdapter(MenuHomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_favorites, parent, false);
        FavoriteViewHolder holder = new FavoriteViewHolder(view);
        // Constructing the generated ViewBinding wires the holder's annotated views, which the
        // other adapters do with ButterKnife.bind.
        new FavoriteViewHolder_ViewBinding(holder, view);
        holder.presenter = presenter;
        // Translated texts are set once per holder at creation, not on each bind.
        holder.setupTranslations();
        return holder;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Favorite favorite = presenter.getShownFavorites().get(position);
        MenuItem item = ExcludedAppsChecker.toMenuItem(favorite);
        double price = favorite.getAttributes().getPrice();
        double listPrice = item.getListPrice();
        // A fresh list is used, so a null set of out-of-stock locations reaches the holder as an
        // empty list, not null.
        ArrayList<String> outOfStock = new ArrayList<>();
        if (item.getOutOfStockLocations() != null) {
            outOfStock.addAll(item.getOutOfStockLocations());
        }
        // The presenter is set again on every bind, as well as at creation.
        holder.presenter = presenter;
        // With a list price of 12.0 and a price of 10.0, 12.0 is passed as the old price. With a
        // list price of 10.0 and a price of 10.0, the condition fails and 0 is passed.
        holder.bindFavorite(favorite, outOfStock, listPrice > price ? listPrice : 0, price);
    }

    @Override
    public int getItemCount() {
        return presenter.getShownFavorites().size();
    }
}
