/*
 * Shows each component of a combo as a row with a title, a list of choice items and an optional
 * list of modifier groups for the chosen item. Binding a row builds a fresh item-list adapter and,
 * when the chosen item has modifier groups, a fresh nested modifier adapter, and records both in
 * maps keyed by row position. refreshNestedItems later reuses the recorded nested adapter to swap
 * in the groups of a newly chosen item without rebinding the row. Rows whose component has no
 * items are hidden and register nothing.
 */
package app.network;

import android.app.Activity;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quadadex.R;
import com.quadadex.menu.MenuMarker;
import com.quadadex.menu.adapters.ComboItemListAdapter;
import com.quadadex.menu.adapters.ComboModifiersGroupListAdapter;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import app.tasks.MultiTask;
import app.callbacks.LayoutInflaterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ComboComponentsAdapter extends RecyclerView.Adapter {
    /**
     * Passed to each item-list adapter; the nested modifier adapter gets the same activity.
     */
    public Activity activity;
    /**
     * Listener handed to both child adapters of every row.
     */
    public MenuMarker menuHost;
    /**
     * One entry per row; getItemCount reads it directly, so it must be set before the adapter is
     * attached.
     */
    public ArrayList<MenuItemComponents> components;
    // Keep track of adapters for all columns
    public HashMap<Integer, ComboItemListAdapter> holders;
    // Keep track of nestedAdapters for all columns (column index -> adapter)
    public HashMap<Integer, ComboModifiersGroupListAdapter> nestedAdapters;
    // Index of the selected item in the most recently bound column
    public int selectedIndex;

    // Returns the first selected item's index, 0 if none is selected, or -1 for a missing or empty list.
    public static int findSelectedIndex(List items) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        // The scan runs over a copy of the list, and its elements must be ComponentModifierItem or
        // the cast throws.
        ArrayList copy = new ArrayList<>(items);
        int indexOfFirst = -1;
        int size = copy.size();
        for (int index = 0; index < size; index++) {
            // The first selected element wins: for [false, true, true] the result is 1.
            if (((ComponentModifierItem) copy.get(index)).selected) {
                indexOfFirst = index;
                break;
            }
        }
        // A scan that finds nothing leaves -1, which is turned into 0 here; for [false, false] the
        // result is 0.
        return (indexOfFirst < 0 || indexOfFirst >= items.size()) ? 0 : indexOfFirst;
    }

    public final void refreshNestedItems(int column, int itemIndex, List list) {
        ComboModifiersGroupListAdapter comboModifiersGroupListAdapter;
        String id;
        HashMap<Integer, ComboModifiersGroupListAdapter> hashMap = this.nestedAdapters;
        // Does nothing unless onBindViewHolder registered a nested adapter for this column and the
        // list has items.
        if (hashMap.containsKey(Integer.valueOf(column)) && list != null && !list.isEmpty()) {
            // An out-of-range index falls back to the selected item: index 5 on a three-item list
            // whose item 2 is selected becomes 2.
            if (!(itemIndex >= 0 && itemIndex < list.size())) {
                itemIndex = findSelectedIndex(list);
            }
            if (itemIndex >= 0 && itemIndex < list.size()) {
                comboModifiersGroupListAdapter = hashMap.get(Integer.valueOf(column));
                ((ComponentModifierItem) list.get(itemIndex)).name.getValue(LocaleHelper.getInstance().getLanguage());
                List modifierGroups = ((ComponentModifierItem) list.get(itemIndex)).modifierGroups;
                id = ((ComponentModifierItem) list.get(itemIndex)).id;

                // The nested adapter is reused and only its groups and selected id change; a null
                // group list is stored as is and the loop below is skipped.
                comboModifiersGroupListAdapter.groups = modifierGroups;
                comboModifiersGroupListAdapter.selectedModifierId = id;

                if (modifierGroups != null) {
                    for (ModifierGroup modifierGroup : (List<ModifierGroup>) modifierGroups) {
                        // Each group gets its initial visibility before the redraw.
                        comboModifiersGroupListAdapter.applyInitialVisibility(modifierGroup);
                    }
                }
                comboModifiersGroupListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Counts hidden empty components too, so row positions match indexes into components.
        return this.components.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ComboComponentViewHolder comboComponentViewHolder = (ComboComponentViewHolder) holder;
        MenuItemComponents menuItemComponents = this.components.get(position);
        // Empty components return before any adapter or map is touched, so holders and
        // nestedAdapters keep whatever they held for this position.
        if (menuItemComponents.items.isEmpty()) {
            comboComponentViewHolder.container.setVisibility(View.GONE);
            return;
        }
        comboComponentViewHolder.container.setVisibility(View.VISIBLE);

        String localizedName = AppUtils.getLocalizedName(LocaleHelper.getInstance().getLanguage(), menuItemComponents.name);
        comboComponentViewHolder.title.setText(localizedName);
        ArrayList<ComponentModifierItem> items = menuItemComponents.items;

        MenuMarker menuMarker = this.menuHost;
        // A new item adapter is built on every bind and replaces the previous entry in holders for
        // this position.
        ComboItemListAdapter comboItemListAdapter = new ComboItemListAdapter();
        comboItemListAdapter.items = items;
        Activity activity = comboItemListAdapter.activity = this.activity;
        comboItemListAdapter.listener = menuMarker;
        // The row position is stored as columns, which ActionClickListener reads to find this
        // component in the combo.
        comboItemListAdapter.columns = position;
        this.holders.put(Integer.valueOf(position), comboItemListAdapter);
        RecyclerView recyclerView = comboComponentViewHolder.itemsList;
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so notifyItemChanged redraws rows without a cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(comboItemListAdapter);
        comboItemListAdapter.notifyDataSetChanged();

        int intValue = findSelectedIndex(menuItemComponents.items);
        // Overwritten on every bind, so after several rows bind it holds the chosen index of the
        // last one.
        this.selectedIndex = intValue;
        final RecyclerView recyclerView2 = comboComponentViewHolder.modifiersList;
        if (intValue != -1) {
            // The modifier list is shown only when the chosen item has a non-null, non-empty group
            // list.
            if (menuItemComponents.items.get(intValue).modifierGroups != null && !menuItemComponents.items.get(intValue).modifierGroups.isEmpty()) {
                menuItemComponents.items.get(this.selectedIndex).name.getValue(LocaleHelper.getInstance().getLanguage());
                ArrayList<ModifierGroup> modifierGroups = menuItemComponents.items.get(this.selectedIndex).modifierGroups;
                MenuMarker menuMarker2 = this.menuHost;
                int selected = this.selectedIndex;

                // The task captures this adapter, the row position and the component, and becomes
                // the nested adapter's selection state.
                MultiTask multiTask = new MultiTask(this, position, menuItemComponents, 4);
                String id = menuItemComponents.items.get(selected).id;

                final ComboModifiersGroupListAdapter comboModifiersGroupListAdapter = new ComboModifiersGroupListAdapter();
                comboModifiersGroupListAdapter.groups = modifierGroups;
                comboModifiersGroupListAdapter.activity = activity;
                comboModifiersGroupListAdapter.listener = menuMarker2;
                comboModifiersGroupListAdapter.selectionState = multiTask;
                comboModifiersGroupListAdapter.selectedModifierId = id;
                // Registered so refreshNestedItems can later reuse this adapter for the same
                // column.
                this.nestedAdapters.put(Integer.valueOf(position), comboModifiersGroupListAdapter);
                RecyclerView.ItemAnimator itemAnimator3 = recyclerView2.getItemAnimator();
                if (itemAnimator3 != null) {
                    ((SimpleItemAnimator) itemAnimator3).setSupportsChangeAnimations(false);
                }
                recyclerView2.setAdapter(comboModifiersGroupListAdapter);
                recyclerView2.setVisibility(View.VISIBLE);
                try {
                    // The layout manager's state is saved and restored around the redraw to keep
                    // the list's scroll position.
                    Parcelable savedState = recyclerView2.getLayoutManager().onSaveInstanceState();
                    comboModifiersGroupListAdapter.notifyDataSetChanged();
                    recyclerView2.getLayoutManager().onRestoreInstanceState(savedState);
                    return;
                } catch (Exception e) {
                    comboModifiersGroupListAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                    return;
                }
            }
            // A chosen item with null or empty groups hides the list; an earlier nested adapter
            // for this column stays in nestedAdapters.
            recyclerView2.setVisibility(View.GONE);
            return;
        }
        recyclerView2.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView adds the row itself.
        View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_combo_component, parent, false);
        ComboComponentViewHolder comboComponentViewHolder = new ComboComponentViewHolder(inflate);
        // Views are looked up once here so each bind only reads the holder's fields.
        comboComponentViewHolder.container = (LinearLayout) inflate.findViewById(R.id.combo_component_container);
        comboComponentViewHolder.title = (TextView) inflate.findViewById(R.id.component_title);
        comboComponentViewHolder.itemsList = (RecyclerView) inflate.findViewById(R.id.combo_components_list);
        comboComponentViewHolder.modifiersList = (RecyclerView) inflate.findViewById(R.id.modifiers_group_inner_list);
        return comboComponentViewHolder;
    }
}
