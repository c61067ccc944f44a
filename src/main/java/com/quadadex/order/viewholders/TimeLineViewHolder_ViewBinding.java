/*
 * Butter Knife binding for TimeLineViewHolder: the constructor finds the marker, time and
 * description views in the row by id and stores them in the holder's fields, throwing if a
 * required view is missing from the layout.
 */
package com.quadadex.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder timeLineViewHolder, View view) {
        timeLineViewHolder.timelineView = (TimelineView) Utils.findRequiredViewAsType(view, R.id.time_marker, "field 'timelineView'", TimelineView.class);
        timeLineViewHolder.time = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        timeLineViewHolder.description = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    /**
     * The three fields stay assigned; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
