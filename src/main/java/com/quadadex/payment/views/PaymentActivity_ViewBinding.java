/*
 * Fills the payment screen's view fields from a view tree and clears them again. Both constructors
 * store the activity in target, then look up every field by its resource id under one root view.
 * The first constructor uses the window's decor view as that root; the second takes any view.
 * unbind() clears target first and then sets every field back to null, so each binding can be
 * unbound once, and a second call throws. The lookups and the clearing list the same fields in the
 * same alphabetical order, so a field added to one list must be added to the other.
 */
package com.quadadex.payment.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

/**
 * The payment screen's ButterKnife binding (what ButterKnife.bind(activity) looks up by name): each
 * @BindView field of PaymentActivity is filled from the activity's layout. The fields are nullable,
 * so a view the layout lacks leaves its field null instead of failing the bind.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding writes. It becomes null once unbind() has run, which is
   * how a repeated unbind is detected.
   */
  private PaymentActivity target;

  /**
   * Binds against the whole window. The decor view holds the content set by setContentView, so
   * this must run after the layout is set. If it runs earlier, every lookup finds nothing and
   * every field stays null without any error.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as a layout the caller inflated; views outside source are
   * not found and their fields stay null. Each lookup calls findViewById on source and casts the
   * result to the given class. A missing id gives null, but a view of another type throws
   * IllegalStateException, and the quoted string names the field in that message.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;
    // The lookups do not depend on one another. The only effect of their order is that the first
    // cast that throws stops the rest, so later fields keep whatever values they held before.
    target.availableLabel = Utils.findOptionalViewAsType(source, R.id.availableLabel, "field 'availableLabel'", android.widget.TextView.class);
    target.branch = Utils.findOptionalViewAsType(source, R.id.branch, "field 'branch'", android.widget.TextView.class);
    // These two ids must hold a MaterialCardView or a subclass, because the cast checks against
    // the declared class rather than the field's own type.
    target.branchContainer = Utils.findOptionalViewAsType(source, R.id.branchContainer, "field 'branchContainer'", com.google.android.material.card.MaterialCardView.class);
    target.branchImageContainer = Utils.findOptionalViewAsType(source, R.id.branchImageContainer, "field 'branchImageContainer'", com.google.android.material.card.MaterialCardView.class);
    target.branchLabel = Utils.findOptionalViewAsType(source, R.id.branchLabel, "field 'branchLabel'", android.widget.TextView.class);
    target.branchvalue2 = Utils.findOptionalViewAsType(source, R.id.branchvalue2, "field 'branchvalue2'", android.widget.TextView.class);
    // btnUseAll is cast to MaterialButton, but cancelButton is cast to AppCompatTextView, so a
    // plain Button placed under either id would fail its cast.
    target.btnUseAll = Utils.findOptionalViewAsType(source, R.id.btnUseAll, "field 'btnUseAll'", com.google.android.material.button.MaterialButton.class);
    target.cancelButton = Utils.findOptionalViewAsType(source, R.id.cancelButton, "field 'cancelButton'", androidx.appcompat.widget.AppCompatTextView.class);
    // The three card fields mix a ConstraintLayout container with two AppCompatTextView texts.
    // Each id has to match its own declared type.
    target.cardMukafaaContainer = Utils.findOptionalViewAsType(source, R.id.cardMukafaaContainer, "field 'cardMukafaaContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.cardTvMukafaaBank = Utils.findOptionalViewAsType(source, R.id.cardTvMukafaaBank, "field 'cardTvMukafaaBank'", androidx.appcompat.widget.AppCompatTextView.class);
    target.cardTvMukafaaRewards = Utils.findOptionalViewAsType(source, R.id.cardTvMukafaaRewards, "field 'cardTvMukafaaRewards'", androidx.appcompat.widget.AppCompatTextView.class);
    target.chooseMethodLabel = Utils.findOptionalViewAsType(source, R.id.chooseMethodLabel, "field 'chooseMethodLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.confirmButton = Utils.findOptionalViewAsType(source, R.id.confirmButton, "field 'confirmButton'", com.google.android.material.button.MaterialButton.class);
    // The date picker comes from the SingleDateAndTimePicker library. A calendar view from the
    // MaterialCalendarView library is bound separately, further down, to the field widget.
    target.datePicker = Utils.findOptionalViewAsType(source, R.id.datePicker, "field 'datePicker'", com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker.class);
    target.deliveryLabel = Utils.findOptionalViewAsType(source, R.id.deliveryLabel, "field 'deliveryLabel'", android.widget.TextView.class);
    target.deliveryLayout = Utils.findOptionalViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", android.widget.LinearLayout.class);
    target.deliveryText = Utils.findOptionalViewAsType(source, R.id.deliveryText, "field 'deliveryText'", android.widget.TextView.class);
    target.disclaimer = Utils.findOptionalViewAsType(source, R.id.disclaimer, "field 'disclaimer'", androidx.appcompat.widget.AppCompatTextView.class);
    target.discountLabel = Utils.findOptionalViewAsType(source, R.id.discountLabel, "field 'discountLabel'", android.widget.TextView.class);
    target.discountLayout = Utils.findOptionalViewAsType(source, R.id.discountLayout, "field 'discountLayout'", android.widget.LinearLayout.class);
    target.discountText = Utils.findOptionalViewAsType(source, R.id.discountText, "field 'discountText'", android.widget.TextView.class);
    // etPointsInput is a TextInputEditText, while loyaltyNumber and phoneNumber below are plain
    // EditText. Because the cast accepts subclasses, a TextInputEditText may stand under those two
    // ids, but a plain EditText under this id would throw.
    target.etPointsInput = Utils.findOptionalViewAsType(source, R.id.etPointsInput, "field 'etPointsInput'", com.google.android.material.textfield.TextInputEditText.class);
    target.financialCard = Utils.findOptionalViewAsType(source, R.id.financialCard, "field 'financialCard'", com.google.android.material.card.MaterialCardView.class);
    target.financialContainer = Utils.findOptionalViewAsType(source, R.id.financialContainer, "field 'financialContainer'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.financialLabel = Utils.findOptionalViewAsType(source, R.id.financialLabel, "field 'financialLabel'", android.widget.TextView.class);
    target.financialValue = Utils.findOptionalViewAsType(source, R.id.financialValue, "field 'financialValue'", android.widget.TextView.class);
    target.howMuchLabel = Utils.findOptionalViewAsType(source, R.id.howMuchLabel, "field 'howMuchLabel'", android.widget.TextView.class);
    // imgBranch and the other image fields are cast to ImageView, so an AppCompatImageView or
    // another subclass in the layout still passes the cast.
    target.imgBranch = Utils.findOptionalViewAsType(source, R.id.imgBranch, "field 'imgBranch'", android.widget.ImageView.class);
    target.itemsLabel = Utils.findOptionalViewAsType(source, R.id.itemsLabel, "field 'itemsLabel'", android.widget.TextView.class);
    target.itemsQuantityLabel = Utils.findOptionalViewAsType(source, R.id.itemsQuantityLabel, "field 'itemsQuantityLabel'", android.widget.TextView.class);
    target.loyaltyImageSelected = Utils.findOptionalViewAsType(source, R.id.loyaltyImageSelected, "field 'loyaltyImageSelected'", android.widget.ImageView.class);
    target.loyaltyLabel = Utils.findOptionalViewAsType(source, R.id.loyaltyLabel, "field 'loyaltyLabel'", android.widget.TextView.class);
    target.loyaltyNumber = Utils.findOptionalViewAsType(source, R.id.loyaltyNumber, "field 'loyaltyNumber'", android.widget.EditText.class);
    target.loyaltyNumberLbl = Utils.findOptionalViewAsType(source, R.id.loyaltyNumberLbl, "field 'loyaltyNumberLbl'", androidx.appcompat.widget.AppCompatTextView.class);
    target.loyaltyPointsAdditionalInfo = Utils.findOptionalViewAsType(source, R.id.loyaltyPointsAdditionalInfo, "field 'loyaltyPointsAdditionalInfo'", androidx.appcompat.widget.AppCompatTextView.class);
    target.loyaltyPointsPayment = Utils.findOptionalViewAsType(source, R.id.loyaltyPointsPayment, "field 'loyaltyPointsPayment'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.loyaltyPointsPaymentContainer = Utils.findOptionalViewAsType(source, R.id.loyaltyPointsPaymentContainer, "field 'loyaltyPointsPaymentContainer'", com.google.android.material.card.MaterialCardView.class);
    // Three RecyclerViews are bound: menuItemsRecyclerView, rewardItemsRecyclerView and
    // rvServiceCharge. Binding only stores the references; no adapter or layout manager is set on
    // them here.
    target.menuItemsRecyclerView = Utils.findOptionalViewAsType(source, R.id.menuItemsRecyclerView, "field 'menuItemsRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.mukafaaLabel = Utils.findOptionalViewAsType(source, R.id.mukafaaLabel, "field 'mukafaaLabel'", android.widget.TextView.class);
    target.mukafaaLayout = Utils.findOptionalViewAsType(source, R.id.mukafaaLayout, "field 'mukafaaLayout'", android.widget.LinearLayout.class);
    target.mukafaaNumbers = Utils.findOptionalViewAsType(source, R.id.mukafaaNumbers, "field 'mukafaaNumbers'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.mukafaaPayment = Utils.findOptionalViewAsType(source, R.id.mukafaaPayment, "field 'mukafaaPayment'", com.google.android.material.card.MaterialCardView.class);
    target.mukafaaRemove = Utils.findOptionalViewAsType(source, R.id.mukafaaRemove, "field 'mukafaaRemove'", android.widget.TextView.class);
    target.mukafaaSar = Utils.findOptionalViewAsType(source, R.id.mukafaaSar, "field 'mukafaaSar'", android.widget.TextView.class);
    // noSchedLayout is a LinearLayout, but schedLayout and withSchedLayout further down are
    // CardView. Swapping these ids between views of different types in the layout would make the
    // cast throw.
    target.noSchedLayout = Utils.findOptionalViewAsType(source, R.id.noSchedLayout, "field 'noSchedLayout'", android.widget.LinearLayout.class);
    target.or = Utils.findOptionalViewAsType(source, R.id.or, "field 'or'", androidx.appcompat.widget.AppCompatTextView.class);
    target.orderTypeContainer = Utils.findOptionalViewAsType(source, R.id.orderTypeContainer, "field 'orderTypeContainer'", com.google.android.material.card.MaterialCardView.class);
    target.orderTypeLabel = Utils.findOptionalViewAsType(source, R.id.orderTypeLabel, "field 'orderTypeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.orderTypeLabel2 = Utils.findOptionalViewAsType(source, R.id.orderTypeLabel2, "field 'orderTypeLabel2'", android.widget.TextView.class);
    target.orderTypeLocation = Utils.findOptionalViewAsType(source, R.id.orderTypeLocation, "field 'orderTypeLocation'", androidx.appcompat.widget.AppCompatTextView.class);
    target.paymentTypeContainer = Utils.findOptionalViewAsType(source, R.id.paymentTypeContainer, "field 'paymentTypeContainer'", android.widget.LinearLayout.class);
    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", android.widget.EditText.class);
    target.phoneNumberLbl = Utils.findOptionalViewAsType(source, R.id.phoneNumberLbl, "field 'phoneNumberLbl'", androidx.appcompat.widget.AppCompatTextView.class);
    target.pickADayLabel = Utils.findOptionalViewAsType(source, R.id.pickADayLabel, "field 'pickADayLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.pickATimeLabel = Utils.findOptionalViewAsType(source, R.id.pickATimeLabel, "field 'pickATimeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    // placeOrder, and requestOTP below, are looked up as MaterialButton in the same way as
    // confirmButton.
    target.placeOrder = Utils.findOptionalViewAsType(source, R.id.placeOrder, "field 'placeOrder'", com.google.android.material.button.MaterialButton.class);
    target.pointsLayout = Utils.findOptionalViewAsType(source, R.id.pointsLayout, "field 'pointsLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.priceLabel = Utils.findOptionalViewAsType(source, R.id.priceLabel, "field 'priceLabel'", android.widget.TextView.class);
    target.redeemedPoints = Utils.findOptionalViewAsType(source, R.id.redeemedPoints, "field 'redeemedPoints'", android.widget.TextView.class);
    target.redeemedPointsBold = Utils.findOptionalViewAsType(source, R.id.redeemedPointsBold, "field 'redeemedPointsBold'", android.widget.TextView.class);
    target.redeemedPointsLabel = Utils.findOptionalViewAsType(source, R.id.redeemedPointsLabel, "field 'redeemedPointsLabel'", android.widget.TextView.class);
    target.redeemedPointsLayout = Utils.findOptionalViewAsType(source, R.id.redeemedPointsLayout, "field 'redeemedPointsLayout'", android.widget.LinearLayout.class);
    target.removeLabel = Utils.findOptionalViewAsType(source, R.id.removeLabel, "field 'removeLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.removeLayout = Utils.findOptionalViewAsType(source, R.id.removeLayout, "field 'removeLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.removeSched = Utils.findOptionalViewAsType(source, R.id.removeSched, "field 'removeSched'", android.widget.ImageView.class);
    target.requestOTP = Utils.findOptionalViewAsType(source, R.id.requestOTP, "field 'requestOTP'", com.google.android.material.button.MaterialButton.class);
    target.rewardItemsRecyclerView = Utils.findOptionalViewAsType(source, R.id.rewardItemsRecyclerView, "field 'rewardItemsRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.rvServiceCharge = Utils.findOptionalViewAsType(source, R.id.rvServiceCharge, "field 'rvServiceCharge'", androidx.recyclerview.widget.RecyclerView.class);
    target.schedLabel = Utils.findOptionalViewAsType(source, R.id.schedLabel, "field 'schedLabel'", android.widget.TextView.class);
    target.schedLayout = Utils.findOptionalViewAsType(source, R.id.schedLayout, "field 'schedLayout'", androidx.cardview.widget.CardView.class);
    target.schedOrderLabel = Utils.findOptionalViewAsType(source, R.id.schedOrderLabel, "field 'schedOrderLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.schedTime = Utils.findOptionalViewAsType(source, R.id.schedTime, "field 'schedTime'", androidx.appcompat.widget.AppCompatTextView.class);
    target.scheduleText = Utils.findOptionalViewAsType(source, R.id.scheduleText, "field 'scheduleText'", android.widget.TextView.class);
    // slidingPanel is the SlidingUpPanelLayout from its library. Only the reference is stored
    // here; the panel's listeners and state are left to the activity.
    target.slidingPanel = Utils.findOptionalViewAsType(source, R.id.slidingPanel, "field 'slidingPanel'", com.sothree.slidinguppanel.SlidingUpPanelLayout.class);
    target.slidingTitle = Utils.findOptionalViewAsType(source, R.id.slidingTitle, "field 'slidingTitle'", androidx.appcompat.widget.AppCompatTextView.class);
    // spacingTop is declared as a plain View, so any kind of view under that id passes the cast.
    target.spacingTop = Utils.findOptionalViewAsType(source, R.id.spacingTop, "field 'spacingTop'", android.view.View.class);
    target.stubImage = Utils.findOptionalViewAsType(source, R.id.stubImage, "field 'stubImage'", android.widget.ImageView.class);
    target.subtotalLabel = Utils.findOptionalViewAsType(source, R.id.subtotalLabel, "field 'subtotalLabel'", android.widget.TextView.class);
    target.subtotalText = Utils.findOptionalViewAsType(source, R.id.subtotalText, "field 'subtotalText'", android.widget.TextView.class);
    target.tableNumber = Utils.findOptionalViewAsType(source, R.id.tableNumber, "field 'tableNumber'", android.widget.TextView.class);
    target.tableNumberLabel = Utils.findOptionalViewAsType(source, R.id.tableNumberLabel, "field 'tableNumberLabel'", android.widget.TextView.class);
    target.tableNumberLayout = Utils.findOptionalViewAsType(source, R.id.tableNumberLayout, "field 'tableNumberLayout'", com.google.android.material.card.MaterialCardView.class);
    // toolbar is cast to the app's own toolbar class in com.quadadex.common.toolbar, so any other
    // view type under that id throws.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", com.quadadex.common.toolbar.DunkinToolbar.class);
    target.total = Utils.findOptionalViewAsType(source, R.id.total, "field 'total'", android.widget.TextView.class);
    target.totalLabel = Utils.findOptionalViewAsType(source, R.id.totalLabel, "field 'totalLabel'", android.widget.TextView.class);
    target.type = Utils.findOptionalViewAsType(source, R.id.type, "field 'type'", android.widget.TextView.class);
    target.typeLabel = Utils.findOptionalViewAsType(source, R.id.typeLabel, "field 'typeLabel'", android.widget.TextView.class);
    target.useLoyaltyPointsLabel = Utils.findOptionalViewAsType(source, R.id.useLoyaltyPointsLabel, "field 'useLoyaltyPointsLabel'", androidx.appcompat.widget.AppCompatTextView.class);
    target.vatLayout = Utils.findOptionalViewAsType(source, R.id.vatLayout, "field 'vatLayout'", android.widget.LinearLayout.class);
    // widget is the MaterialCalendarView. Its date selection is not connected here; that is left
    // to the activity as well.
    target.widget = Utils.findOptionalViewAsType(source, R.id.widget, "field 'widget'", com.prolificinteractive.materialcalendarview.MaterialCalendarView.class);
    target.withSchedLayout = Utils.findOptionalViewAsType(source, R.id.withSchedLayout, "field 'withSchedLayout'", androidx.cardview.widget.CardView.class);
  }

  /**
   * Clears the fields in the same order as the constructor sets them. Afterwards every view field
   * of the activity is null, so any code that runs later, such as a callback arriving after
   * unbind, has to check those fields before using them.
   */
  @Override
  public void unbind() {
    // Reads target into a local first, so the field can be set to null before the clearing starts.
    PaymentActivity target = this.target;
    // A second call finds target null and throws, instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the activity's fields lose their references to the views. The views themselves and
    // their listeners are left untouched.
    target.availableLabel = null;
    target.branch = null;
    target.branchContainer = null;
    target.branchImageContainer = null;
    target.branchLabel = null;
    target.branchvalue2 = null;
    target.btnUseAll = null;
    target.cancelButton = null;
    target.cardMukafaaContainer = null;
    target.cardTvMukafaaBank = null;
    target.cardTvMukafaaRewards = null;
    target.chooseMethodLabel = null;
    target.confirmButton = null;
    target.datePicker = null;
    target.deliveryLabel = null;
    target.deliveryLayout = null;
    target.deliveryText = null;
    target.disclaimer = null;
    target.discountLabel = null;
    target.discountLayout = null;
    target.discountText = null;
    target.etPointsInput = null;
    target.financialCard = null;
    target.financialContainer = null;
    target.financialLabel = null;
    target.financialValue = null;
    target.howMuchLabel = null;
    target.imgBranch = null;
    target.itemsLabel = null;
    target.itemsQuantityLabel = null;
    target.loyaltyImageSelected = null;
    target.loyaltyLabel = null;
    target.loyaltyNumber = null;
    target.loyaltyNumberLbl = null;
    target.loyaltyPointsAdditionalInfo = null;
    target.loyaltyPointsPayment = null;
    target.loyaltyPointsPaymentContainer = null;
    // The RecyclerView fields are cleared like the rest, and any adapter stays attached to its
    // view object.
    target.menuItemsRecyclerView = null;
    target.mukafaaLabel = null;
    target.mukafaaLayout = null;
    target.mukafaaNumbers = null;
    target.mukafaaPayment = null;
    target.mukafaaRemove = null;
    target.mukafaaSar = null;
    target.noSchedLayout = null;
    target.or = null;
    target.orderTypeContainer = null;
    target.orderTypeLabel = null;
    target.orderTypeLabel2 = null;
    target.orderTypeLocation = null;
    target.paymentTypeContainer = null;
    target.phoneNumber = null;
    target.phoneNumberLbl = null;
    target.pickADayLabel = null;
    target.pickATimeLabel = null;
    target.placeOrder = null;
    target.pointsLayout = null;
    target.priceLabel = null;
    target.redeemedPoints = null;
    target.redeemedPointsBold = null;
    target.redeemedPointsLabel = null;
    target.redeemedPointsLayout = null;
    target.removeLabel = null;
    target.removeLayout = null;
    target.removeSched = null;
    target.requestOTP = null;
    target.rewardItemsRecyclerView = null;
    target.rvServiceCharge = null;
    target.schedLabel = null;
    target.schedLayout = null;
    target.schedOrderLabel = null;
    target.schedTime = null;
    target.scheduleText = null;
    // The panel field is cleared without closing or resetting the panel.
    target.slidingPanel = null;
    target.slidingTitle = null;
    target.spacingTop = null;
    target.stubImage = null;
    target.subtotalLabel = null;
    target.subtotalText = null;
    target.tableNumber = null;
    target.tableNumberLabel = null;
    target.tableNumberLayout = null;
    target.toolbar = null;
    target.total = null;
    target.totalLabel = null;
    target.type = null;
    target.typeLabel = null;
    target.useLoyaltyPointsLabel = null;
    target.vatLayout = null;
    target.widget = null;
    // This is the last field. When fields change, keep this list matched to the constructor's
    // list.
    target.withSchedLayout = null;
  }
}
