package androidx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import app.databinding.EmojiItemAltBindingImpl;
import app.databinding.EmojiItemBindingImpl;

import com.quadadex.R;

import databinding.MenuFragmentBinding;
import databinding.SearchMenuFragmentBinding;

/**
 * The app's data-binder mapper, which DataBindingUtil looks up by this name: it builds the binding
 * of each data-bound layout the app inflates through DataBindingUtil (the menu list and the menu
 * search of fragments.BaseFragment's screens, the country sheets' emoji rows, the reward objectives' rows,
 * the rewards screen and its rows);
 * other layouts go to
 * the home module's mapper (null when it doesn't know them either).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** The home module's mapper: the menu home, its rows and the order-type chooser. */
    private static final DataBinderMapper HOME = new com.quadadex.home.DataBinderMapperImpl();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.layout_fragment_menu) {
            return new MenuFragmentBinding(view);
        }
        if (layoutId == R.layout.layout_fragment_menu_search) {
            return new SearchMenuFragmentBinding(view);
        }
        if (layoutId == R.layout.emoji_item) {
            return new EmojiItemBindingImpl(view, (ImageView) view.findViewById(R.id.emojiItemAltView3),
                    (RelativeLayout) view.findViewById(R.id.emojiItemView), (TextView) view.findViewById(R.id.emojiItemAltView),
                    (EmojiTextView) view.findViewWithTag("binding_4"), null);
        }
        if (layoutId == R.layout.emoji_item_alt) {
            return new EmojiItemAltBindingImpl(view, (ImageView) view.findViewById(R.id.emojiItemAltView3),
                    (RelativeLayout) view.findViewById(R.id.emojiItemAltView2), (TextView) view.findViewById(R.id.emojiItemAltView),
                    (EmojiTextView) view.findViewWithTag("binding_4"), null);
        }
        if (layoutId == R.layout.reward_objective) {
            return new app.databinding.RewardObjectiveBindingImpl(null, view, (com.google.android.material.card.MaterialCardView) view,
                    (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.menuItemBottomButtons),
                    (TextView) view.findViewWithTag("binding_1"), (TextView) view.findViewById(R.id.tvPoints_rewardObjective));
        }
        if (layoutId == R.layout.rewards) {
            return new rewardsbinding.RewardsBinding(view);
        }
        if (layoutId == R.layout.reward_item) {
            return new rewards.RewardItemBinding(view);
        }
        return HOME.getDataBinder(bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(bindingComponent, views[0], layoutId) : null;
    }
}
