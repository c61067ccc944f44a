/*
 * Binds the card entry layout to typed public fields: a LinearLayout root holding a label, an
 * error text, three EditTexts for number, expiry and CVC, four ImageViews and an inner
 * LinearLayout. inflate loads the layout and passes its root to bind. bind finds ten required
 * children by id, throws naming the first one missing, and otherwise builds the immutable binding.
 * FragmentPaymentBinding.bind also calls bind directly on an already inflated card view.
 */
package com.beldedor.android.sdk.databinding;

import viewutils.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldedor.android.sdk.SdkResources;

public final class ViewBeldedorCustomCreditCardFieldBinding {
  private final LinearLayout rootView;

  public final TextView errorTextView;

  public final ImageView imgAmex;

  public final ImageView imgMada;

  public final ImageView imgMaster;

  public final ImageView imgVisa;

  public final EditText inputEditTextCardCvc;

  public final EditText inputEditTextCardExpiryDate;

  public final EditText inputEditTextCardNumber;

  public final TextView labelTextView;

  public final LinearLayout llContainer;

  /**
   * Only bind calls this private constructor, and only after every argument has been checked
   * non-null.
   */
  private ViewBeldedorCustomCreditCardFieldBinding(LinearLayout rootView,
      TextView errorTextView, ImageView imgAmex, ImageView imgMada,
      ImageView imgMaster, ImageView imgVisa,
      EditText inputEditTextCardCvc, EditText inputEditTextCardExpiryDate,
      EditText inputEditTextCardNumber, TextView labelTextView,
      LinearLayout llContainer) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.imgAmex = imgAmex;
    this.imgMada = imgMada;
    this.imgMaster = imgMaster;
    this.imgVisa = imgVisa;
    this.inputEditTextCardCvc = inputEditTextCardCvc;
    this.inputEditTextCardExpiryDate = inputEditTextCardExpiryDate;
    this.inputEditTextCardNumber = inputEditTextCardNumber;
    this.labelTextView = labelTextView;
    this.llContainer = llContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewBeldedorCustomCreditCardFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  public static ViewBeldedorCustomCreditCardFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated LinearLayout itself
    // and not the parent, which the cast in bind relies on.
    View root = inflater.inflate(SdkResources.layout.view_beldedor_custom_credit_card_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBeldedorCustomCreditCardFieldBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that was not found.
    int id;
    // Lookups run in the same order as the constructor's arguments. If both img_mada and img_visa
    // are absent, the message names img_mada because its check comes first.
    missingId: {
      id = SdkResources.id.errorTextView;
      TextView errorTextView = (TextView) ViewFinder.findChildView(id, rootView);
      if (errorTextView == null) {
        break missingId;
      }

      id = SdkResources.id.img_amex;
      ImageView imgAmex = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgAmex == null) {
        break missingId;
      }

      id = SdkResources.id.img_mada;
      ImageView imgMada = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgMada == null) {
        break missingId;
      }

      id = SdkResources.id.img_master;
      ImageView imgMaster = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgMaster == null) {
        break missingId;
      }

      id = SdkResources.id.img_visa;
      ImageView imgVisa = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgVisa == null) {
        break missingId;
      }

      id = SdkResources.id.inputEditTextCardCvc;
      EditText inputEditTextCardCvc = (EditText) ViewFinder.findChildView(id, rootView);
      if (inputEditTextCardCvc == null) {
        break missingId;
      }

      id = SdkResources.id.inputEditTextCardExpiryDate;
      EditText inputEditTextCardExpiryDate = (EditText) ViewFinder.findChildView(id, rootView);
      if (inputEditTextCardExpiryDate == null) {
        break missingId;
      }

      id = SdkResources.id.inputEditTextCardNumber;
      EditText inputEditTextCardNumber = (EditText) ViewFinder.findChildView(id, rootView);
      if (inputEditTextCardNumber == null) {
        break missingId;
      }

      id = SdkResources.id.labelTextView;
      TextView labelTextView = (TextView) ViewFinder.findChildView(id, rootView);
      if (labelTextView == null) {
        break missingId;
      }

      id = SdkResources.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llContainer == null) {
        break missingId;
      }

      // rootView is cast without a lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException even though all ten children were found.
      return new ViewBeldedorCustomCreditCardFieldBinding((LinearLayout) rootView, errorTextView,
          imgAmex, imgMada, imgMaster, imgVisa, inputEditTextCardCvc, inputEditTextCardExpiryDate,
          inputEditTextCardNumber, labelTextView, llContainer);
    }
    // getResourceName gives the full resource name for the id left by the break, and that name
    // becomes the NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
