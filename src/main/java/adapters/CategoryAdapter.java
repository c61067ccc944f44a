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

import validation.ImageUrlHelper;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * The option sets are built once in the static block and shared by every row. They differ only
     * in the 450 versus 120 arguments.
     */
    public static final y4.h_2 categoryImageOptions;
    public static final y4.h_2 thumbnailOptions;

    public ServiceLocator clickHandler;
    public List categories;
    public Context context;

    static {
        y4.a_2 opts = (y4.h_2) new y4.h_2().c();
        g4.b_2 format = g4.b_2.PREFER_RGB_565;
        y4.a_2 baseOpts = (y4.h_2) opts.k(format);
        i4.o_2 strategy = i4.o_2.e;
        categoryImageOptions = (y4.h_2)
                ((y4.h_2) ((y4.h_2) baseOpts.g(strategy))
                        .s(450, 450))
                        .h();
        thumbnailOptions = (y4.h_2)
                ((y4.h_2) ((y4.h_2) ((y4.h_2) ((y4.h_2)
                        new y4.h_2().c()).k(format))
                        .g(strategy))
                        .s(120, 120))
                        .h();
    }

    /**
     * categories must be assigned before the list asks for a count, because it is read directly.
     */
    @Override public final int getItemCount(){return this.categories.size();}
    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        MenuCategory category = (MenuCategory) this.categories.get(pos);
        String imageUrl = category.getImage();
        String checkedImage;
        // missing or placeholder images fall back to the default image
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !imageUrl.isEmpty()
                && !imageUrl.toLowerCase().contains("default-image.png")) {
            // Only usable paths are converted. "NULL" or a path ending "Default-Image.PNG" also
            // takes the fallback, because both checks ignore case.
            checkedImage = ImageUrlHelper.toImageUrl(imageUrl);
        } else {
            checkedImage = "https://cdn.example/system/default-image.png";
        }
        Context context = this.context;
        // Both requests load the same URL, each with one of the shared option sets.
        Glide.e(context).r(checkedImage).U(Glide.c(context).f(context).r(checkedImage).J_4(thumbnailOptions))
                .J_4(categoryImageOptions).O(new ImageLoadListener(categoryHolder, 2))
                .M(categoryHolder.categoryBinding.categoryImage);
        AbstractShimmerBinding binding = categoryHolder.categoryBinding;
        // The name's language follows LocaleHelper's language-selected flag.
        binding.categoryName.setText(category.getName(LocaleHelper.getInstance().isLanguageSelected()));
        // The listener carries this adapter, the category and its position. Rebinding a recycled
        // holder replaces the old listener.
        ClickDispatcher listener = new ClickDispatcher(this, category, pos, 3);
        binding.categoryCard.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractShimmerBinding binder = (AbstractShimmerBinding)
                M1.b_2.c(inflater, 2131558738, parent, false);
        return new CategoryViewHolder(binder);
    }
}
