/*
 * Drives the first step of a pre-made subscription order. It shows a plan summary and a list of
 * meal plans, and lets the user set, for each plan, a delivery address, a delivery time slot, a
 * pickup branch or a pickup time. Most choices are made in one bottom sliding panel.
 * openPlanOptions or openTimeSelection set pickupMode, timeMode and the target index, and
 * confirmButton reads those same fields to decide which plan property to write. Branch choice and
 * address creation go through other activities, and their results come back through
 * onActivityResult. The three adapters read this activity's own lists, so every edit changes a
 * list in place and then calls notifyDataSetChanged.
 */
package com.quadadex.subscription.premade.views;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.subscription.branch.PickupBranchActivity;
import com.quadadex.subscription.premade.adapter.AddressAdapter;
import com.quadadex.subscription.premade.adapter.MealPlanAdapter;
import com.quadadex.subscription.premade.adapter.TimeSlotAdapter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.suke.widget.SwitchButton;

import helpers.ActivityHelper;
import validation.ImageUrlHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.core.ViewerCallback;

import listeners.AddressCallback;
import listeners.ConditionalPropertyCallback;
import listeners.TimeSlotCallback;

import model.MealPlan;
import model.TimeSlot;

import contract.PreMadeStep1Presenter;
import contract.PreMadeStep1View;

/**
 * Serves as the view for PreMadeStep1Presenter and as the listener that the meal plan, time slot
 * and address adapters receive in onCreate.
 */
public class PreMadeStep1Activity extends BaseActivity implements PreMadeStep1View, ConditionalPropertyCallback, TimeSlotCallback, AddressCallback {
    /**
     * Each bound field is filled when ButterKnife.bind runs in onCreate, so every one of these ids
     * must exist in the a_step_1_plan_detail layout.
     */
    @BindView(R.id.slidingPanelMain)
    SlidingUpPanelLayout slidingPanelMain;
    @BindView(R.id.leftLabel)
    AppCompatTextView leftLabel;
    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R.id.options)
    AppCompatTextView options;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.planAverageCal)
    AppCompatTextView planAverageCal;
    @BindView(R.id.planDays)
    AppCompatTextView planDays;
    @BindView(R.id.planImage)
    ImageView planImage;
    @BindView(R.id.planName)
    AppCompatTextView planName;
    @BindView(R.id.planCalories)
    AppCompatTextView planCalories;
    @BindView(R.id.planDescription)
    AppCompatTextView planDescription;
    @BindView(R.id.hdywLabel)
    AppCompatTextView hdywLabel;
    @BindView(R.id.totalLabel)
    AppCompatTextView totalLabel;
    @BindView(R.id.totalPrice)
    AppCompatTextView totalPrice;
    @BindView(R.id.totalVatLabel)
    AppCompatTextView totalVatLabel;
    @BindView(R.id.seeMeals)
    AppCompatTextView seeMeals;
    @BindView(R.id.exceptionLabel)
    AppCompatTextView exceptionLabel;
    @BindView(R.id.deliveriesTogetherLabel)
    AppCompatTextView deliveriesTogetherLabel;
    /**
     * Toggling this switch sets each meal plan's pickup flag to the opposite of the checked state;
     * see setupViews.
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.sliding_title)
    AppCompatTextView slidingTitle;
    @BindView(R.id.bottomSlidingLayout)
    LinearLayout bottomSlidingLayout;
    @BindView(R.id.cancelButton)
    AppCompatTextView cancelButton;
    @BindView(R.id.confirm_buton)
    AppCompatTextView confirmButon;
    @BindView(R.id.deliveryAddressLayout)
    LinearLayout deliveryAddressLayout;
    @BindView(R.id.pickupTimeLayout)
    FrameLayout pickupTimeLayout;
    @BindView(R.id.addAddressFromDeliveryLabel)
    AppCompatTextView addAddressFromDeliveryLabel;
    @BindView(R.id.deliveryTimeList)
    RecyclerView deliveryTimeList;
    @BindView(R.id.deliveryAddressList)
    RecyclerView deliveryAddressList;
    @BindView(R.id.mealPlanList)
    RecyclerView mealPlanList;
    /**
     * Shows only the time columns with AM/PM, and is limited to the span from now to 23:59:59
     * today; see onCreate.
     */
    @BindView(R.id.datePicker)
    SingleDateAndTimePicker datePicker;
    public static final int defaultIndex = 0;
    /**
     * Together these two flags choose confirmButton's branch: pickup with time stores a pickup
     * time, delivery with time stores a slot, and delivery without time stores an address. Both
     * are refreshed from the tapped plan each time the panel opens.
     */
    public boolean pickupMode;
    public boolean timeMode;
    /**
     * addressSelectionText becomes the address adapter's preselected entry every time setAddresses
     * runs; deliveryAddressText is the value confirmButton writes into a plan.
     */
    public String addressSelectionText = "";
    public String deliveryAddressText = "";
    /**
     * Index into mealPlans that receives a confirmed delivery time or address; cancelButton sets
     * it to -1.
     */
    public int selectedPosition;
    /**
     * pendingBranchIndex is saved before the branch picker opens, because its result arrives later
     * in onActivityResult; pendingTimeIndex is the plan that receives a confirmed pickup time.
     */
    public int pendingBranchIndex;
    public int pendingTimeIndex;
    /**
     * Report what the last confirmation stored; confirmButton clears them at its start and sets
     * them only on success.
     */
    public boolean pickupTimeSet;
    /**
     * Bounds for the pickup time picker: currentDate is the moment onCreate ran, and maxDate is
     * 23:59:59 of that same day.
     */
    public Date currentDate;
    public Date maxDate;
    public String selectedBranchId = "";
    public String selectedBranchName = "";
    /**
     * onCreate defaults this to currentDate, so a pickup confirmation has a time even if the
     * picker is never moved.
     */
    public Date selectedPickupTime;
    /**
     * Holds a yyyy-MM-dd HH:mm:ss stamp after onCreate, then the hh:mm a form of the last
     * confirmed pickup time.
     */
    public String formattedDate;
    public MealPlanAdapter mealPlanAdapter;
    /**
     * The adapters hold these same list objects, so the lists are only cleared and refilled, never
     * reassigned.
     */
    public final ArrayList mealPlans = new ArrayList();
    public final ArrayList addresses = new ArrayList();
    /**
     * The plan most recently opened for delivery time selection; the calorie label also opens
     * options with this plan.
     */
    public MealPlan selectedPlan = new MealPlan();
    public final ArrayList timeSlots = new ArrayList();
    public TimeSlotAdapter timeAdapter;
    public AddressAdapter addressAdapter;

    public boolean addressConfirmed;
    public boolean hasChanges;
    public PreMadeStep1Presenter presenter;

    @OnClick
    public void addAddressFrom() {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("fromSubs", true);
        startActivityForResult(intent, 102);
        this.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
    }

    @OnClick
    public void cancelButton() {
        this.selectedPosition = -1;
        this.timeMode = false;
        hideBottomSheet();
    }

    @OnClick
    public void confirmButton() {
        // Cleared first so that a confirmation which stores nothing leaves both flags false.
        pickupTimeSet = false;
        addressConfirmed = false;
        if (this.pickupMode) {
            if (this.timeMode && this.selectedPickupTime != null) {
                // Locale.US keeps the AM/PM marker in English; for example, 14:05 is stored as
                // 02:05 PM.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                formattedDate = simpleDateFormat.format(this.selectedPickupTime);
                ((MealPlan) this.mealPlans.get(this.pendingTimeIndex)).pickupTimeSelected = true;
                ((MealPlan) this.mealPlans.get(this.pendingTimeIndex)).pickupTime = formattedDate;

                this.mealPlanAdapter.notifyDataSetChanged();
                this.hideBottomSheet();
                this.pickupTimeSet = true;
                this.addressConfirmed = false;
                this.hasChanges = true;
            }
        } else if (this.timeMode) {
            // -1 means no slot is selected, either because openTimeSelection reset it or because
            // it found no matching label.
            if (timeAdapter.selectedIndex != -1) {
                ((MealPlan) mealPlans.get(selectedPosition)).deliveryTime = ((TimeSlot) timeSlots.get(timeAdapter.selectedIndex)).label;
                ((MealPlan) mealPlans.get(selectedPosition)).deliveryTimeSelected = true;
                this.mealPlanAdapter.notifyDataSetChanged();
                this.hideBottomSheet();
                this.pickupTimeSet = true;
                this.addressConfirmed = false;
                this.hasChanges = true;
            }
        } else if (!addressAdapter.selectedAddress.isEmpty()) {
            ((MealPlan) mealPlans.get(selectedPosition)).deliveryAddress = deliveryAddressText;
            ((MealPlan) mealPlans.get(selectedPosition)).deliveryAddressSelected = true;
            // Reached only in the address panel, when neither pickup nor time mode is set and the
            // address adapter holds a non-empty selection.
            mealPlanAdapter.notifyDataSetChanged();
            this.hideBottomSheet();
            this.pickupTimeSet = false;
            this.addressConfirmed = true;
            this.hasChanges = true;
        }
    }

    /**
     * Hides both the panel's content and the sliding panel; cancel and every successful confirm
     * call it.
     */
    public final void hideBottomSheet() {
        this.bottomSlidingLayout.setVisibility(View.GONE);
        this.slidingPanelMain.setPanelState(PanelState.HIDDEN);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results leave everything unchanged.
        if(resultCode == -1){
            switch(requestCode) {
                case 102:
                    // A new address may have been added, so the presenter reloads the addresses.
                    presenter.loadAddresses();
                    break;
                case 103:
                    // The branch picker returns its choice in the selectedId and branchName
                    // extras, which are then copied into the plan at pendingBranchIndex.
                    selectedBranchId = data.getStringExtra("selectedId");
                    selectedBranchName = data.getStringExtra("branchName");
                    SetDialogFragment setDialogFragment = new SetDialogFragment();
                    setDialogFragment.timeSet = false;
                    setDialogFragment.addressSet = false;
                    setDialogFragment.show(this.getSupportFragmentManager(), "SetDialogFragment");
                    ((MealPlan) this.mealPlans.get(this.pendingBranchIndex)).branchSelected = true;
                    ((MealPlan) this.mealPlans.get(this.pendingBranchIndex)).branchName = this.selectedBranchName;
                    ((MealPlan) this.mealPlans.get(this.pendingBranchIndex)).branchId = this.selectedBranchId;
                    this.mealPlanAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_step_1_plan_detail);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL; all three lists scroll vertically.
        layoutManager.setOrientation(1);
        LinearLayoutManager timeLayoutManager = new LinearLayoutManager(this);
        timeLayoutManager.setOrientation(1);
        LinearLayoutManager addressLayoutManager = new LinearLayoutManager(this);
        addressLayoutManager.setOrientation(1);
        mealPlanList.setLayoutManager(layoutManager);
        deliveryTimeList.setLayoutManager(timeLayoutManager);
        deliveryAddressList.setLayoutManager(addressLayoutManager);
        // Each adapter is created only if absent and is given the activity's own list, so later
        // in-place edits appear after notifyDataSetChanged.
        if (mealPlanAdapter == null) {
            mealPlanAdapter = new MealPlanAdapter();
            mealPlanAdapter.items = this.mealPlans;
            mealPlanAdapter.context = this;
            mealPlanAdapter.listener = this;
        }

        if (timeAdapter == null) {
            timeAdapter = new TimeSlotAdapter();
            // -1 starts the slot list with no slot selected.
            timeAdapter.selectedIndex = -1;
            timeAdapter.items = this.timeSlots;
            timeAdapter.context = this;
            timeAdapter.listener = this;
        }

        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter();
            addressAdapter.selectedAddress = "";
            addressAdapter.items = this.addresses;
            addressAdapter.context = this;
            addressAdapter.listener = this;
        }

        deliveryTimeList.setAdapter(timeAdapter);
        mealPlanList.setAdapter(mealPlanAdapter);
        deliveryAddressList.setAdapter(addressAdapter);
        // Builds 23:59:59 of today as the latest allowed pickup time; for example, if the screen
        // opens at 14:05, the picker allows 14:05 through 23:59.
        final Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        maxDate = calendar.getTime();
        currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        formattedDate = simpleDateFormat.format(currentDate);
        if (selectedPickupTime == null) {
            selectedPickupTime = currentDate;
        }

        // Picker changes go to DatePickerCallback, which is given this activity.
        datePicker.addOnDateChangedListener(new DatePickerCallback(this));
        // Picker labels follow the app's chosen language rather than the device locale.
        datePicker.setCustomLocale(new Locale(LocaleHelper.getInstance().getLanguage()));
        datePicker.setIsAmPm(true);
        datePicker.setDisplayDays(false);
        datePicker.setSelectorColor(android.R.color.white);
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(currentDate);
        datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.picker_text_size));
        datePicker.setDisplayMonths(false);
        datePicker.setTextColor(getResources().getColor(R.color.colorDarkGray));
        // The selected value is drawn in the accent color string from preferences, which
        // Color.parseColor must be able to read.
        datePicker.setSelectedTextColor(Color.parseColor(AppPreferences.getInstance().getAccentColor()));
        datePicker.setTypeface((Typeface) ViewerCallback.instance.typeface);
        datePicker.setMaxDate(maxDate);
        datePicker.setMinDate(currentDate);
        // The presenter's view is set directly here; setPresenter can later replace the presenter.
        presenter = new PreMadeStep1Presenter();
        presenter.view = this;
        setupViews();
        setupTranslations();
        presenter.loadData(true);
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (PreMadeStep1Presenter) presenter;
    }

    @Override
    public final void setupViews() {
        String primaryColor = ActivityHelper.getPrimaryColor(this);
        this.leftLayout.setOnClickListener((view) -> {
            onBackPressed(); });
        // Sets every plan's pickup flag to the opposite of the switch and remembers the first plan
        // that has a delivery address. When the switch is turned off, that address becomes both
        // the text confirm writes and the address list's preselection. For example, plans with
        // addresses empty, Home and Work give index 1 and Home. If no plan has an address, both
        // texts keep their old values.
        this.switchButton.setOnCheckedChangeListener((button, isChecked) -> {
            int selectedIndex = -1;
            for (int i = 0; i < mealPlans.size(); ++i) {
                MealPlan mealPlan = (MealPlan) mealPlans.get(i);
                if (!TextUtils.isEmpty(mealPlan.deliveryAddress) && selectedIndex == -1) {
                    selectedIndex = i;
                }

                mealPlan.pickup = !isChecked;
            }

            mealPlanAdapter.notifyDataSetChanged();
            if (!isChecked && selectedIndex != -1) {
                deliveryAddressText = ((MealPlan) this.mealPlans.get(selectedIndex)).deliveryAddress;
                addressSelectionText = deliveryAddressText;
            }

        });
        options.setOnClickListener((view) -> {
        });
        this.planAverageCal.setOnClickListener((v) -> {
            // pickupMode is read from mealPlans at index 0, so this needs at least one loaded
            // plan.
            this.openPlanOptions(this.selectedPlan, 0);
        });
        this.slidingPanelMain.addPanelSlideListener(new PanelStateListener(this));
        this.planAverageCal.setText("3200 avg cal/meal");
        this.planDays.setText(20 + " days");
        this.planCalories.setText("(" + 1654 + " avg. calories per meal)");
        this.planDescription.setText(2 + "x meals per day  •  " + 4 + "x weeks  •  for " + 1 + "x person" + "Effective Weight Loss Meals. Order tasty Keto or easy Low Carb meals. Effective for weight loss.");
        this.totalPrice.setText(ImageUrlHelper.formatPrice(6051.99));
        // Html.fromHtml wraps the meal count in a font tag, so it appears in the primary color
        // after the plan name.
        this.planName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite" + " " + "<font color=" + primaryColor + ">" + "(" + 40 + " " + "meals)" + "</font>"));
    }

    @Override
    public final void setupTranslations() {
        // Each label looks up a translation key and falls back to the given English text.
        LayoutInflaterHelper.setTranslatedText("back", "Back", this.leftLabel);
        LayoutInflaterHelper.setTranslatedText("you_can_make_exceptions_for_this_later_in_step_2", "You can make exceptions for this later in step 2", this.exceptionLabel);
        // Colons are stripped so the label shows the word alone.
        this.options.setText(AppPreferences.getInstance().getTranslation("options", "OPTIONS").replace(":", ""));
        LayoutInflaterHelper.setTranslatedText("plan_details", "PLAN DETAILS", this.title);
        LayoutInflaterHelper.setTranslatedText("how_do_you_want_to_get_your_food", "HOW DO YOU WANT TO GET YOUR FOOD?", this.hdywLabel);
        LayoutInflaterHelper.setTranslatedText("get_all_deliveries_together", "Get all deliveries together", this.deliveriesTogetherLabel);
        LayoutInflaterHelper.setTranslatedText("see_meals", "SEE MEALS", this.seeMeals);
        // Strips any colon and then appends exactly one, so both Total and Total: become Total:.
        this.totalLabel.setText(AppPreferences.getInstance().getTranslation("total_label", "Total:").replace(":", "") + ":");
        LayoutInflaterHelper.setTranslatedText("total_inclusive_vat", "Total is inclusive of VAT", this.totalVatLabel);
        this.cancelButton.setText(AppPreferences.getInstance().getTranslation("cancel", "CANCEL").toUpperCase());
        this.confirmButon.setText(AppPreferences.getInstance().getTranslation("confirm_caps", "CONFIRM").toUpperCase());
        this.addAddressFromDeliveryLabel.setText(AppPreferences.getInstance().getTranslation("add_a_new_address_plus", "+ ADD A NEW ADDRESS").toUpperCase());
    }

    @Override
    public final void setupFonts() {
    }

    /**
     * Replaces the list's contents in place so the adapter keeps its reference, and restores the
     * earlier selection from addressSelectionText before redrawing.
     */
    public final void setAddresses(List addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        addressAdapter.selectedAddress = addressSelectionText;
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Starts choosing where a plan's food comes from. The pickup flag is read from mealPlans at
     * position, not from plan; plan only supplies the current branchId. Delivery plans get the
     * address panel, and pickup plans go to the branch picker with request code 103.
     */
    public final void openPlanOptions(MealPlan plan, int position) {
        this.pickupMode = ((MealPlan) this.mealPlans.get(position)).pickup;
        this.timeMode = false;
        this.selectedPosition = position;
        if (!this.pickupMode) {
            deliveryTimeList.setVisibility(View.GONE);
            deliveryAddressLayout.setVisibility(View.VISIBLE);
            pickupTimeLayout.setVisibility(View.GONE);
            slidingTitle.setText(AppPreferences.getInstance().getTranslation("select_delivery_address", "SELECT DELIVERY ADDRESS").toUpperCase());
            presenter.loadAddresses();
            Handler handler = new Handler();
            // Expansion is posted 300 ms later on a Handler tied to the calling thread's looper.
            handler.postDelayed(new ExpandPanelRunnable(this, 1), 300);
        } else {
            // Saved because the branch result arrives later, in onActivityResult.
            this.pendingBranchIndex = position;
            Intent intent = new Intent(this, PickupBranchActivity.class);
            intent.putExtra("selectedId", plan.branchId);
            this.startActivityForResult(intent, 103);
            this.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
        }

    }

    /**
     * Opens the panel to choose a time. Pickup plans see the time picker and delivery plans see
     * the slot list. applyToAll decides whether the title ends with FOR and the plan name.
     */
    public final void openTimeSelection(MealPlan plan, int position) {
        this.pickupMode = ((MealPlan) this.mealPlans.get(position)).pickup;
        this.timeMode = true;
        this.selectedPosition = position;
        if (this.pickupMode) {
            // confirmButton writes the chosen pickup time into the plan at this index.
            this.pendingTimeIndex = position;
            if (plan.applyToAll) {
                LayoutInflaterHelper.setTranslatedText("set_pickup_time", "SET PICKUP TIME", slidingTitle);
            } else {
                slidingTitle.setText(AppPreferences.getInstance().getTranslation("set_pickup_time", "SET PICKUP TIME").toUpperCase() + " " +  AppPreferences.getInstance().getTranslation("for", "FOR").toUpperCase() + " " + plan.name.toUpperCase());
            }

            deliveryTimeList.setVisibility(View.GONE);
            deliveryAddressLayout.setVisibility(View.GONE);
            pickupTimeLayout.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new ExpandPanelRunnable(this, 2), 300);
        } else {
            deliveryTimeList.setVisibility(View.VISIBLE);
            deliveryAddressLayout.setVisibility(View.GONE);
            pickupTimeLayout.setVisibility(View.GONE);
            if (plan.applyToAll) {
                slidingTitle.setText(AppPreferences.getInstance().getTranslation("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase());
            } else {
                slidingTitle.setText(AppPreferences.getInstance().getTranslation("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase() + " " +  AppPreferences.getInstance().getTranslation("for", "FOR").toUpperCase() + " " + plan.name.toUpperCase());
            }

            this.selectedPlan = plan;
            // Cleared before the slots are rebuilt, so only a matching saved time can reselect
            // one.
            timeAdapter.selectedIndex = -1;

            // Fixed list of delivery time slots
            ArrayList slots = new ArrayList();
            TimeSlot slot = new TimeSlot();
            slot.label = "9:00 AM - 9:59 AM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "10:00 AM - 10:59 AM";
            // The slots run hourly from 9:00 AM to 5:59 PM, nine in all, and only this 10 AM slot
            // has available set to false.
            slot.available = false;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "11:00 AM - 11:59 AM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "12:00 PM - 12:59 PM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "01:00 PM - 01:59 PM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "02:00 PM - 02:59 PM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "03:00 PM - 03:59 PM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "04:00 PM - 04:59 PM";
            slot.available = true;
            slots.add(slot);
            slot = new TimeSlot();
            slot.label = "05:00 PM - 05:59 PM";
            slot.available = true;
            slots.add(slot);

            // Hand the slots to the presenter's view and preselect the plan's chosen time
            PreMadeStep1Activity view = (PreMadeStep1Activity) presenter.view;
            // onCreate set presenter.view to this activity, so these are the same timeSlots list
            // and timeAdapter the panel shows.
            ArrayList viewTimeSlots = view.timeSlots;
            viewTimeSlots.clear();
            viewTimeSlots.addAll(slots);
            MealPlan viewPlan = view.selectedPlan;
            // Compares the plan's saved label with each slot; for example, 11:00 AM - 11:59 AM
            // gives index 2. If nothing matches, the index stays -1 and no slot is highlighted.
            if (viewPlan.deliveryTimeSelected) {
                int selectedIndex = -1;
                for (int i = 0; i < viewTimeSlots.size(); i++) {
                    if (((TimeSlot) viewTimeSlots.get(i)).label.equals(viewPlan.deliveryTime)) {
                        selectedIndex = i;
                        break;
                    }
                }
                view.timeAdapter.selectedIndex = selectedIndex;
            }
            view.timeAdapter.notifyDataSetChanged();
            Handler handler1 = new Handler();
            handler1.postDelayed(new ExpandPanelRunnable(view, 0), 300);
        }

    }
}
