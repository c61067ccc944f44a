package callbacks;

import com.quadadex.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;

/**
 * The item details card's answer to an ingredient row's checkbox: the ingredient takes the
 * checkbox's state and the current item's price is worked out again.
 */
public final class AnalyticsLogger {
    public final MenuItemDetailsViewHolder holder;

    public AnalyticsLogger(MenuItemDetailsViewHolder holder) {
        this.holder = holder;
    }

    public final void onIngredientChecked(boolean checked, Ingredient ingredient) {
        ingredient.getAttributes().setSelected(checked);
        this.holder.presenter.calculatePrice(this.holder.presenter.currentItem, -1);
    }
}
