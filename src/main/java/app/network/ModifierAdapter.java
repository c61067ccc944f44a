/*
 * Lists modifier data of the presenter's current menu item in one of two modes fixed by the
 * constructor. Mode 0 shows every modifier group, each enabled or not from a position-to-Boolean
 * map; mode 1 shows the items of a single modifier group. Both modes read the live current item
 * through the presenter. Both also cast the host field, which no constructor sets, to the listener
 * given to each holder, so host must be assigned before rows are created.
 */
package app.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.ui.handlers.ModifierItemPresenterHelper;
import app.callbacks.LayoutInflaterHelper;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.viewholders.ModifierGroupViewHolder;
import com.quadadex.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.io.Serializable;
import java.util.HashMap;

public final class ModifierAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the group list, 1 for a single group's items; it picks the branch in every override.
     */
    public final int kind;
    public Object host;
    public final Object source;
    public final Object menuHost;
    /**
     * A HashMap of row position to Boolean in mode 0, the shown ModifierGroup in mode 1.
     */
    public final Serializable data;

    public ModifierAdapter(FragmentActivity fragmentActivity, MenuMarker menuMarker, ModifierGroup modifierGroup) {
        this.kind = 1;
        this.source = fragmentActivity;
        this.menuHost = menuMarker;
        this.data = modifierGroup;
    }

    public ModifierAdapter(Context context, MenuMarker menuMarker, HashMap hashMap) {
        this.kind = 0;
        new HashMap<>();
        this.source = context;
        this.menuHost = menuMarker;
        this.data = hashMap;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((MenuPresenter) this.menuHost).currentItem.getModifierGroups().size();
            default:
                ModifierGroup modifierGroup = (ModifierGroup) this.data;

                // onBindViewHolder indexes the group's item list by position, so this count must
                // not exceed that list's size.
                return ((MenuPresenter) this.menuHost).countModifierItems(modifierGroup);

        }
    }

    @Override
    public long getItemId(int position) {

        if (this.kind != 2) {
            return super.getItemId(position);
        }
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind) {
            case 0:
                ModifierGroupViewHolder groupHolder = (ModifierGroupViewHolder) viewHolder;
                Serializable serializable = this.data;

                // Every shown position needs an entry; unboxing a missing one throws
                // NullPointerException.
                boolean enabled = (Boolean) ((HashMap) serializable).get((Integer) position);
                MenuPresenter presenter = (MenuPresenter) this.menuHost;
                int freeModifiersCount = ((ModifierGroup) presenter.currentItem.getModifierGroups().get(position)).getAttributes().getFreeModifiersCount();

                // A group with no free modifiers is always enabled; with a free count of 2 it
                // follows the map, so a false entry disables it.
                groupHolder.bindModifierGroup(position, (ModifierGroup) presenter.currentItem.getModifierGroups().get(position), freeModifiersCount == 0 || enabled);
                break;
            default:
                ModifierItemViewHolderNew itemHolder = (ModifierItemViewHolderNew) viewHolder;
                MenuPresenter menuPresenter = (MenuPresenter) this.menuHost;
                menuPresenter.getClass();

                ModifierGroup modifierGroup = (ModifierGroup) this.data;
                ModifierItem modifierItem = (ModifierItem) modifierGroup.getModifierItems().get(position);
                // The group's index in the current item is passed along, -1 when the group is not
                // one of them.
                itemHolder.bindModifierItem(modifierGroup, modifierItem, menuPresenter.currentItem.getModifierGroups().indexOf(modifierGroup));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_modifier_group, parent, false);
                ModifierGroupViewHolder modifierGroupViewHolder = new ModifierGroupViewHolder(inflate);
                ButterKnife.bind(modifierGroupViewHolder, inflate);
                // Both modes need the source to be a Context.
                modifierGroupViewHolder.context = ((Context) this.source);
                modifierGroupViewHolder.presenter = ((MenuMarker) this.menuHost);
                modifierGroupViewHolder.listener = ((ModifierItemPresenterHelper) this.host);
                return modifierGroupViewHolder;
            default:
                View inflate2 = LayoutInflaterHelper.inflate(parent, R.layout.item_modifier_item, parent, false);
                ModifierItemViewHolderNew modifierItemViewHolder = new ModifierItemViewHolderNew(inflate2);
                ButterKnife.bind(modifierItemViewHolder, inflate2);
                modifierItemViewHolder.context = ((Context) this.source);
                // Here the host, not the menu host, becomes the holder's presenter.
                modifierItemViewHolder.presenter = ((ModifierItemPresenterHelper) this.host);
                return modifierItemViewHolder;
        }
    }
}
