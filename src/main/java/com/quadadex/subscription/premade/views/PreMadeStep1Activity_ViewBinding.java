/*
 * Connects PreMadeStep1Activity's fields to views in its inflated layout and attaches the click
 * handlers that its @OnClick methods declare. ButterKnife.bind in the activity's onCreate creates
 * this class, and the constructor does all the work in one pass. Each lookup finds a view under
 * the given root by resource id, casts it to the field's type and assigns it, so every field is
 * set before onCreate continues. Three views get click listeners that call back into the activity:
 * cancel, confirm and the add-address label.
 */
package com.quadadex.subscription.premade.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder so that ButterKnife.bind can return an instance to its caller.
 */
public class PreMadeStep1Activity_ViewBinding implements Unbinder {
   /**
    * Each description string, such as field 'leftLabel', is what ButterKnife puts in its exception
    * when a required view is missing or has the wrong type. A layout change that drops or retypes
    * one of these views therefore fails here at bind time, not later when the field is used.
    */
   public PreMadeStep1Activity_ViewBinding(PreMadeStep1Activity activity, View view) {
      // findRequiredViewAsType does in one call the lookup and cast that the lines below do in two
      // steps.
      activity.slidingPanelMain = (SlidingUpPanelLayout)Utils.findRequiredViewAsType(view, 2131363896, "field 'slidingPanelMain'", SlidingUpPanelLayout.class);
      activity.leftLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363093, "field 'leftLabel'"), 2131363093, "field 'leftLabel'", AppCompatTextView.class);
      activity.leftLayout = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131363094, "field 'leftLayout'"), 2131363094, "field 'leftLayout'", LinearLayout.class);
      activity.options = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363434, "field 'options'"), 2131363434, "field 'options'", AppCompatTextView.class);
      activity.title = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131364079, "field 'title'"), 2131364079, "field 'title'", AppCompatTextView.class);
      activity.planAverageCal = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363589, "field 'planAverageCal'"), 2131363589, "field 'planAverageCal'", AppCompatTextView.class);
      activity.planDays = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363591, "field 'planDays'"), 2131363591, "field 'planDays'", AppCompatTextView.class);
      activity.planImage = (ImageView)Utils.castView(Utils.findRequiredView(view, 2131363593, "field 'planImage'"), 2131363593, "field 'planImage'", ImageView.class);
      activity.planName = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363594, "field 'planName'"), 2131363594, "field 'planName'", AppCompatTextView.class);
      activity.planCalories = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363590, "field 'planCalories'"), 2131363590, "field 'planCalories'", AppCompatTextView.class);
      activity.planDescription = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363592, "field 'planDescription'"), 2131363592, "field 'planDescription'", AppCompatTextView.class);
      activity.hdywLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131362835, "field 'hdywLabel'"), 2131362835, "field 'hdywLabel'", AppCompatTextView.class);
      activity.totalLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131364116, "field 'totalLabel'"), 2131364116, "field 'totalLabel'", AppCompatTextView.class);
      activity.totalPrice = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131364119, "field 'totalPrice'"), 2131364119, "field 'totalPrice'", AppCompatTextView.class);
      activity.totalVatLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131364124, "field 'totalVatLabel'"), 2131364124, "field 'totalVatLabel'", AppCompatTextView.class);
      activity.seeMeals = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363826, "field 'seeMeals'"), 2131363826, "field 'seeMeals'", AppCompatTextView.class);
      activity.exceptionLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131362631, "field 'exceptionLabel'"), 2131362631, "field 'exceptionLabel'", AppCompatTextView.class);
      activity.deliveriesTogetherLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131362457, "field 'deliveriesTogetherLabel'"), 2131362457, "field 'deliveriesTogetherLabel'", AppCompatTextView.class);
      activity.switchButton = (SwitchButton)Utils.castView(Utils.findRequiredView(view, 2131363999, "field 'switchButton'"), 2131363999, "field 'switchButton'", SwitchButton.class);
      activity.slidingTitle = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131363897, "field 'slidingTitle'"), 2131363897, "field 'slidingTitle'", AppCompatTextView.class);
      activity.bottomSlidingLayout = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131362044, "field 'bottomSlidingLayout'"), 2131362044, "field 'bottomSlidingLayout'", LinearLayout.class);
      // The cancel view is stored in a field and also given a listener that runs cancelButton,
      // which closes the panel without changing any plan.
      View cancelView = Utils.findRequiredView(view, 2131362139, "field 'cancelButton' and method 'cancelButton'");
      activity.cancelButton = (AppCompatTextView)Utils.castView(cancelView, 2131362139, "field 'cancelButton'", AppCompatTextView.class);
      cancelView.setOnClickListener(v -> activity.cancelButton());
      // Clicks on this view run confirmButton, which writes the panel's current choice into a meal
      // plan.
      View confirmView = Utils.findRequiredView(view, 2131362323, "field 'confirmButon' and method 'confirmButton'");
      activity.confirmButon = (AppCompatTextView)Utils.castView(confirmView, 2131362323, "field 'confirmButon'", AppCompatTextView.class);
      confirmView.setOnClickListener(v -> activity.confirmButton());
      activity.deliveryAddressLayout = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131362461, "field 'deliveryAddressLayout'"), 2131362461, "field 'deliveryAddressLayout'", LinearLayout.class);
      activity.pickupTimeLayout = (FrameLayout)Utils.castView(Utils.findRequiredView(view, 2131363560, "field 'pickupTimeLayout'"), 2131363560, "field 'pickupTimeLayout'", FrameLayout.class);
      activity.addAddressFromDeliveryLabel = (AppCompatTextView)Utils.castView(Utils.findRequiredView(view, 2131361931, "field 'addAddressFromDeliveryLabel'"), 2131361931, "field 'addAddressFromDeliveryLabel'", AppCompatTextView.class);
      activity.deliveryTimeList = (RecyclerView)Utils.castView(Utils.findRequiredView(view, 2131362469, "field 'deliveryTimeList'"), 2131362469, "field 'deliveryTimeList'", RecyclerView.class);
      activity.deliveryAddressList = (RecyclerView)Utils.castView(Utils.findRequiredView(view, 2131362462, "field 'deliveryAddressList'"), 2131362462, "field 'deliveryAddressList'", RecyclerView.class);
      activity.mealPlanList = (RecyclerView)Utils.castView(Utils.findRequiredView(view, 2131363113, "field 'mealPlanList'"), 2131363113, "field 'mealPlanList'", RecyclerView.class);
      // The picker must be a SingleDateAndTimePicker, because onCreate configures it through that
      // class's setters.
      activity.datePicker = (SingleDateAndTimePicker)Utils.castView(Utils.findRequiredView(view, 2131362431, "field 'datePicker'"), 2131362431, "field 'datePicker'", SingleDateAndTimePicker.class);
      // This view has no field; only a click listener is attached, and it opens the address screen
      // through addAddressFrom.
      Utils.findRequiredView(view, 2131361930, "method 'addAddressFrom'").setOnClickListener(v -> activity.addAddressFrom());
   }

   @Override
   public void unbind() {
   }
}
