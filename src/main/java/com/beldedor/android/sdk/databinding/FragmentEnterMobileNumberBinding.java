/*
 * Gives typed access to the views of the fragment_enter_mobile_number layout. inflate builds the
 * tree and passes its root to bind, which can also be called on a tree inflated elsewhere. bind
 * finds each required child by its SdkResources.id value and either returns a binding whose child
 * fields are all non-null or throws. getRoot and getRootView return the same root FrameLayout.
 */
package com.beldedor.android.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beldedor.android.sdk.SdkResources;
import com.beldedor.android.sdk.core.customviews.button.BeldedorButton;

public final class FragmentEnterMobileNumberBinding {
    /**
     * Not looked up among the children: bind stores the root view here, so this is the same object
     * as rootView.
     */
    public final FrameLayout enterMobileFragmentContainer;
    public final LinearLayout enterMobileFragmentContent;
    public final EditText etMobileNumberInput;
    public final FrameLayout flButtonContainer;
    public final TextInputLayout mobileNumberInput;
    public final BeldedorButton payButton;
    public final ProgressBar progressBar;
    public final TextView tvMobileNumber;
    private final FrameLayout rootView;

    /**
     * Same object as getRootView, typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
     * params from.
     */
    public static FragmentEnterMobileNumberBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater only to build the root's layout params; attachToRoot is
     * always false there. The root is added by addView only when attachToParent is true, and a
     * true flag with a null viewGroup throws NullPointerException. Because bind runs after
     * attaching, a missing child throws with the root already in the parent.
     */
    public static FragmentEnterMobileNumberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(SdkResources.layout.fragment_enter_mobile_number, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    private FragmentEnterMobileNumberBinding(FrameLayout frameLayout, FrameLayout frameLayout2, LinearLayout linearLayout, EditText editText, FrameLayout frameLayout3, TextInputLayout textInputLayout, BeldedorButton beldedorButton, ProgressBar progressBar, TextView textView) {
        this.rootView = frameLayout;
        this.enterMobileFragmentContainer = frameLayout2;
        this.enterMobileFragmentContent = linearLayout;
        this.etMobileNumberInput = editText;
        this.flButtonContainer = frameLayout3;
        this.mobileNumberInput = textInputLayout;
        this.payButton = beldedorButton;
        this.progressBar = progressBar;
        this.tvMobileNumber = textView;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing child. Each found view must be of
     * the class it is cast to, the custom button included, or ClassCastException follows.
     */
    public static FragmentEnterMobileNumberBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails here,
        // unlike the other bindings, which cast it last.
        FrameLayout enterMobileFragmentContainer = (FrameLayout) view;
        // i always holds the ID being looked up, so the exception below can name it when a lookup
        // returns null.
        int i = SdkResources.id.enter_mobile_fragment_content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = SdkResources.id.etMobileNumberInput;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = SdkResources.id.fl_button_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = SdkResources.id.mobileNumberInput;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                    if (textInputLayout != null) {
                        i = SdkResources.id.payButton;
                        BeldedorButton beldedorButton = (BeldedorButton) ViewBindings.findChildViewById(view, i);
                        if (beldedorButton != null) {
                            i = SdkResources.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = SdkResources.id.tv_mobile_number;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    return new FragmentEnterMobileNumberBinding(enterMobileFragmentContainer, enterMobileFragmentContainer, linearLayout, editText, frameLayout, textInputLayout, beldedorButton, progressBar, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message names the ID in i. For
        // example, if etMobileNumberInput is missing, the remaining five lookups are skipped and
        // only that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
