/*
 * Holds final references to forty members of a search screen, all passed to the constructor and
 * stored without lookup. They include a search field, a tag flow layout, three shimmer
 * placeholders and five lists. One member, sheetBinding, is a ModifierGroupDao rather than a
 * widget and is held alongside the views.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

import app.core.ModifierGroupDao;

public final class SearchScreenBinding {
    /**
     * Field order matches argument order only from resultList onward; the first five fields come
     * from arguments 2, 4, 1, 5 and 3.
     */
    public final MaterialButton actionButton;
    public final AppBarLayout appBar;
    public final RelativeLayout rootView;
    public final TextView titleLabel;
    public final FlowLayout tagFlowLayout;
    /**
     * resultList, historyList, listA, listB and listC are the five RecyclerViews, from arguments
     * 6, 21, 27, 35 and 40.
     */
    public final RecyclerView resultList;
    /**
     * The three ShimmerFrameLayouts come from arguments 7, 11 and 19.
     */
    public final ShimmerFrameLayout shimmerOne;
    public final NestedScrollView scrollArea;
    public final CoordinatorLayout coordinator;
    public final TextView headerLabel;
    public final ShimmerFrameLayout shimmerTwo;
    public final ImageView thumbImage;
    public final EditText searchField;
    public final FrameLayout frameContainer;
    /**
     * headerLayout and filterLayout are the 15th and 23rd arguments; both are RelativeLayouts,
     * like rootView.
     */
    public final RelativeLayout headerLayout;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout mainLayout;
    public final ImageView closeIcon;
    public final ShimmerFrameLayout shimmerThree;
    public final TextView emptyLabel;
    public final RecyclerView historyList;
    public final LinearLayout chipRow;
    public final RelativeLayout filterLayout;
    public final ConstraintLayout bottomBar;
    /**
     * sheetBinding is the 25th argument.
     */
    public final ModifierGroupDao sheetBinding;
    /**
     * closeButton and menuButton are both AppCompatImageButtons, arguments 26 and 31, while
     * closeIcon is a separate ImageView taken from the 18th argument.
     */
    public final AppCompatImageButton closeButton;
    public final RecyclerView listA;
    /**
     * labelA through labelH are TextViews interleaved with cards and lists: A is argument 28, B is
     * 30, C is 32 and D is 34, then E to H run from 36 to 39.
     */
    public final TextView labelA;
    public final MaterialCardView cardA;
    public final TextView labelB;
    public final AppCompatImageButton menuButton;
    public final TextView labelC;
    public final MaterialCardView cardB;
    public final TextView labelD;
    public final RecyclerView listB;
    public final TextView labelE;
    public final TextView labelF;
    public final TextView labelG;
    public final TextView labelH;
    public final RecyclerView listC;

    /**
     * With eleven TextView, five RecyclerView and three RelativeLayout parameters, same-typed
     * arguments are told apart only by position, so passing two of them in swapped order compiles
     * and silently mislabels them. The first argument, a RelativeLayout, becomes rootView.
     */
    public SearchScreenBinding(RelativeLayout relativeLayout, MaterialButton materialButton, FlowLayout flowLayout, AppBarLayout appBarLayout, TextView textView, RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout, NestedScrollView nestedScrollView, CoordinatorLayout coordinatorLayout, TextView textView2, ShimmerFrameLayout shimmerFrameLayout2, ImageView imageView, EditText editText, FrameLayout frameLayout, RelativeLayout relativeLayout2, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout3, TextView textView3, RecyclerView recyclerView2, LinearLayout linearLayout, RelativeLayout relativeLayout3, ConstraintLayout constraintLayout2, ModifierGroupDao modifierGroupDao, AppCompatImageButton appCompatImageButton, RecyclerView recyclerView3, TextView textView4, MaterialCardView materialCardView, TextView textView5, AppCompatImageButton appCompatImageButton2, TextView textView6, MaterialCardView materialCardView2, TextView textView7, RecyclerView recyclerView4, TextView textView8, TextView textView9, TextView textView10, TextView textView11, RecyclerView recyclerView5) {
        this.rootView = relativeLayout;
        this.actionButton = materialButton;
        this.tagFlowLayout = flowLayout;
        this.appBar = appBarLayout;
        this.titleLabel = textView;
        this.resultList = recyclerView;
        this.shimmerOne = shimmerFrameLayout;
        this.scrollArea = nestedScrollView;
        this.coordinator = coordinatorLayout;
        this.headerLabel = textView2;
        this.shimmerTwo = shimmerFrameLayout2;
        this.thumbImage = imageView;
        this.searchField = editText;
        this.frameContainer = frameLayout;
        this.headerLayout = relativeLayout2;
        this.backIcon = appCompatImageView;
        this.mainLayout = constraintLayout;
        this.closeIcon = imageView2;
        this.shimmerThree = shimmerFrameLayout3;
        this.emptyLabel = textView3;
        this.historyList = recyclerView2;
        this.chipRow = linearLayout;
        this.filterLayout = relativeLayout3;
        this.bottomBar = constraintLayout2;
        this.sheetBinding = modifierGroupDao;
        this.closeButton = appCompatImageButton;
        this.listA = recyclerView3;
        this.labelA = textView4;
        this.cardA = materialCardView;
        this.labelB = textView5;
        this.menuButton = appCompatImageButton2;
        this.labelC = textView6;
        this.cardB = materialCardView2;
        this.labelD = textView7;
        this.listB = recyclerView4;
        this.labelE = textView8;
        this.labelF = textView9;
        this.labelG = textView10;
        this.labelH = textView11;
        this.listC = recyclerView5;
    }
}
