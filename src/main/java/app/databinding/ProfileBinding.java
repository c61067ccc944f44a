/*
 * Holds ten final widget references for a profile-style layout, built by one of two constructors
 * that accept different widget sets. Several fields are typed View or ViewGroup so that both sets
 * fit, which means a field's concrete type depends on the constructor that was used. All fields
 * are final, so each constructor assigns every one of the ten.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tubb.smrv.SwipeMenuRecyclerView;

public final class ProfileBinding {
    public final MaterialButton actionButton;
    public final TextView captionLabel;
    public final ViewGroup container;
    public final MaterialCardView cardView;
    public final View footerView;
    public final View titleLabel;
    public final TextView subtitleLabel;
    public final LinearLayout infoRow;
    public final View itemList;
    public final View spacerView;

    /**
     * In the first variant, itemList is a RecyclerView, spacerView a TextView, footerView a
     * SwipeRefreshLayout and container a ConstraintLayout.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, MaterialButton materialButton, RecyclerView recyclerView, MaterialCardView materialCardView, ConstraintLayout constraintLayout2, TextView textView4, SwipeRefreshLayout swipeRefreshLayout) {
        this.infoRow = linearLayout;
        this.titleLabel = textView;
        this.subtitleLabel = textView2;
        this.captionLabel = textView3;
        this.actionButton = materialButton;
        this.itemList = recyclerView;
        this.cardView = materialCardView;
        this.container = constraintLayout2;
        this.spacerView = textView4;
        this.footerView = swipeRefreshLayout;
    }

    /**
     * In the second variant, itemList holds an AppCompatTextView, spacerView the
     * SwipeMenuRecyclerView, footerView an EditText and container a ShimmerFrameLayout. Casting
     * itemList to RecyclerView therefore fails for instances made here.
     */
    public ProfileBinding(ConstraintLayout constraintLayout, View view, AppCompatTextView appCompatTextView, MaterialButton materialButton, ShimmerFrameLayout shimmerFrameLayout, SwipeMenuRecyclerView swipeMenuRecyclerView, EditText editText, MaterialCardView materialCardView, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.titleLabel = view;
        this.subtitleLabel = appCompatTextView;
        this.actionButton = materialButton;
        this.container = shimmerFrameLayout;
        this.spacerView = swipeMenuRecyclerView;
        this.footerView = editText;
        this.cardView = materialCardView;
        this.infoRow = linearLayout;
        this.captionLabel = appCompatTextView2;
        this.itemList = appCompatTextView3;
    }
}
