/*
 * Binds a combo card from a menu item and holds the tap listener that all three home-page card
 * holders share. Each bind makes a new listener holding the bound item, so a recycled card opens
 * the item it currently shows.
 */
package menu;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AbstractShimmerCardBinding;
import app.menu.adapter.ImageLoadListener;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.LocaleHelper;

import validation.ImageUrlHelper;

/**
 * A combo card of the home page: the item's name, price and image (the shimmer shows until the
 * image arrives); a tap opens the item.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public final FragmentActivity context;
    public final MenuMarker presenter;
    public final AbstractShimmerCardBinding binding;

    public MenuItemViewHolder(FragmentActivity context, MenuMarker presenter, AbstractShimmerCardBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.presenter = presenter;
        this.binding = binding;
    }

    public void bind(MenuItem item) {
        binding.text1.setText(item.getName(LocaleHelper.getInstance().getLanguage()));
        // Unlike the best-seller card, the price shown here is the item's own.
        binding.text2.setText(ImageUrlHelper.formatPrice(item.getPrice()));
        Glide.with(context).load(ImageUrlHelper.buildImageUrl(item.getImage()))
                .listener(new ImageLoadListener(this, 3)).into(binding.image2);
        binding.card.setOnClickListener(new OpenItemListener(presenter, item));
    }

    /** Opens the item's detail through the presenter's screen. */
    static final class OpenItemListener implements View.OnClickListener {
        private final MenuMarker presenter;
        private final MenuItem item;

        /**
         * Holds the item fixed at bind time; the presenter is only read when the card is tapped.
         */
        OpenItemListener(MenuMarker presenter, MenuItem item) {
            this.presenter = presenter;
            this.item = item;
        }

        /**
         * The presenter is cast to MenuPresenter at tap time, so a card built with another
         * MenuMarker throws here; the item detail is opened through the presenter's view.
         */
        @Override
        public void onClick(View view) {
            ((MenuPresenter) presenter).view.openItemDetail(item);
        }
    }
}
