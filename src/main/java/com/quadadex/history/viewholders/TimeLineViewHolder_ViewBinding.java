/*
 * Fills a timeline row holder's fields from its inflated view by id, using Butter Knife's
 * required-view helper for each lookup.
 */
package com.quadadex.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    // A missing view, or one of another type, throws with the field named in the message, so the
    // layout must contain each of these ids.
    target.timelineView = Utils.findRequiredViewAsType(source, R.id.timelineView, "field 'timelineView'", TimelineView.class);
    // Field names differ from ids here: time and description come from the container ids, which
    // must be TextViews.
    target.time = Utils.findRequiredViewAsType(source, R.id.timeContainer, "field 'time'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.descriptionContainer, "field 'description'", TextView.class);
    target.driverChat = Utils.findRequiredViewAsType(source, R.id.driverChat, "field 'driverChat'", ConstraintLayout.class);
    target.driverChatButton = Utils.findRequiredViewAsType(source, R.id.driverChatButton, "field 'driverChatButton'", ConstraintLayout.class);
    target.chatDriverLabel = Utils.findRequiredViewAsType(source, R.id.chatDriverLabel, "field 'chatDriverLabel'", TextView.class);
    target.dummyTimeline = Utils.findRequiredViewAsType(source, R.id.dummyTimeline, "field 'dummyTimeline'", TimelineView.class);
  }

  /**
   * Nothing is released; the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
