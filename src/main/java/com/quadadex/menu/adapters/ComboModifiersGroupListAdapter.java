/*
 * RecyclerView adapter for a combo's modifier groups. Each row shows a group header with its
 * selected count and selection hint, plus a nested ModifierAdapter list of the group's items.
 * Before a row binds, applyInitialVisibility checks the group's "selected" rules against the other
 * groups and writes the outcome into its VisibilityConfig, which onBindViewHolder reads to show or
 * collapse the row. Changes made in a nested list go to the MenuPresenter held in listener, and
 * then every row rebinds. The groups, listener and activity fields must be set before binding.
 */
package com.quadadex.menu.adapters;

import app.callbacks.LayoutInflaterHelper;

import app.tasks.MultiTask;

import app.network.ModifierAdapter;

import app.ui.handlers.ModifierItemPresenterHelper;

import validation.ImageUrlHelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;

import java.util.Iterator;
import java.util.List;

public final class ComboModifiersGroupListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of ModifierGroup. Besides supplying the rows, it is the pool searched when
     * visibility rules are resolved, so a rule target only counts if it is in this list.
     */
    public List groups;

    public com.quadadex.menu.MenuMarker listener;

    public Activity activity;

    public MultiTask selectionState;

    /**
     * Id of a modifier treated as selected even when no item in groups shows it. Both sides are
     * trimmed before comparing, and null turns this shortcut off.
     */
    public String selectedModifierId;

    /**
     * An item counts as selected when its attributes flag it or its quantity is above zero. A null
     * item or null attributes count as not selected.
     */
    public static boolean isItemSelected(ModifierItem modifierItem) {
        return modifierItem != null && modifierItem.getAttributes() != null && (modifierItem.getAttributes().isSelected() || modifierItem.getAttributes().getQuantity() > 0);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    // A group with "selected" rules is shown only when one of the targeted groups or modifiers is selected.
    public final void applyInitialVisibility(ModifierGroup group) {
        if (group == null || group.getAttributes() == null) {
            return;
        }
        VisibilityConfig config = group.getAttributes().getVisibilityConfig();
        if (config == null || config.getRules() == null || config.getRules().isEmpty()) {
            return;
        }
        // hasSelectionRule records whether any rule applied. shouldShow is an OR across all such
        // rules and is never reset once it is true.
        boolean hasSelectionRule = false;
        boolean shouldShow = false;
        for (VisibilityConfigRule rule : config.getRules()) {
            // Only rules whose targetIs equals "selected", ignoring case, take part. Other rules
            // are skipped and cannot show or hide the group here.
            if (rule == null || rule.getTargetType() == null || rule.getTargetIs() == null || !rule.getTargetIs().equalsIgnoreCase("selected")) {
                continue;
            }
            hasSelectionRule = true;
            // For a group target, the row is shown when any item in the group with that id is
            // selected. The group being evaluated is excluded even if it targets itself.
            if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                String targetGroupId = rule.getTargetId();
                if (targetGroupId != null && groups != null) {
                    for (Object obj : groups) {
                        ModifierGroup candidate = (ModifierGroup) obj;
                        if (candidate != null && candidate != group && targetGroupId.equals(candidate.getId()) && candidate.getModifierItems() != null) {
                            Iterator itemIterator = candidate.getModifierItems().iterator();
                            while (true) {
                                if (!itemIterator.hasNext()) {
                                    break;
                                } else if (isItemSelected((ModifierItem) itemIterator.next())) {
                                    shouldShow = true;
                                    break;
                                }
                            }
                            // Scanning stops once a match is found; the outer rule loop continues
                            // but cannot clear shouldShow.
                            if (shouldShow) {
                                break;
                            }
                        }
                    }
                }
            } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                String targetModifierId = rule.getTargetId();
                if (targetModifierId != null && groups != null) {
                    String normalizedTargetId = targetModifierId.trim();
                    // Target ids are trimmed, so " m1 " matches "m1". A target equal to
                    // selectedModifierId shows the group at once; otherwise every other group's
                    // items are scanned.
                    if (selectedModifierId == null || !normalizedTargetId.equals(selectedModifierId.trim())) {
                        for (Object obj : groups) {
                            ModifierGroup candidate = (ModifierGroup) obj;
                            if (candidate != null && candidate != group && candidate.getModifierItems() != null) {
                                for (Object itemObj : candidate.getModifierItems()) {
                                    ModifierItem item = (ModifierItem) itemObj;
                                    if (item == null || normalizedTargetId == null) {
                                        continue;
                                    }
                                    String itemId = item.getId() != null ? item.getId().trim() : null;
                                    String itemAttributesId = item.getAttributes() != null && item.getAttributes().getId() != null ? item.getAttributes().getId().trim() : null;
                                    // An item matches on either its own id or its attributes id,
                                    // each trimmed. A matching item that is not selected does not
                                    // stop the search.
                                    if (normalizedTargetId.equals(itemId) || normalizedTargetId.equals(itemAttributesId)) {
                                        if (isItemSelected(item)) {
                                            shouldShow = true;
                                            break;
                                        }
                                    }
                                }
                                if (shouldShow) {
                                    break;
                                }
                            }
                        }
                    } else {
                        shouldShow = true;
                    }
                }
            }
        }
        // Example: one "modifier" rule targets m1, and m1 has quantity 2 in another group, so the
        // value becomes the empty string, which the bind treats as visible. With quantity 0 and no
        // selected flag, the value becomes "hidden". Without any selection rule, the value is left
        // as it was.
        if (hasSelectionRule) {
            config.setInitialValue(shouldShow ? "" : "hidden");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ComboModifiersGroupListAdapter$ViewHolderData holder = (ComboModifiersGroupListAdapter$ViewHolderData) viewHolder;
        ModifierGroup modifierGroup = (ModifierGroup) groups.get(position);
        // The rules are rerun on every bind, so a row reflects selections made since it was last
        // shown. This writes into the group's own VisibilityConfig.
        applyInitialVisibility(modifierGroup);
        // Requires non-null attributes on every group.
        VisibilityConfig config = modifierGroup.getAttributes().getVisibilityConfig();
        com.quadadex.menu.MenuMarker menuMarker = this.listener;
        boolean hidden = false;
        // A missing config, a null value or any value other than "hidden" shows the header and
        // list. Only "hidden", in any letter case, collapses the row along with its count and
        // hint.
        if (config == null) {
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else if (config.getInitialValue() == null) {
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else if (config.getInitialValue() == null || config.getInitialValue().equalsIgnoreCase("hidden")) {
            holder.nameContainer.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.minimumMaximum.setVisibility(View.GONE);
            holder.select.setVisibility(View.GONE);
            hidden = true;
        } else {
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        }
        if (!hidden) {
            holder.name.setText(modifierGroup.getAttributes().getName());
            int min = modifierGroup.getAttributes().getMinimum();
            int max = modifierGroup.getAttributes().getMaximum();
            // A negative minimum hides the hint and leaves the count text unset.
            if (min < 0) {
                holder.select.setVisibility(View.GONE);
            } else {
                // listener must be a MenuPresenter. The count is the presenter's selected quantity
                // over the maximum, with localized digits, and right-to-left locales use a
                // backslash separator. Example: 2 selected of a maximum of 3 gives "2/3".
                if (LocaleHelper.getInstance().isRtl()) {
                    holder.minimumMaximum.setText("(x)\\(y)".replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(((MenuPresenter) menuMarker).countSelectedQuantity(modifierGroup)))).replace("(y)", ImageUrlHelper.localizeDigits(String.valueOf(max))));
                } else {
                    holder.minimumMaximum.setText("(x)/(y)".replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(((MenuPresenter) menuMarker).countSelectedQuantity(modifierGroup)))).replace("(y)", ImageUrlHelper.localizeDigits(String.valueOf(max))));
                }
                holder.minimumMaximum.setVisibility(View.VISIBLE);
                // Equal minimum and maximum show the exact-count hint; for example, min 2 and max
                // 2 fill the "select_atleast" text with 2. Otherwise a positive maximum shows the
                // up-to hint, and a maximum of zero or less hides the hint.
                if (max == min) {
                    holder.select.setText(AppPreferences.getInstance().translateOrDefault("select_atleast", "(Select (x))").replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(max))));
                    holder.select.setVisibility(View.VISIBLE);
                } else if (max > 0) {
                    holder.select.setText(AppPreferences.getInstance().translateOrDefault("select_up_to_x", "(Select up to (x))").replace("(x)", ImageUrlHelper.localizeDigits(String.valueOf(max))));
                    holder.select.setVisibility(View.VISIBLE);
                } else {
                    holder.select.setVisibility(View.GONE);
                }
            }
        }

        RecyclerView modifiersRecyclerView = holder.recyclerView;
        Activity activity = this.activity;
        // A new layout manager and ModifierAdapter are created on every bind, so the nested list
        // always shows the group now at this position. The activity must be a FragmentActivity.
        modifiersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ModifierAdapter adapter = new ModifierAdapter((FragmentActivity) activity, menuMarker, modifierGroup);
        // Both callbacks report this row's bound position to the presenter. They then call
        // notifyDataSetChanged, so every group rebinds and its counts and rule-based visibility
        // are recomputed against the new selection.
        adapter.host = new ModifierItemPresenterHelper() {
            @Override
            public void onModifierChanged(boolean isSelected, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
                ((MenuPresenter) menuMarker).changeModifierQuantity(isSelected, position, group, itemPosition, item);
                notifyDataSetChanged();
            }

            @Override
            public void onModifierRemoved(boolean isSelected, int groupPosition, ModifierGroup group, int itemPosition, ModifierItem item) {
                ((MenuPresenter) menuMarker).selectModifier(isSelected, position, group, itemPosition, item);
                notifyDataSetChanged();
            }
        };
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, and ButterKnife.bind fills the
        // holder's fields before the holder is returned.
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_micro_modifier_group_holder, parent, false);
        ComboModifiersGroupListAdapter$ViewHolderData viewHolder = new ComboModifiersGroupListAdapter$ViewHolderData(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }
}
