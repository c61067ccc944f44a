/*
 * Assigns EarnablePointsDialog's close button and points label from the inflated view. Both
 * lookups are required, so ButterKnife throws when either id is missing or has the wrong view
 * type; unbind clears nothing.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EarnablePointsDialog_ViewBinding implements Unbinder {
    public EarnablePointsDialog_ViewBinding(EarnablePointsDialog dialog, View view) {
        dialog.close = (AppCompatImageButton) Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", AppCompatImageButton.class);
        dialog.tvPoints = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvPoints, "field 'tvPoints'"), R.id.tvPoints, "field 'tvPoints'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
