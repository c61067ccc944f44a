/*
 * Shows a short confirmation dialog naming what was just set: a time, an address, or otherwise a
 * branch. The caller assigns timeSet and addressSet, then calls show. onCreateView inflates the
 * layout and binds animationView and properLabel. onStart gives the window a transparent
 * background, adds a window flag and sets the status bar colour. onViewCreated picks the label
 * text and schedules a DispatchRunnable 2.25 seconds later.
 */
package com.quadadex.subscription.premade.views;

import app.callbacks.LayoutInflaterHelper;

import app.di.DialogsFragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quadadex.utils.helper.AppPreferences;

import app.dispatch6.DispatchRunnable;

import app.ui.click.DismissingDialog;

public class SetDialogFragment extends DialogsFragment {

    @BindView(com.quadadex.R.id.animationView)
    LottieAnimationView animationView;
    @BindView(com.quadadex.R.id.properLabel)
    AppCompatTextView properLabel;
    /**
     * Read only in onViewCreated, so both must be set before the dialog is shown. timeSet takes
     * precedence when both are true.
     */
    public boolean timeSet;
    public boolean addressSet;

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new DismissingDialog(this, getActivity(), getTheme(), 8);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558615, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // ColorDrawable(0) is fully transparent ARGB, so only the inflated layout draws over
            // the screen behind the dialog.
            LayoutInflaterHelper.layoutWindow(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: timeSet false and addressSet true selects key address_set with fallback ADDRESS
        // SET. The result is upper-cased, and with both false the branch_set key is used.
        if (timeSet) {
            properLabel.setText(AppPreferences.getInstance().translateOrDefault("time_set", "TIME SET").toUpperCase());
        } else if (addressSet) {
            properLabel.setText(AppPreferences.getInstance().translateOrDefault("address_set", "ADDRESS SET").toUpperCase());
        } else {
            properLabel.setText(AppPreferences.getInstance().translateOrDefault("branch_set", "BRANCH SET").toUpperCase());
        }
        try {
            // new Handler() binds to the calling thread's looper, the main thread here, so the
            // runnable runs there 2250 ms later. Any exception is printed and swallowed, so the
            // label still shows.
            new Handler().postDelayed(new DispatchRunnable(this, 8), 2250L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
