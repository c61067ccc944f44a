/*
 * Each bind overwrites every text, the note's visibility, the image request and the click
 * listener, so a recycled card keeps nothing of its previous item.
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
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;

import validation.ImageUrlHelper;

/**
 * A best-seller card of the home page: name, price at the current store, image, and a
 * "customisable" note for items with choices; a tap opens the item.
 */
public class CompactMenuItemViewHolder extends RecyclerView.ViewHolder {
    public final FragmentActivity context;
    public final MenuMarker presenter;
    public final AbstractShimmerCardBinding binding;

    public CompactMenuItemViewHolder(FragmentActivity context, MenuMarker presenter, AbstractShimmerCardBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.presenter = presenter;
        this.binding = binding;
    }

    public void bind(MenuItem item, boolean hasChoice, double price) {
        binding.text1.setText(item.getName(LocaleHelper.getInstance().getLanguage()));
        // The price comes in as an argument rather than from the item, so the caller decides which
        // store's price shows.
        binding.text2.setText(ImageUrlHelper.formatPrice(price));
        binding.text3.setText(hasChoice ? AppPreferences.getInstance().translateOrDefault("customisable", "Customisable") : "");
        // Both text and visibility are reset on every bind, so a recycled card never shows the
        // note for an item without choices.
        binding.text3.setVisibility(hasChoice ? View.VISIBLE : View.GONE);
        Glide.with(context).load(ImageUrlHelper.buildImageUrl(item.getImage()))
                .listener(new ImageLoadListener(this, 5)).into(binding.image2);
        // Uses the combo card's tap listener, so the presenter must be a MenuPresenter by the time
        // the card is tapped.
        binding.card.setOnClickListener(new MenuItemViewHolder.OpenItemListener(presenter, item));
    }
}
