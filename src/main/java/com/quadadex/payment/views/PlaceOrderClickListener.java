/*
 * Handles several buttons of PaymentActivity's scheduling panel and loyalty section, picked by the
 * action code given at construction. Code 1 hides the sliding panel. Code 2 hides it and validates
 * the picked schedule time. Code 0 clears the schedule and resets the order button. Any other code
 * requests a loyalty OTP by starting MukafaaOTPActivity for a result. It relies on state the
 * activity holds, such as initialDate kept by DatePickListener and the presenter's pending order.
 */
package com.quadadex.payment.views;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import com.quadadex.mukafaa_otp.MukafaaOTPActivity;
import com.quadadex.utils.helper.AppPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import validation.ImageUrlHelper;

public final class PlaceOrderClickListener implements View.OnClickListener {

    public final int action;
    public final PaymentActivity activity;

    public PlaceOrderClickListener(PaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (this.action) {
            case 1:
                this.activity.slidingPanel.setPanelState(PanelState.HIDDEN);
                break;
            case 2: {
                PaymentActivity activity = this.activity;
                // The panel is hidden before validation, so it closes even when parsing fails.
                activity.slidingPanel.setPanelState(PanelState.HIDDEN);

                try {
                    Calendar now = Calendar.getInstance();
                    Calendar scheduled = Calendar.getInstance();
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
                    // "%tF" renders initialDate as yyyy-MM-dd and ScheduleText.time supplies the
                    // time part. Joined with a space, the text must match "yyyy-MM-dd h:mm a" or
                    // parse throws ParseException.
                    String input1 = String.format(Locale.ENGLISH, "%tF", activity.initialDate);
                    String input2 = com.quadadex.cart.views.ScheduleText.time(activity.initialDate);
                    scheduled.setTime(sdf.parse(input1 + ' ' + input2));

                    activity.presenter.validateScheduledTime(now, scheduled, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the user sees the minimum-schedule notice. A configured
                    // default of 0 is shown as 1, so "(x) min" becomes "1 min".
                    int minutes = AppPreferences.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                    if (minutes == 0) {
                        minutes = 1;
                    }

                    String message = AppPreferences.getInstance().translateOrDefault("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.");
                    activity.showNotice(message.replace("(x)", String.valueOf(minutes)));
                    activity.dismissDialogs();
                }
                break;
            }
            case 0:
                this.activity.canSchedule = true;
                this.activity.schedTime.setText("");
                // If the translation of "place_order_now" reads "CHOOSE METHOD" in any letter
                // case, the literal "PLACE ORDER NOW" replaces it. Otherwise the translated text
                // or its default is applied.
                if (AppPreferences.getInstance().translateOrDefault("place_order_now", "PLACE ORDER NOW").equalsIgnoreCase("CHOOSE METHOD")) {
                    this.activity.placeOrder.setText("PLACE ORDER NOW");
                } else {
                    LayoutInflaterHelper.setTranslatedTextOrDefault("place_order_now", "PLACE ORDER NOW", this.activity.placeOrder);
                }

                // Hides the remove controls and the scheduled layout, and shows the layout for
                // orders without a schedule.
                this.activity.removeLayout.setVisibility(View.GONE);
                this.activity.removeLabel.setVisibility(View.GONE);
                this.activity.noSchedLayout.setVisibility(View.VISIBLE);
                this.activity.spacingTop.setVisibility(View.GONE);
                this.activity.withSchedLayout.setVisibility(View.GONE);
                break;
            default: {
                // request an OTP with the phone number or, failing that, the loyalty number
                PaymentActivity activity = this.activity;
                String phone = activity.phoneNumber.getText().toString();
                String loyaltyCode = activity.loyaltyNumber.getText().toString();
                String number;
                // The phone number wins when both fields are filled. For example, with the phone
                // empty and the loyalty field "12345", the number is the normalized loyalty text.
                if (phone != null && !phone.isEmpty()) {
                    number = ImageUrlHelper.normalizeDigits(phone);
                } else if (loyaltyCode != null && !loyaltyCode.isEmpty()) {
                    number = ImageUrlHelper.normalizeDigits(loyaltyCode);
                } else {
                    number = null;
                }

                if (number != null && !number.isEmpty()) {
                    // The phone pattern check runs only when the phone field has text, and it
                    // tests the normalized number; a loyalty number is never checked against it.
                    if (!activity.phoneNumber.getText().toString().isEmpty() && !Patterns.PHONE.matcher(number).matches()) {
                        activity.showNotice(AppPreferences.getInstance().translate("phone_number_invalid"));
                    } else {
                        Intent intent = new Intent(activity, MukafaaOTPActivity.class);
                        intent.putExtra("number", number);
                        // The total is sent as a String and the cart as pendingOrder.toString().
                        intent.putExtra("total", String.valueOf(activity.presenter.computeTotalAmount()));
                        intent.putExtra("cart", activity.presenter.pendingOrder.toString());
                        intent.putExtra("delivery_charge", activity.presenter.deliveryCharge);
                        // Request code 100 identifies this result when it comes back to the
                        // activity's onActivityResult.
                        activity.startActivityForResult(intent, 100);
                    }
                } else {
                    // Reached when both fields are empty, or when normalizing leaves an empty
                    // number.
                    String message = AppPreferences.getInstance().translateOrDefault("mobile_or_cic_required", "Please input either your Mobile Number or Loyalty CIC Number to request an OTP.");
                    activity.showNotice(message);
                }
            }
        }

    }
}
