/*
 * Binds one favourite to its card: the texts and cart count, an opacity derived from the current
 * store id and the item's sold-out list, the image, and a tap that opens the favourite as a menu
 * item. Every bind sets all of these again, so a recycled card shows only the newly bound
 * favourite.
 */
package menu;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AbstractConstraintGroupBinding;
import app.menu.adapter.ImageLoadListener;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.menu.MenuMarker;
import com.quadadex.utils.helper.AppPreferences;

import java.util.ArrayList;

import filtering.ExcludedAppsChecker;
import validation.ImageUrlHelper;

/**
 * A favorite card of the home page: name, price, image and how many of it the cart holds; the
 * card is greyed out when the current store has the item out of stock. A tap opens the item.
 */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final FragmentActivity context;
    public final MenuMarker presenter;
    public final AbstractConstraintGroupBinding binding;

    public FavoriteViewHolder(FragmentActivity context, MenuMarker presenter, AbstractConstraintGroupBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.presenter = presenter;
        this.binding = binding;
    }

    public void bindFavorite(Favorite favorite, int quantityInCart, ArrayList soldOutLocations, double price) {
        binding.text1.setText(favorite.getAttributes().getName());
        binding.text2.setText(ImageUrlHelper.formatPrice(price));
        binding.text3.setText(String.valueOf(quantityInCart));
        // The count row is hidden at zero; for example, quantityInCart 0 hides it and 2 shows "2".
        binding.group1.setVisibility(quantityInCart > 0 ? View.VISIBLE : View.GONE);
        String storeId = AppPreferences.getCartKey();
        // With no stored cart key the card counts as in stock; otherwise it is sold out when that
        // key is in soldOutLocations, so a present key gives alpha 0.5 and an absent one gives 1.
        boolean soldOut = storeId != null && soldOutLocations.contains(storeId);
        binding.getRoot().setAlpha(soldOut ? 0.5f : 1f);
        Glide.with(context).load(ImageUrlHelper.buildImageUrl(favorite.getAttributes().getImageUri()))
                .listener(new ImageLoadListener(this, 4)).into(binding.image3);
        // The favourite is turned into a MenuItem so the shared tap listener can open it like any
        // other menu card.
        MenuItem item = ExcludedAppsChecker.toMenuItem(favorite);
        binding.getRoot().setOnClickListener(new MenuItemViewHolder.OpenItemListener(presenter, item));
    }
}
