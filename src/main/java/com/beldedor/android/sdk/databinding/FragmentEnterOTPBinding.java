/*
 * Gives typed access to the six child views of the fragment_enter_o_t_p layout and its FrameLayout
 * root. inflate creates the tree and hands the root to bind. bind looks up each child by
 * SdkResources.id and returns a binding only when all six are found, throwing otherwise. The
 * button field here is a plain Button, while the mobile-number binding types the same payButton ID
 * as its custom button class.
 */
package com.beldedor.android.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beldedor.android.sdk.SdkResources;

public final class FragmentEnterOTPBinding {
    public final EditText etOTPInput;
    public final FrameLayout flButtonContainer;
    public final TextInputLayout otpInput;
    public final Button payButton;
    public final ProgressBar progressBar;
    public final TextView tvMobileNumber;
    private final FrameLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    public static FragmentEnterOTPBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params to LayoutInflater, and addView attaches the root when
     * attachToParent is true. A true flag with a null viewGroup throws NullPointerException.
     */
    public static FragmentEnterOTPBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(SdkResources.layout.fragment_enter_o_t_p, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    private FragmentEnterOTPBinding(FrameLayout frameLayout, EditText editText, FrameLayout frameLayout2, TextInputLayout textInputLayout, Button button, ProgressBar progressBar, TextView textView) {
        this.rootView = frameLayout;
        this.etOTPInput = editText;
        this.flButtonContainer = frameLayout2;
        this.otpInput = textInputLayout;
        this.payButton = button;
        this.progressBar = progressBar;
        this.tvMobileNumber = textView;
    }

    /**
     * Six lookups run in fixed order, from etOTPInput to tv_mobile_number, and the first null ends
     * the chain.
     */
    public static FragmentEnterOTPBinding bind(View view) {
        int i = SdkResources.id.etOTPInput;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = SdkResources.id.fl_button_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = SdkResources.id.otpInput;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                if (textInputLayout != null) {
                    i = SdkResources.id.payButton;
                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                    if (button != null) {
                        i = SdkResources.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = SdkResources.id.tv_mobile_number;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // The root is cast only here, after every child was found, so a
                                // non-FrameLayout root with all children present fails with
                                // ClassCastException at this point.
                                return new FragmentEnterOTPBinding((FrameLayout) view, editText, frameLayout, textInputLayout, button, progressBar, textView);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the failed lookup, e.g. otpInput when the first two lookups succeeded
        // and the third returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
