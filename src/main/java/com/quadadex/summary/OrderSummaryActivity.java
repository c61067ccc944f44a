/*
 * Shows a read-only summary of the current cart order and runs card payment for it, acting both as
 * the CheckoutPresenter's view and as the delegate of a goSell SDK payment session. onCreate binds
 * the views, creates the presenter and fills the screen from AppPreferences and intent extras,
 * then asks the presenter to update payment types for its computed final total. The presenter
 * reports back through the show* callbacks, which fill the totals, loyalty and VAT rows or show
 * alerts, toasts and an order dialog. Tapping confirm submits the order. When the presenter calls
 * showAmount, a goSell purchase session is configured and started. The SDK's success and failure
 * callbacks pass the charge id back to presenter.confirmCharge.
 */
package com.quadadex.summary;

import app.callbacks.LayoutInflaterHelper;

import app.di.BaseView;

import paymentviews.OrderItemsAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.utils.helper.AppUtils;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.model.SupportedCountry;
import com.quadadex.payment.CheckoutPresenter;
import com.quadadex.payment.PaymentView;
import com.quadadex.payment.views.OrderDialogFragment;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.PhoneNumber;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.AppearanceMode;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.ViewerCallback;

import androidx.core.content.ContextCompat;
import androidx.core.content.ContextCompat;

import validation.ImageUrlHelper;


/**
 * Many PaymentView and SessionDelegate callbacks below have empty bodies, so those events cause no
 * change on this screen.
 */
public class OrderSummaryActivity extends BaseActivity implements PaymentView, SessionDelegate {
   public static final int DEFAULT_VALUE;
   /**
    * Read from the "cashPresented" intent extra in setupViews, defaulting to 0.0, and then copied
    * into the presenter.
    */
   public double cashPresented;
   /**
    * Created on the first showAmount call and kept afterwards, so later payment attempts from this
    * activity reuse the same session object.
    */
   public SDKSession sdkSession;
   /**
    * Assigned in onCreate before setupViews runs, because setupViews writes to it and hands it to
    * the item adapter; setPresenter can replace it.
    */
   public CheckoutPresenter presenter;
   /**
    * Comes from the "isScheduled" intent extra; when false, scheduledDate stays null and null is
    * what submitOrder receives.
    */
   public boolean isScheduled;
   @BindView(2131362052)
   TextView branch;
   @BindView(2131362058)
   TextView branchLabel;
   public String scheduledDate;
   @BindView(2131362322)
   MaterialButton confirm;
   @BindView(2131362464)
   TextView deliveryLabel;
   @BindView(2131362466)
   LinearLayout deliveryLayout;
   @BindView(2131362458)
   TextView deliveryText;
   @BindView(2131362484)
   TextView detailsLabel;
   @BindView(2131362505)
   TextView discountLabel;
   @BindView(2131362506)
   LinearLayout discountLayout;
   @BindView(2131362502)
   TextView discountText;
   @BindView(2131362979)
   TextView itemsLabel;
   @BindView(2131362980)
   TextView itemsQuantityLabel;
   @BindView(2131363228)
   RecyclerView menuItemsRecyclerView;
   @BindView(2131363515)
   TextView paymentLabel;
   @BindView(2131363517)
   TextView paymentMethodLabel;
   @BindView(2131363516)
   TextView paymentMethodText;
   @BindView(2131363621)
   TextView priceLabel;
   @BindView(2131363690)
   TextView redeemedPoints;
   @BindView(2131363692)
   TextView redeemedPointsLabel;
   @BindView(2131363693)
   LinearLayout redeemedPointsLayout;
   @BindView(2131363781)
   TextView schedLabel;
   @BindView(2131363782)
   CardView schedLayout;
   @BindView(2131363786)
   TextView scheduleText;
   @BindView(2131363992)
   TextView subtotalLabel;
   @BindView(2131363991)
   TextView subtotalText;
   @BindView(2131364007)
   TextView tableNumber;
   @BindView(2131364009)
   TextView tableNumberLabel;
   @BindView(2131364010)
   MaterialCardView tableNumberLayout;
   @BindView(2131364026)
   TextView tax;
   @BindView(2131364027)
   TextView taxLabel;
   @BindView(2131363443)
   DunkinToolbar toolbar;
   @BindView(2131364105)
   TextView total;
   @BindView(2131364116)
   TextView totalLabel;
   @BindView(2131364250)
   TextView tvPoints;
   @BindView(2131364299)
   TextView type;
   @BindView(2131364304)
   TextView typeLabel;
   @BindView(2131364332)
   MaterialCardView vEarnPointsCard;
   @BindView(2131364336)
   LinearLayout vatLayout;
   /**
    * Filled once in setupViews with the cart's menu items from AppPreferences; the list is raw, so
    * it carries no element type.
    */
   public final ArrayList menuItems;

   public OrderSummaryActivity() {
      this.menuItems = new ArrayList<>();
   }

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public final void cardTokenizedSuccessfully(Token token) {
   }

   @Override
   public final void cardTokenizedSuccessfully(Token token, boolean saveCard) {
   }

   @Override
   public final void showWarning(String message) {
   }

   @Override
   public final void showConfirmation(String title, String message) {
   }

   @Override
   public final void showPaymentError(String message) {
   }

   @Override
   public final void showTotal(double amount) {
   }

   /**
    * Reads the earnable loyalty points stored under "LoyaltyPointsEarnable_" plus the given id, or
    * 0 if that key is absent, and puts the number into the "(x)" slot of the translated sentence;
    * for example, id "42" with 150 stored gives "You will earn 150 once your order is completed."
    * under the default text.
    */
   @Override
   public final void showTitle(String id) {
      AppPreferences preferences = AppPreferences.getInstance();
      String key = "LoyaltyPointsEarnable_" + id;
      int points = preferences.getSharedPreferences().getInt(key, 0);
      this.tvPoints.setText(AppPreferences.getInstance().translateOrDefault("earn_points_for_complete_order", "You will earn (x) once your order is completed.")
              .replace("(x)", String.valueOf(points)));
   }

   /**
    * A true flag hides the VAT row and false shows it; the label puts the concept's VAT rate
    * before a translated "VAT", so a rate of 15 reads "15% VAT".
    */
   @Override
   public final void showDisclaimer(boolean b, SpannedString disclaimer) {
      this.vatLayout.setVisibility(b ? View.GONE : View.VISIBLE);
      this.tax.setText(disclaimer);
      this.taxLabel.setText(AppPreferences.getInstance().getConcept().getVatRate() + "% "
              + AppPreferences.getInstance().translateOrDefault("vat", "VAT"));
   }

   @Override
   public final void showPrayerTime(PrayerTime prayerTime) {
   }

   @Override
   public final void showCardSummary(String cardType, String cardNumber, double amount, String message) {
   }

   @Override
   public final void showEmptyState() {
   }

   /**
    * Open dialogs, such as the loading dialog from confirm, are dismissed first so the alert is
    * not left behind them; the alert has an empty title.
    */
   @Override
   public final void showError(String message) {
      this.dismissDialogs();
      this.showAlertDialog("", message);
   }

   @Override
   public final void asyncPaymentStarted(Charge charge) {
   }

   @Override
   public final void authorizationFailed(Authorize authorize) {
   }

   @Override
   public final void authorizationSucceed(Authorize authorize) {
   }

   /**
    * Clears open dialogs so the loading state ends before the short toast appears.
    */
   @Override
   public final void showNotice(String msg) {
      this.dismissDialogs();
      Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
   }

   /**
    * Each optional row (delivery, discount, redeemed points) is shown only when its amount is not
    * exactly 0.0 and hidden otherwise, so calling this again refreshes the rows both ways; amounts
    * that reduce the total get a leading "-".
    */
   @Override
   public final void showOrderSummary(
           double subtotal, double discount, double totalAmount, double deliveryFee, double redeemedAmount, int redeemedPointsCount, ArrayList list
   ) {
      this.subtotalText.setText(ImageUrlHelper.formatPrice(subtotal));
      // A delivery fee of 1.5 shows the row with formatPrice(1.5); a fee of 0.0 hides the row.
      if (deliveryFee != 0.0) {
         this.deliveryLayout.setVisibility(View.VISIBLE);
         this.deliveryText.setText(ImageUrlHelper.formatPrice(deliveryFee));
      } else {
         this.deliveryLayout.setVisibility(View.GONE);
      }

      if (discount != 0.0) {
         this.discountLayout.setVisibility(View.VISIBLE);
         this.discountText.setText("-" + ImageUrlHelper.formatPrice(discount));
      } else {
         this.discountLayout.setVisibility(View.GONE);
      }

      // The label puts the point count before fixed text, so 200 points read "200 pts redeemed",
      // and the amount beside it shows as a negative price.
      if (redeemedAmount != 0.0) {
         this.redeemedPointsLayout.setVisibility(View.VISIBLE);
         this.redeemedPointsLabel.setText(redeemedPointsCount + " pts redeemed");
         this.redeemedPoints.setText("-" + ImageUrlHelper.formatPrice(redeemedAmount));
      } else {
         this.redeemedPointsLayout.setVisibility(View.GONE);
      }

      // A zero total hides the earn-points card; nothing in this method makes it visible again for
      // a later non-zero total.
      if (totalAmount == 0.0) {
         this.vEarnPointsCard.setVisibility(View.GONE);
      }

      this.total.setText(ImageUrlHelper.formatPrice(totalAmount));
   }

   @Override
   public final void showCards(ArrayList cards) {
   }

   @Override
   public final void backendUnknownError(String message) {
   }

   /**
    * Replaces any open dialog with an OrderDialogFragment whose dismissible flag is false, under
    * the tag "OrderDialogFragment".
    */
   @Override
   public final void showStatus(String msg) {
      try {
         this.dismissDialogs();
         FragmentManager supportFragmentManager = this.getSupportFragmentManager();
         // Showing a fragment through a destroyed FragmentManager throws, so the dialog is skipped
         // once the activity is being torn down; any other exception is caught and printed so the
         // screen stays up.
         if (!supportFragmentManager.isDestroyed()) {
            OrderDialogFragment fragment = new OrderDialogFragment();
            fragment.dismissible = false;
            fragment.show(supportFragmentManager, "OrderDialogFragment");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void cardSaved(Charge charge) {
   }

   @Override
   public final void cardSavingFailed(Charge charge) {
   }

   @Override
   public final void googlePayFailed(String reason) {
   }

   // Configures the Tap payment sheet and starts a purchase session for the order.
   @Override
   public final void showAmount(String orderId, double amount) {
      // With no stored country, an empty string is passed as the SDK key.
      SupportedCountry country = AppPreferences.getInstance().getCountry();
      GoSellSDK.init(this, country != null ? country.tapLive : "", this.getPackageName());
      GoSellSDK.setLocale(this, LocaleHelper.getInstance().getLanguage());
      // The shared ThemeObject is set through chained setters that each return the theme; colors
      // and drawables are resolved from app resources, and both fonts come from
      // ViewerCallback.sharedInstance and are cast to Typeface.
      ThemeObject.getInstance()
              .setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
              .setSdkLanguage(LocaleHelper.getInstance().getLanguage())
              .setHeaderFont((Typeface) ViewerCallback.sharedInstance.headerFont)
              .setHeaderTextColor(ContextCompat.getColor(this, 2131100985))
              .setHeaderTextSize(18)
              .setHeaderBackgroundColor(AppUtils.getPrimaryColor(this))
              .setCardInputTextColor(ContextCompat.getColor(this, 2131099692))
              .setCardInputInvalidTextColor(ContextCompat.getColor(this, 2131100914))
              .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, 2131099836))
              .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, 2131099834))
              .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, 2131100970))
              .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, 2131099833))
              .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, 2131100971))
              .setScanIconDrawable(ContextCompat.getDrawable(this, 2131230985))
              .setPayButtonResourceId(2131230997)
              .setPayButtonFont((Typeface) ViewerCallback.sharedInstance.payload)
              .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, 2131100985))
              .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, 2131100985))
              .setPayButtonTextSize(14)
              .setPayButtonLoaderVisible(true)
              .setPayButtonSecurityIconVisible(true)
              .setDialogTextColor(ContextCompat.getColor(this, 2131099693))
              .setDialogTextSize(14);
      if (this.sdkSession == null) {
         this.sdkSession = new SDKSession();
      }

      // The leading "+" is dropped, so a dialing code of "+965" becomes "965".
      String dialingCode = AppPreferences.getInstance()
              .getConcept()
              .getDialingCode()
              .replace("+", "");
      this.sdkSession.addSessionDelegate(this);
      this.sdkSession.instantiatePaymentDataSource();
      this.sdkSession.setTransactionCurrency(new TapCurrency(AppPreferences.getInstance()
              .getConcept()
              .getCurrencySymbol()));
      // Needs a stored customer with a mobile number; for example, mobile "+96512345678" with
      // dialing code "965" becomes "96512345678" and then "12345678". replaceFirst removes the
      // first match anywhere in the number, and the dialing code is read as a regular expression.
      Customer customer = SessionPrefs.getInstance().getCustomer();
      // The dialing code is passed separately, so it is stripped from the mobile number
      PhoneNumber phoneNumber = new PhoneNumber(dialingCode,
              customer.getAttributes().getMobile().replace("+", "").replaceFirst(dialingCode, ""));
      // The builder receives null as the SDK customer id, and the app's own customer id travels in
      // metadata.
      this.sdkSession.setCustomer(new company.tap.gosellapi.open.models.Customer.CustomerBuilder(null)
              .email(customer.getAttributes().getEmail())
              .firstName(customer.getAttributes().getFirstName())
              .lastName(customer.getAttributes().getLastName())
              .metadata(customer.getId())
              .phone(phoneNumber)
              .build());
      // new BigDecimal(double) keeps the exact binary value of the double, so an amount of 1.1
      // becomes 1.100000000000000088817841970012523233890533447265625 rather than 1.1.
      this.sdkSession.setAmount(new BigDecimal(amount));
      // The order id fills three reference slots; the remaining slot joins the current epoch
      // milliseconds and the order id with " _ ", so every attempt for the same order gets a
      // different value.
      Reference reference = new Reference(
              this.getPackageName(),
              "tap",
              "card",
              orderId,
              System.currentTimeMillis() + " _ " + orderId,
              orderId
      );
      this.sdkSession.setPaymentReference(reference);
      // Card saving is off, 3-D Secure is required and the transaction is a plain purchase; all of
      // these are set before start so the session opens with them.
      this.sdkSession.isUserAllowedToSaveCard(false);
      this.sdkSession.isRequires3DSecure(true);
      this.sdkSession.setTransactionMode(TransactionMode.PURCHASE);
      this.sdkSession.setPostURL("https://api.orders.example/webhook/tap/feedback");
      // Starts the session only after delegate, data source, currency, customer, amount and
      // reference are all set; results come back through the SessionDelegate callbacks below.
      this.sdkSession.start(this);
   }

   /**
    * Builds one alert body with each unavailable item name after "- "; the list must hold Strings.
    * For example, ["Latte", "Donut"] gives "- Latte", a blank line, then "- Donut", and an empty
    * list gives an empty message.
    */
   @Override
   public final void showUnavailableItems(ArrayList items) {
      this.dismissDialogs();
      StringBuilder builder = new StringBuilder("");
      int index = 0;
      while (index < items.size()) {
         builder.append("- ");
         builder.append((String) items.get(index));
         index++;
         // index has already moved forward here, so the blank-line separator goes only between
         // items and never after the last one.
         if (index != items.size()) {
            builder.append("\n\n");
         }
      }

      this.showAlertDialog("", builder.toString());
   }

   @Override
   public final void invalidCardDetails() {
   }

   @Override
   public final void invalidCustomerID() {
   }

   @Override
   public final void invalidTransactionMode() {
   }

   /**
    * Order matters: the layout is set before binding, the presenter exists before setupViews uses
    * it, and the order store is assigned before the final total is computed to update the payment
    * types.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558463);
      ButterKnife.bind(this);
      CheckoutPresenter checkoutPresenter = new CheckoutPresenter(this);
      this.presenter = checkoutPresenter;
      checkoutPresenter.loyaltyTransactionId = AppPreferences.getInstance().getLoyaltyTransactionId();
      // The presenter's view receives the translation and font setup calls before setupViews fills
      // the rest of the screen.
      BaseView view = checkoutPresenter.view;
      view.setupTranslations();
      view.setupFonts();
      this.setupViews();
      checkoutPresenter.store = AppPreferences.getInstance().getOrderStore();
      CheckoutPresenter current = this.presenter;
      current.updatePaymentTypes(current.computeFinalTotal());
   }

   /**
    * Shows the translated "card_failed" text as an error alert; no screen change happens here.
    */
   @Override
   public final void goToHome() {
      this.showError(AppPreferences.getInstance().translate("card_failed"));
   }

   /**
    * A failed charge that exists is still reported to the presenter with success false; a null
    * charge has no id to send, so only the error alert is shown.
    */
   @Override
   public final void paymentFailed(Charge charge) {
      if (charge != null) {
         presenter.confirmCharge(charge.getId(), false);
      } else {
         goToHome();
      }
   }

   @Override
   public final void paymentInitiated(Charge charge) {
   }

   /**
    * Sends the successful charge's id to the presenter with success true; the charge must be
    * non-null.
    */
   @Override
   public final void paymentSucceed(Charge charge) {
      presenter.confirmCharge(charge.getId(), true);
   }

   @Override
   public final void paymentCanceled() {
   }

   @Override
   public final void hideLoadingDialog() {
   }

   @Override
   public final void savedCardsList(CardsList cardsList) {
   }

   @Override
   public final void sdkError(GoSellError err) {
   }

   @Override
   public final void sessionCancelled() {
   }

   @Override
   public final void sessionFailedToStart() {
   }

   @Override
   public final void sessionHasStarted() {
   }

   @Override
   public final void sessionIsStarting() {
   }

   /**
    * Casts the argument, so anything other than a CheckoutPresenter throws ClassCastException.
    */
   @Override
   public final void setPresenter(Object presenter) {
      this.presenter = (CheckoutPresenter) presenter;
   }

   @Override
   public final void setupFonts() {
   }

   /**
    * Labels get translated text, some with a built-in English fallback when the key has no
    * translation.
    */
   @Override
   public final void setupTranslations() {
      this.toolbar.setPageTitle(AppPreferences.getInstance().translateOrDefault("order_summary", "ORDER SUMMARY"));
      LayoutInflaterHelper.setTranslatedText(this.detailsLabel, "order_details_caps");
      LayoutInflaterHelper.setTranslatedTextWithDefault("ordered_items_caps", "ORDERED ITEMS", this.itemsLabel);
      LayoutInflaterHelper.setTranslatedTextWithDefault("items_quantity_caps", "ITEMS & QUANTITY", this.itemsQuantityLabel);
      LayoutInflaterHelper.setTranslatedTextWithDefault("price_caps", "PRICE", this.priceLabel);
      LayoutInflaterHelper.setTranslatedText(this.subtotalLabel, "subtotal");
      LayoutInflaterHelper.setTranslatedText(this.subtotalLabel, "subtotal");
      LayoutInflaterHelper.setTranslatedText(this.discountLabel, "promo_discount");
      LayoutInflaterHelper.setTranslatedText(this.deliveryLabel, "delivery");
      LayoutInflaterHelper.setTranslatedText(this.taxLabel, "tax");
      LayoutInflaterHelper.setTranslatedButtonText("confirm_caps", "CONFIRM", this.confirm);
      LayoutInflaterHelper.setTranslatedText(this.totalLabel, "total_label");
      // The schedule title is upper-cased after translation, so a translated "Schedule" shows as
      // "SCHEDULE".
      this.schedLabel.setText(AppPreferences.getInstance().translateOrDefault("schedule", "SCHEDULE").toUpperCase());
      LayoutInflaterHelper.setTranslatedTextWithDefault("payment_details_caps", "PAYMENT DETAILS", this.paymentLabel);
      LayoutInflaterHelper.setTranslatedText(this.paymentMethodLabel, "payment_method_caps");
      LayoutInflaterHelper.setTranslatedTextWithDefault("branch_caps", "BRANCH", this.branchLabel);
      LayoutInflaterHelper.setTranslatedTextWithDefault("order_type_caps", "ORDER TYPE", this.typeLabel);
      LayoutInflaterHelper.setTranslatedTextWithDefault("table_number_caps", "TABLE NUMBER", this.tableNumberLabel);
   }

   /**
    * Reads scheduling and cash values from the intent, wires the toolbar, item list and confirm
    * button, then fills payment method, order type, branch and table number from AppPreferences.
    */
   @Override
   public final void setupViews() {
      this.toolbar.setMenuVisible(false);
      this.toolbar.setTitleStyle(true);
      this.isScheduled = this.getIntent().getBooleanExtra("isScheduled", false);
      this.cashPresented = this.getIntent().getDoubleExtra("cashPresented", 0.0);
      if (this.isScheduled) {
         this.scheduledDate = this.getIntent().getStringExtra("scheduledDate");
         this.schedLayout.setVisibility(View.VISIBLE);
         // ScheduleText.dayAndTime formats the scheduledDate extra, which is only read while
         // isScheduled is true.
         this.scheduleText.setText(com.quadadex.cart.views.ScheduleText.dayAndTime(this.scheduledDate));
      } else {
         this.schedLayout.setVisibility(View.GONE);
      }

      this.presenter.cashPresented = this.cashPresented;
      // Back leaves the summary; confirm sends the order for its quote, which places it.
      this.toolbar.setBackActionListener(v -> onBackPressed());
      this.menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      OrderItemsAdapter adapter = new OrderItemsAdapter(this.presenter);
      this.menuItemsRecyclerView.setAdapter(adapter);
      this.menuItems.addAll(AppPreferences.getInstance().getCartMenuItems());
      // Shows the loading dialog and then submits the order for the stored store and scheduled
      // date; the presenter's later show* or error callbacks close that dialog.
      this.confirm.setOnClickListener(v -> {
         showLoadingDialog();
         this.presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), this.scheduledDate, 0, false);
      });
      // The stored payment value is matched without regard to case against four payment types; any
      // other value leaves paymentMethodText as the layout set it.
      String payment = AppPreferences.getInstance().getOrderPayment().getValue();
      if (payment.equalsIgnoreCase(PaymentType.CASH.getValue())) {
         LayoutInflaterHelper.setTranslatedText(this.paymentMethodText, "cash");
      } else if (payment.equalsIgnoreCase(PaymentType.CARD.getValue())) {
         LayoutInflaterHelper.setTranslatedTextWithDefault("online_card_payment", "Online Card Payment", this.paymentMethodText);
      } else if (payment.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
         LayoutInflaterHelper.setTranslatedText(this.paymentMethodText, "card_on_delivery");
      } else if (payment.equalsIgnoreCase(PaymentType.APPLE_PAY.getValue())) {
         LayoutInflaterHelper.setTranslatedText(this.paymentMethodText, "apple_pay");
      }

      // Order types other than pickup, dine-in and delivery leave the type text unchanged.
      switch (AppPreferences.getInstance().getOrderType()) {
         case PICKUP:
            LayoutInflaterHelper.setTranslatedText(this.type, "pickup");
            break;
         case DINE_IN:
            LayoutInflaterHelper.setTranslatedText(this.type, "dine_in");
            break;
         case DELIVERY:
            LayoutInflaterHelper.setTranslatedText(this.type, "delivery");
            break;
         default:
            break;
      }

      // The branch name is taken in the current language code; any failure, such as a missing
      // store, is printed and skipped so the remaining setup still runs.
      try {
         this.branch.setText(
                 AppPreferences.getInstance()
                         .getOrderStore()
                         .getAttributes()
                         .getName(LocaleHelper.getInstance().getLanguageCode())
         );
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The table card is made visible only for a non-empty table number; otherwise its visibility
      // stays as the layout set it.
      if (!AppPreferences.getInstance().getDineInTableNumber().isEmpty()) {
         this.tableNumberLayout.setVisibility(View.VISIBLE);
         this.tableNumber.setText(AppPreferences.getInstance().getDineInTableNumber());
      }
   }

   @Override
   public final void userEnabledSaveCardOption(boolean saveCardEnabled) {
   }

   @Override
   public final void showMessage(String message) {
   }

   /**
    * Delegates to showEmptyState.
    */
   @Override
   public final void showCheckout() {
      showEmptyState();
   }
}
