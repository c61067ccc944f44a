/*
 * Holds final references to thirty-five widgets of a detail screen. They include an app bar with a
 * collapsing toolbar, a pager with a dot indicator and tabs, two lists and five shimmer
 * placeholders. The constructor only copies its arguments into fields and does no lookup or
 * validation, so whatever the caller passes, null included, is stored as given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quadadex.menu.widgets.CenteringTabLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

public final class DetailScreenBinding {
    public final AppBarLayout appBar;
    public final AppCompatEditText inputField;
    public final CollapsingToolbarLayout collapsingBar;
    public final ConstraintLayout contentLayout;
    /**
     * Four fields, topDivider, separatorView, overlayViewA and overlayViewB, are typed plain View,
     * so any widget can be supplied for them.
     */
    public final View topDivider;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView subtitleLabel;
    public final FrameLayout frameA;
    public final CardView cardA;
    public final FrameLayout frameB;
    public final CardView cardB;
    public final AppCompatImageView iconView;
    public final TextView nameLabel;
    public final StrokeDotsIndicator dotsIndicator;
    public final View separatorView;
    public final RelativeLayout headerLayout;
    public final RecyclerView listA;
    public final RecyclerView listB;
    /**
     * shimmerA to shimmerE take the five ShimmerFrameLayout arguments in sequence, the 19th to the
     * 23rd.
     */
    public final ShimmerFrameLayout shimmerA;
    public final ShimmerFrameLayout shimmerB;
    public final ShimmerFrameLayout shimmerC;
    public final ShimmerFrameLayout shimmerD;
    public final ShimmerFrameLayout shimmerE;
    public final AppCompatTextView captionLabel;
    public final ConstraintLayout bodyLayout;
    public final LinearLayout infoRow;
    public final AppCompatTextView infoLabel;
    public final AppCompatTextView subLabel;
    public final ViewPager2 pager;
    public final View overlayViewA;
    public final View overlayViewB;
    public final CenteringTabLayout tabLayout;
    public final ConstraintLayout footerLayout;
    public final AppCompatTextView footerLabel;
    public final FrameLayout footerFrame;

    /**
     * Arguments are positional, and their order differs from the field order. For example, the
     * 29th argument, the AppCompatEditText, becomes inputField, and the 15th becomes
     * collapsingBar. Many arguments share a type, among them six AppCompatTextViews, five
     * ShimmerFrameLayouts and four plain Views, so swapping two of the same type still compiles
     * but binds the wrong widget.
     */
    public DetailScreenBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, FrameLayout frameLayout, ConstraintLayout constraintLayout2, CardView cardView, FrameLayout frameLayout2, CardView cardView2, AppCompatImageView appCompatImageView, TextView textView, StrokeDotsIndicator strokeDotsIndicator, View view2, CollapsingToolbarLayout collapsingToolbarLayout, RelativeLayout relativeLayout, RecyclerView recyclerView, RecyclerView recyclerView2, ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2, ShimmerFrameLayout shimmerFrameLayout3, ShimmerFrameLayout shimmerFrameLayout4, ShimmerFrameLayout shimmerFrameLayout5, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout3, LinearLayout linearLayout, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatEditText appCompatEditText, ViewPager2 viewPager2, View view3, View view4, CenteringTabLayout centeringTabLayout, ConstraintLayout constraintLayout4, AppCompatTextView appCompatTextView6, FrameLayout frameLayout3) {
        this.appBar = appBarLayout;
        this.topDivider = view;
        this.titleLabel = appCompatTextView;
        this.subtitleLabel = appCompatTextView2;
        this.frameA = frameLayout;
        // contentLayout comes from the seventh argument, not from the first ConstraintLayout
        // argument.
        this.contentLayout = constraintLayout2;
        this.cardA = cardView;
        this.frameB = frameLayout2;
        this.cardB = cardView2;
        this.iconView = appCompatImageView;
        this.nameLabel = textView;
        this.dotsIndicator = strokeDotsIndicator;
        this.separatorView = view2;
        // collapsingBar is declared third but is supplied as the fifteenth argument, after the dot
        // indicator and the separator view.
        this.collapsingBar = collapsingToolbarLayout;
        this.headerLayout = relativeLayout;
        this.listA = recyclerView;
        this.listB = recyclerView2;
        this.shimmerA = shimmerFrameLayout;
        this.shimmerB = shimmerFrameLayout2;
        this.shimmerC = shimmerFrameLayout3;
        this.shimmerD = shimmerFrameLayout4;
        this.shimmerE = shimmerFrameLayout5;
        this.captionLabel = appCompatTextView3;
        this.bodyLayout = constraintLayout3;
        this.infoRow = linearLayout;
        this.infoLabel = appCompatTextView4;
        this.subLabel = appCompatTextView5;
        this.inputField = appCompatEditText;
        this.pager = viewPager2;
        this.overlayViewA = view3;
        this.overlayViewB = view4;
        this.tabLayout = centeringTabLayout;
        this.footerLayout = constraintLayout4;
        this.footerLabel = appCompatTextView6;
        this.footerFrame = frameLayout3;
    }
}
