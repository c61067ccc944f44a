/*
 * Holds fifteen view references for a content layout and can build them from an inflated view
 * tree. The static bind method looks up each required child by resource ID, stops at the first one
 * that is missing and reports it by name; when all are found it calls the first constructor. The
 * other two constructors take ready-made widgets of different types and store them in the same
 * fields. The declared field types are broad enough to hold every variant, so a caller has to know
 * which constructor made an instance before casting a field to a narrower widget type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadadex.common.views.SlantedTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import viewutils.ViewFinder;

public final class ContentBinding {
    /**
     * Every field is final, so each of the three constructors must assign all fifteen; a new field
     * has to be assigned in every constructor or the class will not compile.
     */
    public final ViewGroup container;
    public final AppCompatButton actionButton;
    /**
     * root holds the bound ConstraintLayout when built through bind, but the second MaterialButton
     * argument when built by the third constructor, so it is not always a layout.
     */
    public final View root;
    public final View topView;
    public final View middleView;
    public final FrameLayout frame;
    public final ViewGroup group;
    public final View leadingView;
    public final View trailingView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final View accessoryView;

    /**
     * Parameters are positional and several share a type, so swapping two of the TextView
     * arguments still compiles but attaches each label to the wrong field.
     */
    public ContentBinding(ConstraintLayout constraintLayout, MaterialCardView materialCardView, MaterialButton materialButton, TextView textView, LinearLayout linearLayout, ConstraintLayout constraintLayout2, MaterialCardView materialCardView2, MaterialCardView materialCardView3, View view, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.root = constraintLayout;
        this.topView = materialCardView;
        this.actionButton = materialButton;
        this.leadingView = textView;
        this.middleView = linearLayout;
        this.container = constraintLayout2;
        this.frame = materialCardView2;
        this.group = materialCardView3;
        this.accessoryView = view;
        this.trailingView = textView2;
        this.firstLabel = textView3;
        this.secondLabel = textView4;
        this.thirdLabel = textView5;
        this.fourthLabel = textView6;
        this.fifthLabel = textView7;
    }

    /**
     * Resolves children in a fixed order, each lookup nested inside the success of the previous
     * one. id is updated before every lookup, so when any lookup returns null, id still names the
     * view that was missing as control falls out of the nesting. Example: if 2131362042 is found
     * but ViewFinder returns null for 2131362095, the method throws with the resource name of
     * 2131362095.
     */
    public static ContentBinding bind(View view) {
        int id = 2131362042;
        // A child that is found but has a different widget type fails this cast with
        // ClassCastException instead of producing the missing-view message.
        MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChild(2131362042, view);
        if (materialCardView != null) {
            id = 2131362095;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findChild(2131362095, view);
            if (materialButton != null) {
                id = 2131362099;
                TextView textView = (TextView) ViewFinder.findChild(2131362099, view);
                if (textView != null) {
                    id = 2131362100;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(2131362100, view);
                    if (linearLayout != null) {
                        // The passed view itself is cast here, only after the first four children
                        // have been found; a root that is not a ConstraintLayout throws
                        // ClassCastException rather than the missing-view exception.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = 2131362406;
                        MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findChild(2131362406, view);
                        if (materialCardView2 != null) {
                            id = 2131362407;
                            MaterialCardView materialCardView3 = (MaterialCardView) ViewFinder.findChild(2131362407, view);
                            if (materialCardView3 != null) {
                                id = 2131363923;
                                View accessory = ViewFinder.findChild(2131363923, view);
                                if (accessory != null) {
                                    id = 2131364101;
                                    // This child is only checked for presence and its reference is
                                    // not passed on, yet if it is absent the bind still fails.
                                    if (((ConstraintLayout) ViewFinder.findChild(2131364101, view)) != null) {
                                        id = 2131364233;
                                        TextView textView2 = (TextView) ViewFinder.findChild(2131364233, view);
                                        if (textView2 != null) {
                                            id = 2131364250;
                                            TextView textView3 = (TextView) ViewFinder.findChild(2131364250, view);
                                            if (textView3 != null) {
                                                id = 2131364251;
                                                TextView textView4 = (TextView) ViewFinder.findChild(2131364251, view);
                                                if (textView4 != null) {
                                                    id = 2131364281;
                                                    TextView textView5 = (TextView) ViewFinder.findChild(2131364281, view);
                                                    if (textView5 != null) {
                                                        id = 2131364282;
                                                        TextView textView6 = (TextView) ViewFinder.findChild(2131364282, view);
                                                        if (textView6 != null) {
                                                            id = 2131364283;
                                                            TextView textView7 = (TextView) ViewFinder.findChild(2131364283, view);
                                                            if (textView7 != null) {
                                                                // The bound view is passed as both the first and the
                                                                // fifth argument, so root and container end up as
                                                                // the same object.
                                                                return new ContentBinding(constraintLayout, materialCardView, materialButton, textView, linearLayout, constraintLayout, materialCardView2, materialCardView3, accessory, textView2, textView3, textView4, textView5, textView6, textView7);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last tried id into
        // its resource name, and that call throws Resources.NotFoundException if the id is unknown
        // to the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying the resource name, so
        // callers can tell it apart from other null dereferences only by the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * In this layout variant a CardView is the container and the ConstraintLayout is root, both
     * flanking views are AppCompatImageViews and the accessory is a SlantedTextView. Code reading
     * these fields must not assume the TextView types that bind supplies.
     */
    public ContentBinding(CardView cardView, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, MaterialCardView materialCardView, ImageView imageView, FrameLayout frameLayout, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, SlantedTextView slantedTextView) {
        this.container = cardView;
        this.actionButton = appCompatButton;
        this.root = constraintLayout;
        this.topView = materialCardView;
        this.middleView = imageView;
        this.frame = frameLayout;
        this.group = relativeLayout;
        this.leadingView = appCompatImageView;
        this.trailingView = appCompatImageView2;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
        this.thirdLabel = appCompatTextView3;
        this.fourthLabel = appCompatTextView4;
        this.fifthLabel = appCompatTextView5;
        this.accessoryView = slantedTextView;
    }

    /**
     * In this layout variant root receives the second MaterialButton, topView and middleView are
     * EditTexts, the three frames are CardViews and the accessory is an AppCompatSpinner.
     */
    public ContentBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, EditText editText, CardView cardView, TextView textView, TextView textView2, CardView cardView2, MaterialButton materialButton2, TextView textView3, EditText editText2, CardView cardView3, TextView textView4, TextView textView5, AppCompatSpinner appCompatSpinner, TextView textView6, TextView textView7) {
        this.actionButton = materialButton;
        this.topView = editText;
        this.container = cardView;
        this.leadingView = textView;
        this.trailingView = textView2;
        this.frame = cardView2;
        this.root = materialButton2;
        this.firstLabel = textView3;
        this.middleView = editText2;
        this.group = cardView3;
        this.secondLabel = textView4;
        this.thirdLabel = textView5;
        this.accessoryView = appCompatSpinner;
        this.fourthLabel = textView6;
        this.fifthLabel = textView7;
    }
}
