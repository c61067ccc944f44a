/*
 * Activity that only sets its content view from a layout resource, with no other behaviour.
 */
package com.quadadex.subscription.seemeal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quadadex.base.BaseActivity;

public class SeeMealActivity extends BaseActivity {

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558480);
  }
}
