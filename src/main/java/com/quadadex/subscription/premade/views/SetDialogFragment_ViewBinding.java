/*
 * Assigns SetDialogFragment's two view fields from its inflated layout. ButterKnife.bind locates
 * this class by the target's class name with _ViewBinding appended.
 */
package com.quadadex.subscription.premade.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quadadex.R;

import butterknife.internal.Utils;

public class SetDialogFragment_ViewBinding implements Unbinder {
  public SetDialogFragment_ViewBinding(SetDialogFragment target, View source) {
    // properLabel is looked up as optional, so it can stay null when the layout lacks it.
    target.properLabel = Utils.findOptionalViewAsType(source, R.id.properLabel, "field 'properLabel'", AppCompatTextView.class);
    target.animationView = Utils.castView(source.findViewById(R.id.animationView),
        R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

    @Override
    public void unbind() {
    }
}
