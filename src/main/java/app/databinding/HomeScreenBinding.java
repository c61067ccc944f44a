/*
 * Holds final references to fifty-seven members of a home screen, all passed to the constructor at
 * once and stored without lookup or checks. Most are Android widgets such as cards, labels, lists,
 * buttons and Lottie animations. Two of them, stateHolder and sheetModel, are a BindingHolder and
 * a MenuItemRepository that the caller supplies alongside the views. Each constructor argument is
 * assigned to exactly one field, so the argument list and the field set have to change together.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.MenuItemRepository;

import holders.BindingHolder;

public final class HomeScreenBinding {
    /**
     * avatarImage and profileImage are both CircleImageViews, filled from the 7th and 25th
     * arguments; their declaration order here does not match the argument order.
     */
    public final CircleImageView avatarImage;
    public final LinearLayout infoRow;
    public final TextView nameLabel;
    public final TextView priceLabel;
    public final AppCompatTextView headerLabel;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleLabel;
    /**
     * stateHolder comes from the 4th argument, between the title label and the first list.
     */
    public final BindingHolder stateHolder;
    public final RecyclerView itemList;
    /**
     * The five CardView fields, primaryCard, secondaryCard, detailCard, accentCard and
     * accentCardB, come from arguments 8, 11, 32, 51 and 57 respectively.
     */
    public final CardView primaryCard;
    public final CardView secondaryCard;
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatTextView captionLabel;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView footerLabel;
    /**
     * The two LottieAnimationViews are animationView, the 17th argument, and spinnerAnimation, the
     * 54th.
     */
    public final LottieAnimationView animationView;
    public final LinearLayout actionRow;
    public final AppCompatTextView hintLabel;
    public final AppCompatTextView counterLabel;
    /**
     * primaryButton comes from argument 21 and secondaryButton from argument 37; both are
     * MaterialButtons, so only their position keeps them apart.
     */
    public final MaterialButton primaryButton;
    public final FrameLayout overlayFrame;
    public final AppCompatTextView badgeLabel;
    public final ConstraintLayout bottomLayout;
    public final CircleImageView profileImage;
    public final TextView statusLabelA;
    public final TextView statusLabelB;
    public final LinearLayout detailRow;
    public final TextView detailLabelA;
    public final TextView detailLabelB;
    /**
     * inputField is a plain EditText taken from the 31st argument.
     */
    public final EditText inputField;
    public final CardView detailCard;
    public final AppCompatTextView detailLabelC;
    public final TextView detailLabelD;
    public final TextView detailLabelE;
    public final AppCompatTextView detailLabelF;
    public final MaterialButton secondaryButton;
    public final TextView detailLabelG;
    /**
     * sheetModel comes from the 39th argument.
     */
    public final MenuItemRepository sheetModel;
    public final FrameLayout frameOverlay;
    public final ImageView iconImage;
    /**
     * gridListA and gridListB come from the adjacent 42nd and 43rd arguments, while itemList is
     * the 5th.
     */
    public final RecyclerView gridListA;
    public final RecyclerView gridListB;
    /**
     * chipLabelA through chipLabelG take arguments 44 to 50 in order.
     */
    public final AppCompatTextView chipLabelA;
    public final AppCompatTextView chipLabelB;
    public final AppCompatTextView chipLabelC;
    public final AppCompatTextView chipLabelD;
    public final AppCompatTextView chipLabelE;
    public final AppCompatTextView chipLabelF;
    public final AppCompatTextView chipLabelG;
    public final CardView accentCard;
    public final AppCompatTextView accentLabelA;
    public final AppCompatTextView accentLabelB;
    public final LottieAnimationView spinnerAnimation;
    public final AppCompatTextView accentLabelC;
    public final AppCompatTextView accentLabelD;
    public final CardView accentCardB;

    /**
     * With twenty AppCompatTextView, nine TextView and five CardView parameters, only position
     * tells same-typed arguments apart, and a swap compiles but binds the wrong widget. Example:
     * the first argument becomes headerLabel and the third becomes titleLabel, and both are
     * AppCompatTextViews.
     */
    public HomeScreenBinding(AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, BindingHolder bindingHolder, RecyclerView recyclerView, TextView textView, CircleImageView circleImageView, CardView cardView, LinearLayout linearLayout, TextView textView2, CardView cardView2, View view, View view2, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView4, LottieAnimationView lottieAnimationView, LinearLayout linearLayout2, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, MaterialButton materialButton, FrameLayout frameLayout, AppCompatTextView appCompatTextView7, ConstraintLayout constraintLayout3, CircleImageView circleImageView2, TextView textView3, TextView textView4, LinearLayout linearLayout3, TextView textView5, TextView textView6, EditText editText, CardView cardView3, AppCompatTextView appCompatTextView8, TextView textView7, TextView textView8, AppCompatTextView appCompatTextView9, MaterialButton materialButton2, TextView textView9, MenuItemRepository menuItemRepository, FrameLayout frameLayout2, ImageView imageView, RecyclerView recyclerView2, RecyclerView recyclerView3, AppCompatTextView appCompatTextView10, AppCompatTextView appCompatTextView11, AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13, AppCompatTextView appCompatTextView14, AppCompatTextView appCompatTextView15, AppCompatTextView appCompatTextView16, CardView cardView4, AppCompatTextView appCompatTextView17, AppCompatTextView appCompatTextView18, LottieAnimationView lottieAnimationView2, AppCompatTextView appCompatTextView19, AppCompatTextView appCompatTextView20, CardView cardView5) {
        // Assignments follow argument order rather than field declaration order, which is why
        // avatarImage is set seventh even though it is declared first.
        this.headerLabel = appCompatTextView;
        this.rootLayout = constraintLayout;
        this.titleLabel = appCompatTextView2;
        this.stateHolder = bindingHolder;
        this.itemList = recyclerView;
        this.nameLabel = textView;
        this.avatarImage = circleImageView;
        this.primaryCard = cardView;
        this.infoRow = linearLayout;
        this.priceLabel = textView2;
        this.secondaryCard = cardView2;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.captionLabel = appCompatTextView3;
        this.contentLayout = constraintLayout2;
        this.footerLabel = appCompatTextView4;
        this.animationView = lottieAnimationView;
        this.actionRow = linearLayout2;
        this.hintLabel = appCompatTextView5;
        this.counterLabel = appCompatTextView6;
        this.primaryButton = materialButton;
        this.overlayFrame = frameLayout;
        this.badgeLabel = appCompatTextView7;
        this.bottomLayout = constraintLayout3;
        this.profileImage = circleImageView2;
        this.statusLabelA = textView3;
        this.statusLabelB = textView4;
        this.detailRow = linearLayout3;
        this.detailLabelA = textView5;
        this.detailLabelB = textView6;
        this.inputField = editText;
        this.detailCard = cardView3;
        this.detailLabelC = appCompatTextView8;
        this.detailLabelD = textView7;
        this.detailLabelE = textView8;
        this.detailLabelF = appCompatTextView9;
        this.secondaryButton = materialButton2;
        this.detailLabelG = textView9;
        this.sheetModel = menuItemRepository;
        this.frameOverlay = frameLayout2;
        this.iconImage = imageView;
        this.gridListA = recyclerView2;
        this.gridListB = recyclerView3;
        this.chipLabelA = appCompatTextView10;
        this.chipLabelB = appCompatTextView11;
        this.chipLabelC = appCompatTextView12;
        this.chipLabelD = appCompatTextView13;
        this.chipLabelE = appCompatTextView14;
        this.chipLabelF = appCompatTextView15;
        this.chipLabelG = appCompatTextView16;
        this.accentCard = cardView4;
        this.accentLabelA = appCompatTextView17;
        this.accentLabelB = appCompatTextView18;
        this.spinnerAnimation = lottieAnimationView2;
        this.accentLabelC = appCompatTextView19;
        this.accentLabelD = appCompatTextView20;
        this.accentCardB = cardView5;
    }
}
