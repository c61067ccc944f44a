/*
 * Full-screen dialog shown after an account is deleted, with a translated Account deleted label
 * and a Lottie animation view. AccountActivity shows it, and once its view exists it posts a
 * SwitchRunnable with code 5 to run 2250 ms later. The dialog object comes from DismissingDialog
 * with code 2, and onStart stretches its window and clears its background.
 */
package com.quadadex.account.views;

import app.callbacks2.SwitchRunnable;

import app.callbacks.LayoutInflaterHelper;

import app.di.DialogsFragment;

import app.ui.click.DismissingDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quadadex.R;

public class AccountDialogFragment extends DialogsFragment {

    @BindView(R.id.properLabel)
    AppCompatTextView properLabel;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;


    public AccountDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DismissingDialog(this, getActivity(), getTheme(), 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_dialog, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the window changes
        // are skipped then.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions plus a transparent background lets the fragment
            // layout fill the screen without the default dialog background showing.
            LayoutInflaterHelper.getWindowSized(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            // typedValue is never filled by a theme lookup, so its data is 0 and the status bar
            // colour is fully transparent.
            LayoutInflaterHelper.getWindowWithFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflaterHelper.setTranslatedLabelText("account_deleted", "Account deleted", properLabel);

        try {
            Handler handler = new Handler();
            // new Handler() binds to the current thread's looper, here the main thread; any
            // exception is printed and swallowed.
            handler.postDelayed(new SwitchRunnable(this, 5), 2250);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
