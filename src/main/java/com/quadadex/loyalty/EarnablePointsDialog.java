/*
 * A full-screen, transparent dialog that tells the user how many loyalty points a completed order
 * will earn. onCreateView inflates and binds the layout. onStart sizes the window and clears its
 * background. onViewCreated builds the message from a translated template and the stored
 * LoyaltyPointsEarnable_ count, then wires the close button.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.LayoutInflaterHelper;

import com.quadadex.utils.helper.AppPreferences;

public class EarnablePointsDialog extends DialogFragment {
    @BindView(com.quadadex.R.id.close)
    AppCompatImageButton close;
    @BindView(com.quadadex.R.id.tvPoints)
    TextView tvPoints;
    
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.earnable_points_dialog, container , false);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen and gets a colour-0 drawable, which is fully
            // transparent, so only the layout's own content is visible.
            LayoutInflaterHelper.setWindowSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // A new TypedValue has data 0, so the status bar colour is set to transparent.
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
            dialog.setCanceledOnTouchOutside(true);
        }
    }
    
    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        String text = AppPreferences.getInstance().translateOrDefault("earn_points_for_complete_order", "You will earn (x) points once your order is completed.");
        // The stored count replaces "(x)". For example, a stored 120 gives "You will earn 120
        // points once your order is completed."; when the key is missing, 0 is used.
        text = text.replace("(x)", String.valueOf(AppPreferences.getInstance().preferences.getInt("LoyaltyPointsEarnable_", 0)));
        this.tvPoints.setText(text);
        
        // The listener gets this dialog and action code 2. The activity reuses the same listener
        // class with codes 0 and 1.
        close.setOnClickListener( new LoyaltyClickListener(this, 2));
    }
}
