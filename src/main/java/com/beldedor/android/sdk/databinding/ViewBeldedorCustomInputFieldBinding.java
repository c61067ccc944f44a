/*
 * Binds the generic input field layout to typed fields: a LinearLayout root with a label, an input
 * EditText and an error text. inflate hands the inflated root to bind, which checks the three
 * children by id and throws naming the first absent one.
 */
package com.beldedor.android.sdk.databinding;

import viewutils.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldedor.android.sdk.SdkResources;

public final class ViewBeldedorCustomInputFieldBinding {
  private final LinearLayout rootView;

  public final TextView errorTextView;

  public final EditText inputEditText;

  public final TextView labelTextView;

  private ViewBeldedorCustomInputFieldBinding(LinearLayout rootView,
      TextView errorTextView, EditText inputEditText,
      TextView labelTextView) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.inputEditText = inputEditText;
    this.labelTextView = labelTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBeldedorCustomInputFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBeldedorCustomInputFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(SdkResources.layout.view_beldedor_custom_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBeldedorCustomInputFieldBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that was not found.
    int id;
    missingId: {
      // errorTextView is checked first, so its id is the one named when several children are
      // absent.
      id = SdkResources.id.errorTextView;
      TextView errorTextView = (TextView) ViewFinder.findChildView(id, rootView);
      if (errorTextView == null) {
        break missingId;
      }

      id = SdkResources.id.inputEditText;
      EditText inputEditText = (EditText) ViewFinder.findChildView(id, rootView);
      if (inputEditText == null) {
        break missingId;
      }

      id = SdkResources.id.labelTextView;
      TextView labelTextView = (TextView) ViewFinder.findChildView(id, rootView);
      if (labelTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException.
      return new ViewBeldedorCustomInputFieldBinding((LinearLayout) rootView, errorTextView,
          inputEditText, labelTextView);
    }
    // Reached only through a break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
