/*
 * Maps layout keys to data-binding objects for three layouts. A static table turns the integer key
 * into a case number from 1 to 3. The view's tag is then checked against the layout name that case
 * expects, and the matching binding class is built from the views that mapBindings collects,
 * stored on its root view and invalidated. collectDependencies names three further mappers from
 * other modules, and the View[] overload only validates and never builds a binding.
 */
package com.quadadex.rewards;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import i6.BottomSheetDialogRedeemRewardBinding;
import i6.FragmentRewardsBinding;
import i6.ItemRewardsBinding;

import java.util.ArrayList;
import java.util.List;

import app.handlers.IncludedViewBinding;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key-to-case table, filled once in the static block; SparseIntArray.get returns 0 for an
     * absent key, and getDataBinder treats that as unknown.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 3 matches the three entries; following the switch below, case 1 expects the
        // bottom_sheet_dialog_redeem_reward tag, case 2 fragment_rewards and case 3 item_rewards.
        final SparseIntArray sparseIntArray = layoutIds = new SparseIntArray(3);
        sparseIntArray.put(2131558510, 1);
        sparseIntArray.put(2131558650, 2);
        sparseIntArray.put(2131558780, 3);
    }

    @Override
    public final List collectDependencies() {
        final ArrayList list = new ArrayList(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.quadadex.common.DataBinderMapperImpl());
        list.add(new com.quadadex.utils.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, final View view, final int n) {
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        // A key outside the table yields 0, so it returns null before the tag is read; a known key
        // on a view with no tag throws instead.
        if (value <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag != null) {
            // The tag must equal the exact name for the matched case, or IllegalArgumentException
            // reports the tag received; default is reached only for a value above 3, which the
            // table never holds.
            switch (value) {
                default: {
                    return null;
                }
                case 3: {
                    if ("layout/item_rewards_0".equals(tag)) {
                        // mapBindings fills 11 slots, indexes 0 to 10, using the id list on
                        // ItemRewardsBinding; each slot is cast to the type the constructor
                        // expects, so moving a view in the layout means updating these indexes and
                        // casts.
                        final Object[] views = ViewDataBinding.mapBindings(view, 11, null, ItemRewardsBinding.viewsWithIds);
                        final ConstraintLayout layout = (ConstraintLayout) views[0];
                        final MaterialCardView card1 = (MaterialCardView) views[1];
                        final Group group10 = (Group) views[10];
                        final Group group7 = (Group) views[7];
                        final ImageView image3 = (ImageView) views[3];
                        final ImageView image4 = (ImageView) views[4];
                        final ImageView image2 = (ImageView) views[2];
                        final ImageView image5 = (ImageView) views[5];
                        final TextView text9 = (TextView) views[9];
                        final TextView text8 = (TextView) views[8];
                        final TextView text6 = (TextView) views[6];
                        final ItemRewardsBinding binding = new ItemRewardsBinding(null, view, layout, group7, image3,
                                image2, text9, text8, text6);
                        // -1L sets every bit of the flag word, so all flags start set.
                        binding.dirtyFlags = -1L;
                        // Clears the tag on the binding's root layout once the match is made.
                        binding.rootLayout.setTag(null);
                        // tag id under which the binding is stored on its root view
                        view.setTag(2131362425, binding);
                        // Requests a full rebind now that the binding is built and stored on the
                        // view.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_rewards is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/fragment_rewards_0".equals(tag)) {
                        // 17 slots here; slots 2 to 4 hold included views, each bound through
                        // IncludedViewBinding only when mapBindings filled its slot, since an
                        // empty slot stays null.
                        final Object[] views = ViewDataBinding.mapBindings(view, 17, null, FragmentRewardsBinding.viewsWithIds);
                        final View view11 = (View) views[11];
                        final ConstraintLayout layout = (ConstraintLayout) views[0];
                        final MaterialCardView card5 = (MaterialCardView) views[5];
                        final Group group = (Group) views[16];
                        final ImageView image6 = (ImageView) views[6];
                        final Object include2 = views[2];
                        if (include2 != null) {
                            IncludedViewBinding.bind((View) include2);
                        }
                        final Object include3 = views[3];
                        if (include3 != null) {
                            IncludedViewBinding.bind((View) include3);
                        }
                        final Object include4 = views[4];
                        if (include4 != null) {
                            IncludedViewBinding.bind((View) include4);
                        }
                        final RecyclerView recycler = (RecyclerView) views[15];
                        final TextView text13 = (TextView) views[13];
                        final TextView text12 = (TextView) views[12];
                        final TextView text14 = (TextView) views[14];
                        final TextView text7 = (TextView) views[7];
                        final TextView text9 = (TextView) views[9];
                        final TextView text10 = (TextView) views[10];
                        final TextView text8 = (TextView) views[8];
                        final FragmentRewardsBinding binding = new FragmentRewardsBinding(null, view, layout, group,
                                image6, recycler, text13, text12, text14, text7, text9, text10, text8);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        ((ConstraintLayout) views[1]).setTag(null);
                        // Unlike the other two cases, the binding is attached through setRootTag
                        // rather than setTag with an explicit id.
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
                }
                case 1: {
                    if ("layout/bottom_sheet_dialog_redeem_reward_0".equals(tag)) {
                        // 11 slots again; slot 10 holds the MaterialButton, which goes first in
                        // the constructor's view arguments.
                        final Object[] views = ViewDataBinding.mapBindings(view, 11, null,
                                BottomSheetDialogRedeemRewardBinding.viewsWithIds);
                        final MaterialButton button = (MaterialButton) views[10];
                        final ConstraintLayout layout = (ConstraintLayout) views[0];
                        final ImageView image2 = (ImageView) views[2];
                        final ImageView image5 = (ImageView) views[5];
                        final ImageView image1 = (ImageView) views[1];
                        final TextView text9 = (TextView) views[9];
                        final TextView text8 = (TextView) views[8];
                        final TextView text3 = (TextView) views[3];
                        final TextView text7 = (TextView) views[7];
                        final TextView text4 = (TextView) views[4];
                        final TextView text6 = (TextView) views[6];
                        final BottomSheetDialogRedeemRewardBinding binding = new BottomSheetDialogRedeemRewardBinding(
                                null, view, button, layout, image2, image5, text9, text8, text3, text7, text4, text6);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // tag id under which the binding is stored on its root view
                        view.setTag(2131362425, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_dialog_redeem_reward is invalid. Received: " + tag);
                }
            }
        }
        else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, final int n) {
        // Only the first view's tag is checked, and only for a known key; an empty array or an
        // unknown key skips the check.
        if (views.length != 0) {
            if (DataBinderMapperImpl.layoutIds.get(n) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            views = null;
        }
        else {
            views = null;
        }
        // Every path reaches here with views set to null, so this overload returns null whenever
        // it does not throw.
        return (ViewDataBinding)views;
    }
}
