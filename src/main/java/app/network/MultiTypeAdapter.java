/*
 * Serves three lists about the presenter's current menu item, picked by the viewType given at
 * construction. Mode 0 has exactly two rows, a shared header sentinel and the current item, whose
 * view types come from a class-to-type map and whose holders come from a type-to-factory map. Mode
 * 1 lists ingredients and any other mode lists the sizes group's items, both with fixed layouts.
 * The generic fields change meaning by mode, so they must hold the right types before the list
 * asks for rows.
 */
package app.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import callbacks.AnalyticsLogger;
import adapters.BaseViewHolder;
import app.dispatch.callbacks.TaggedHandler;
import app.callbacks.LayoutInflaterHelper;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.viewholders.IngredientViewHolder;
import com.quadadex.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.HashMap;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Single shared object bound at row 0 and used to look up the header's view type.
     */
    public static final HttpStackAdapter headerSentinel = new HttpStackAdapter(0);
    public static final Class headerClass = HttpStackAdapter.class;
    public final int viewType;
    /**
     * In mode 0 this holds the Class-to-Integer view type map; in the other modes it is the
     * Context given to holders.
     */
    public Object context;
    /**
     * In mode 0 a map from view type to ViewHolderFactory; in mode 1 an AnalyticsLogger and
     * otherwise a TaggedHandler handed to holders.
     */
    public Object factories;
    public MenuMarker menuHost;

    public MultiTypeAdapter(Context context, MenuMarker menuHost, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.menuHost = menuHost;
    }

    public MultiTypeAdapter() {
        // Leaves context, factories and menuHost null, so they must be assigned before use.
        this.viewType = 0;
    }

    @Override
    public final int getItemCount() {
        int type = this.viewType;
        MenuMarker menuHost = this.menuHost;
        switch (type) {
            case 0:
                // Fixed at two rows, header and current item, whatever the maps hold.
                return 2;
            case 1:
                return ((MenuPresenter) menuHost).currentItem.getIngredients().size();
            default:
                return ((MenuPresenter) menuHost).currentItem.getSizes().getModifierItems().size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        switch (this.viewType) {
            case 0:
                Object obj = this.context;
                // With an empty map every row falls back to the default view type.
                if (((HashMap) obj).size() > 0) {
                    Object item = position == 0 ? headerSentinel : ((MenuPresenter) this.menuHost).currentItem;

                    Class<?> superclass = item.getClass();

                    // Walk up the class hierarchy until a registered view type is found
                    while (superclass != Object.class) {
                        // Only superclasses are checked, not interfaces, and Object itself is
                        // never matched. For example, with only the item's parent class
                        // registered, the first check misses and the second returns that type.
                        if (((HashMap) obj).containsKey(superclass)) {
                            return (Integer) ((HashMap) obj).get(superclass);
                        }
                        superclass = superclass.getSuperclass();
                    }
                    // A chain with no registered class is a hard error naming the row's item.
                    throw new RuntimeException("Cannot resolve view type for (" + (position != 0 ? ((MenuPresenter) this.menuHost).currentItem : headerSentinel) + ")");
                }

                return super.getItemViewType(position);
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                ((BaseViewHolder) holder).bind(position == 0 ? headerSentinel : ((MenuPresenter) this.menuHost).currentItem);
                break;
            case 1:
                IngredientViewHolder ingredientViewHolder = (IngredientViewHolder) holder;
                MenuPresenter mp = (MenuPresenter) menuHost;
                ingredientViewHolder.bind((Ingredient) mp.currentItem.getIngredients().get(position));
                break;
            default:
                ((SizeViewHolder) holder).bindItem(0, ((MenuPresenter) menuHost).currentItem.getSizes(), position, (ModifierItem) ((MenuPresenter) menuHost).currentItem.getSizes().getModifierItems().get(position));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
            case 0:
                Object factories = this.factories;
                if (((HashMap<Integer, ViewHolderFactory>) factories).size() > 0) {
                    // A view type without a factory gives a null lookup and a
                    // NullPointerException.
                    return ((ViewHolderFactory) ((HashMap<Integer, ViewHolderFactory>) factories).get(type)).createViewHolder(parent);
                }
                throw new RuntimeException("onCreateViewHolder(ViewGroup, int) is not implemented.");

            case 1:
                View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_menu_item_ingredient, parent, false);
                IngredientViewHolder ingredientViewHolder = new IngredientViewHolder(inflate);
                ButterKnife.bind(ingredientViewHolder, inflate);
                ingredientViewHolder.context = ((Context) this.context);
                ingredientViewHolder.adapter = (AnalyticsLogger) this.factories;
                return ingredientViewHolder;

            default:
                View inflate2 = LayoutInflaterHelper.inflate(parent, R.layout.item_menu_item_size, parent, false);
                SizeViewHolder sizeViewHolder = new SizeViewHolder(inflate2);
                ButterKnife.bind(sizeViewHolder, inflate2);
                sizeViewHolder.context = (Context) this.context;
                // Fonts are set up before the presenter is assigned.
                sizeViewHolder.setupFonts();
                sizeViewHolder.presenter = (TaggedHandler) this.factories;
                return sizeViewHolder;
        }
    }
}
