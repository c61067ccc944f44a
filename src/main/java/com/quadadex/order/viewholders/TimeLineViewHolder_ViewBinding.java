package com.quadadex.order.viewholders;

import app.binding.ViewBinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder timeLineViewHolder, View view) {
        timeLineViewHolder.timelineView = (TimelineView) ViewBinder.findRequiredViewAsType(view, R.id.time_marker, "field 'timelineView'", TimelineView.class);
        timeLineViewHolder.time = (TextView) ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        timeLineViewHolder.description = (TextView) ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }
}
