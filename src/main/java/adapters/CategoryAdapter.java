/*
 * Shows menu categories as image cards: each bind loads the category image with Glide, writes the
 * localized name and attaches a click dispatcher. Two locked Glide option sets are built once in
 * the static block and shared by every bind, one for the full image and one for a smaller
 * thumbnail request. The categories and context fields must be set before the RecyclerView asks
 * for a count or binds a row, because both are read without null checks.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AbstractShimmerBinding;
import app.menu.adapter.ClickDispatcher;
import app.menu.adapter.ImageLoadListener;
import com.bumptech.glide.Glide;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.List;

import locator.ServiceLocator;

import validation.ImageUrlHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.databinding.DataBindingUtil;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Full-size request options: centered inside, RGB_565 decoding, automatic disk caching,
     * resized to 450 by 450; lock() makes this shared instance reject further changes.
     */
    public static final RequestOptions categoryImageOptions;
    /**
     * Same settings as categoryImageOptions but at 120 by 120, used for the thumbnail request that
     * Glide can show before the full image arrives.
     */
    public static final RequestOptions thumbnailOptions;

    public ServiceLocator clickHandler;
    public List categories;
    public Context context;

    static {
        BaseRequestOptions opts = (RequestOptions) new RequestOptions().centerInside();
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        BaseRequestOptions baseOpts = (RequestOptions) opts.format(format);
        DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        categoryImageOptions = (RequestOptions)
                ((RequestOptions) ((RequestOptions) baseOpts.diskCacheStrategy(strategy))
                        .override(450, 450))
                        .lock();
        thumbnailOptions = (RequestOptions)
                ((RequestOptions) ((RequestOptions) ((RequestOptions) ((RequestOptions)
                        new RequestOptions().centerInside()).format(format))
                        .diskCacheStrategy(strategy))
                        .override(120, 120))
                        .lock();
    }

    @Override public final int getItemCount(){return this.categories.size();}
    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        MenuCategory category = (MenuCategory) this.categories.get(pos);
        String imageUrl = category.getImage();
        String checkedImage;
        // missing or placeholder images fall back to the default image
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !imageUrl.isEmpty()
                && !imageUrl.toLowerCase().contains("default-image.png")) {
            // Only a usable URL reaches ImageUrlHelper.toImageUrl; null, empty, the text "null" in
            // any case, or any URL containing the placeholder file name in any case all take the
            // fallback below.
            checkedImage = ImageUrlHelper.toImageUrl(imageUrl);
        } else {
            checkedImage = "https://cdn.example/system/default-image.png";
        }
        Context context = this.context;
        // The same URL is loaded twice: a thumbnail request with thumbnailOptions and the main
        // request with categoryImageOptions, and an ImageLoadListener built from the holder and
        // kind 2 is registered as the request listener.
        Glide.with(context).load(checkedImage).thumbnail(Glide.with(context).load(checkedImage).apply(thumbnailOptions))
                .apply(categoryImageOptions).listener(new ImageLoadListener(categoryHolder, 2))
                .into(categoryHolder.categoryBinding.image);
        AbstractShimmerBinding binding = categoryHolder.categoryBinding;
        // The name getter receives LocaleHelper's isLanguageSelected flag, so the text is picked
        // from the current language setting.
        binding.text.setText(category.getName(LocaleHelper.getInstance().isLanguageSelected()));
        // A new ClickDispatcher with the adapter, category, position and kind 3 is set on each
        // bind, so a recycled card never keeps an earlier category's listener.
        ClickDispatcher listener = new ClickDispatcher(this, category, pos, 3);
        binding.card.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The binding is kept in CategoryViewHolder so onBindViewHolder reaches the image, text
        // and card views without lookups.
        AbstractShimmerBinding binder = (AbstractShimmerBinding)
                DataBindingUtil.inflate(inflater, 2131558738, parent, false);
        return new CategoryViewHolder(binder);
    }
}
