/*
 * Copies the fragment's label and Lottie loading view out of a given root view into the target's
 * fields. Each lookup throws if its id is missing, and unbind leaves the fields set.
 */
package com.quadadex.account.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quadadex.R;

public class AccountDialogFragment_ViewBinding implements Unbinder {
  public AccountDialogFragment_ViewBinding(AccountDialogFragment target, View source) {
    target.properLabel = Utils.findRequiredViewAsType(source, R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
    target.animationView = Utils.castView(Utils.findRequiredView(source, R.id.loadingView, "field 'animationView'"), R.id.loadingView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {

  }
}
