/*
 * Binds the payment fragment's layout to typed view fields. inflate loads the layout and hands its
 * root to bind, which looks up each required child by id and fails fast if any is absent. The
 * nested card view is not kept as a plain view: it is wrapped by
 * ViewBeldedorCustomCreditCardFieldBinding.bind, so its inner fields are reached through viewCard.
 * Instances are immutable and are only created inside bind.
 */
package com.beldedor.android.sdk.databinding;

import viewutils.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.beldedor.android.sdk.SdkResources;
import com.beldedor.android.sdk.core.customviews.button.BeldedorButton;
import com.beldedor.android.sdk.creditcard.presentation.view.customviews.BeldedorInputField;

public final class FragmentPaymentBinding {
  private final FrameLayout rootView;

  public final ProgressBar circularProgressIndicator;

  public final BeldedorInputField etCardHolder;

  public final LinearLayout linearLayout;

  public final BeldedorButton payButton;

  public final FrameLayout paymentFragmentContainer;

  public final ViewBeldedorCustomCreditCardFieldBinding viewCard;

  private FragmentPaymentBinding(FrameLayout rootView,
      ProgressBar circularProgressIndicator, BeldedorInputField etCardHolder,
      LinearLayout linearLayout, BeldedorButton payButton,
      FrameLayout paymentFragmentContainer,
      ViewBeldedorCustomCreditCardFieldBinding viewCard) {
    this.rootView = rootView;
    this.circularProgressIndicator = circularProgressIndicator;
    this.etCardHolder = etCardHolder;
    this.linearLayout = linearLayout;
    this.payButton = payButton;
    this.paymentFragmentContainer = paymentFragmentContainer;
    this.viewCard = viewCard;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * one-argument overload passes null and false, so it never attaches.
   */
  public static FragmentPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand. This keeps
    // root as the inflated layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(SdkResources.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPaymentBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that was not found.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the shared error path name this view if it is
      // absent.
      id = SdkResources.id.circularProgressIndicator;
      ProgressBar circularProgressIndicator = (ProgressBar) ViewFinder.findChildView(id, rootView);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = SdkResources.id.et_card_holder;
      BeldedorInputField etCardHolder = (BeldedorInputField) ViewFinder.findChildView(id, rootView);
      if (etCardHolder == null) {
        break missingId;
      }

      id = SdkResources.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      id = SdkResources.id.payButton;
      BeldedorButton payButton = (BeldedorButton) ViewFinder.findChildView(id, rootView);
      if (payButton == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is cast and exposed as paymentFragmentContainer,
      // so it and getRoot() return the same view. A root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout paymentFragmentContainer = (FrameLayout) rootView;

      id = SdkResources.id.view_card;
      View viewCard = ViewFinder.findChildView(id, rootView);
      if (viewCard == null) {
        break missingId;
      }
      // The nested binding runs its own checks, so a missing child inside the card view throws
      // from there with that child's id.
      ViewBeldedorCustomCreditCardFieldBinding binding_viewCard = ViewBeldedorCustomCreditCardFieldBinding.bind(viewCard);

      return new FragmentPaymentBinding((FrameLayout) rootView, circularProgressIndicator,
          etCardHolder, linearLayout, payButton, paymentFragmentContainer, binding_viewCard);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
