/*
 * Fills DateViewHolder's date label through ButterKnife's required lookup, which throws when the
 * tvDate view is absent or is not a TextView; unbind releases nothing.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DateViewHolder_ViewBinding implements Unbinder {
    public DateViewHolder_ViewBinding(DateViewHolder holder, View view) {
        holder.tvDate = (TextView) Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
