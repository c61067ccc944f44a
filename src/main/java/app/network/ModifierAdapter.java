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
import app.holder.BaseHolder;
import modifierhandlers.ModifierItemHandler;
import app.dispatch6.ModifierFooterViewHolder;
import app.dispatch6.ModifierFragment;
import state.FragmentManagerState;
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

/**
 * One adapter for three lists, picked by kind. 0 is the current item's modifier groups, 1 is the
 * items of one modifier group, and 2 is a footer list of titles and icons. source, menuHost and
 * data hold different types in each kind.
 */
public final class ModifierAdapter extends RecyclerView.Adapter {
    public final int kind;
    public Object host;
    public final Object source;
    public final Object menuHost;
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

    /**
     * The icons array needs at least as many entries as titles, or binding a row past its end
     * throws ArrayIndexOutOfBoundsException.
     */
    public ModifierAdapter(ModifierFragment fragment, String[] titles, Drawable[] icons) {
        this.kind = 2;
        this.host = fragment;
        this.source = titles;
        // In kind 2, menuHost holds one subtitle slot per title. All slots start null, which hides
        // that subtitle when bound.
        this.menuHost = new String[titles.length];
        this.data = icons;
    }

    /**
     * Decides whether a footer row is shown. Without permission state every row is hidden.
     * Position 0 needs isRendererEnabled(13), position 1 needs both 30 and 29, and any other row
     * is always shown.
     */
    public boolean isPermissionGranted(int position) {
        boolean granted = false;
        ModifierFragment modifierFragment = (ModifierFragment) this.host;
        FragmentManagerState permissionState = modifierFragment.permissionState;
        if (permissionState == null) {
            return false;
        }
        if (position == 0) {
            return ((BaseHolder) permissionState).isRendererEnabled(13);
        }
        if (position != 1) {
            return true;
        }
        if (((BaseHolder) permissionState).isRendererEnabled(30)) {
            if (((BaseHolder) modifierFragment.permissionState).isRendererEnabled(29)) {
                granted = true;
            }
        }

        return granted;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((MenuPresenter) this.menuHost).currentItem.getModifierGroups().size();
            case 1:
                ModifierGroup modifierGroup = (ModifierGroup) this.data;

                // The count comes from the presenter, while binding indexes the group's own item
                // list. The count must not be larger than that list.
                return ((MenuPresenter) this.menuHost).countModifierItems(modifierGroup);

            default:
                return ((String[]) this.source).length;
        }
    }

    @Override
    public long getItemId(int position) {

        // Only kind 2 gives stable ids, equal to the position. The other kinds use the default,
        // RecyclerView.NO_ID.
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

                // The map needs a Boolean for every position. A missing entry unboxes null and
                // throws NullPointerException.
                boolean enabled = (Boolean) ((HashMap) serializable).get((Integer) position);
                MenuPresenter presenter = (MenuPresenter) this.menuHost;
                int freeModifiersCount = ((ModifierGroup) presenter.currentItem.getModifierGroups().get(position)).getAttributes().getFreeModifiersCount();

                // A group with zero free modifiers is always enabled. Otherwise the map's flag
                // decides.
                groupHolder.bindModifierGroup(position, (ModifierGroup) presenter.currentItem.getModifierGroups().get(position), freeModifiersCount == 0 || enabled);
                break;
            case 1:
                ModifierItemViewHolderNew itemHolder = (ModifierItemViewHolderNew) viewHolder;
                MenuPresenter menuPresenter = (MenuPresenter) this.menuHost;
                menuPresenter.getClass();

                ModifierGroup modifierGroup = (ModifierGroup) this.data;
                ModifierItem modifierItem = (ModifierItem) modifierGroup.getModifierItems().get(position);
                itemHolder.bindModifierItem(modifierGroup, modifierItem, position);
                break;
            default:
                ModifierFooterViewHolder footerHolder = (ModifierFooterViewHolder) viewHolder;
                String[] titles = (String[]) this.source;
                if (isPermissionGranted(position)) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Hidden rows get a zero size but
                    // keep their position.
                    footerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    footerHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                String title = titles[position];
                footerHolder.title.setText(title);
                String subtitle = ((String[]) this.menuHost)[position];
                if (subtitle == null) {
                    footerHolder.subtitle.setVisibility(8);
                } else {
                    footerHolder.subtitle.setText(subtitle);
                }
                Serializable icons = this.data;

                Drawable icon = ((Drawable[]) icons)[position];
                if (icon == null) {
                    footerHolder.icon.setVisibility(8);
                } else {
                    footerHolder.icon.setImageDrawable(icon);
                }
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
                modifierGroupViewHolder.context = ((Context) this.source);
                modifierGroupViewHolder.presenter = ((MenuMarker) this.menuHost);
                // host is set only by the kind 2 constructor. In kinds 0 and 1 it is whatever the
                // public field holds, null by default.
                modifierGroupViewHolder.listener = ((ModifierItemPresenterHelper) this.host);
                return modifierGroupViewHolder;
            case 1:
                View inflate2 = LayoutInflaterHelper.inflate(parent, R.layout.item_modifier_item, parent, false);
                ModifierItemViewHolderNew modifierItemViewHolder = new ModifierItemViewHolderNew(inflate2);
                ButterKnife.bind(modifierItemViewHolder, inflate2);
                modifierItemViewHolder.context = ((Context) this.source);
                modifierItemViewHolder.presenter = ((ModifierItemHandler) this.host);
                return modifierItemViewHolder;
            default:
                ModifierFragment modifierFragment = (ModifierFragment) this.host;
                // The footer view is inflated with the fragment's context instead of the parent's.
                View inflate3 = LayoutInflater.from(modifierFragment.getContext()).inflate(R.layout.drilldown, parent, false);
                return new ModifierFooterViewHolder(modifierFragment, inflate3);
        }
    }
}
