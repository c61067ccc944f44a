/*
 * Runs a dialog on a transparent window in which a card scales and fades in, letting the user
 * enter a driver note and a phone number and pick a place type (home, work, friend's house,
 * hangout). After onCreateView binds the views through ButterKnife, onViewCreated calls
 * setupViews, which wires the listeners and picks the customer or no-customer layout, and then
 * setupTranslations, which sets all texts. Closing happens in two steps: onDismiss plays the
 * reverse animation, and the parent dismissal runs later through the static callSuperOnDismiss. Of
 * the OrderView callbacks, only setupViews, setupTranslations and showError have bodies.
 */
package com.quadadex.order.views;

import app.dispatch3.LoyaltyPresenter;

import app.order.UpdateAddressDismissListener;

import app.di.DialogsFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderView;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import app.ui.click.AnimationEndDispatcher;
import app.ui.click.DismissingDialog;
import app.callbacks.LayoutInflaterHelper;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import images.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements OrderView so it can be handed to OrderStorePresenter in onCreate. The public address
 * and autoSelectHome fields take effect only if they are set before onViewCreated runs.
 */
public class UpdateAddAddressDialogFragment extends DialogsFragment implements OrderView {
    public LoyaltyPresenter presenter;
    // Container
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.close)
    ImageButton close;
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.note_label)
    TextView noteLabel;
    @BindView(R.id.phone_number_error)
    TextView phoneNumberError;
    @BindView(R.id.phone_number_container)
    CardView phoneNumberContainer;
    @BindView(R.id.phone_number_prefix)
    TextView phoneNumberPrefix;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.note)
    EditText note;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.skip)
    Button skip;

    // Address types
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_friends_house)
    TextView tvFriendsHouse;
    @BindView(R.id.tv_hangout)
    TextView tvHangout;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.iv_friends_house)
    ImageView ivFriendsHouse;
    @BindView(R.id.iv_hangout)
    ImageView ivHangout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_number_label)
    TextView phoneNumberLabel;

    // Data
    public Address address = null;
    /**
     * Because this field is static, one value is shared by every instance and stays set after a
     * dialog closes. When it is true, setupViews clicks the home icon once the icon listeners are
     * attached.
     */
    public static boolean autoSelectHome = false;
    /**
     * Set to true only in setupViews, when address is non-null at that point. Nothing in this
     * class resets it to false.
     */
    public boolean hasExistingAddress = false;
    public String pendingPhoneText = "";

    /**
     * Hides the soft keyboard using the note field's window token. It does nothing if the fragment
     * has no activity, and any exception, such as note not being bound yet, is printed and
     * swallowed.
     */
    public static void hideKeyboard(UpdateAddAddressDialogFragment fragment) {
        try {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(fragment.note.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs the default dismissal once the closing animation is over
    public static void callSuperOnDismiss(UpdateAddAddressDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new presenter receives this fragment as its OrderView and is not stored in a field
        // here.
        new OrderStorePresenter(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a custom dialog built from this fragment, its host activity and the fragment's
        // theme in place of the default dialog.
        return new DismissingDialog(this, getActivity(), getTheme(), 6);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself. The container
        // is passed only so the root gets matching layout params.
        final View view = inflater.inflate(R.layout.dialog_product_add_address, container, false);

        // Fills all 23 @BindView fields. This must happen here, because onViewCreated and
        // everything it calls read those fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        // super.onDismiss is not called directly, so the closing animation plays first.
        // callSuperOnDismiss is the static entry point to the deferred parent call.
        AnimationSet animSet = new AnimationSet(true);
        // The exit animation shrinks the card from full size to zero around its centre (pivot at
        // 0.5 of its own width and height) over 300 ms. fillAfter keeps the card at zero size so
        // it does not snap back before the window goes.
        Animation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animSet.addAnimation(scale);

        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);

        animSet.addAnimation(alpha);

        // The end listener is on the alpha animation, which runs the same 300 ms as the scale, so
        // it fires when the whole set has finished. It is the only hook attached here for the end
        // of the exit animation.
        alpha.setAnimationListener(new AnimationEndDispatcher(this, dialog, 4));

        card.startAnimation(animSet);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // changes are made.
        Dialog dialog = getDialog();
        if (dialog != null) {

            // -1 is the value of the MATCH_PARENT constant, passed here for both width and height.
            Window window = LayoutInflaterHelper.setWindowLayout(dialog, -1, -1);
            window.setBackgroundDrawable(new ColorDrawable(0));

            // This TypedValue is never resolved against a theme attribute, so its data stays 0 and
            // the status bar colour set below is fully transparent.
            TypedValue typedValue = new TypedValue();

            // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to paint the status bar in the
            // colour given to setStatusBarColor.
            LayoutInflaterHelper.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data); // transparent status bar
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup views
        setupViews();

        // Setup translations
        setupTranslations();
    }

    /**
     * The empty overrides from here on satisfy OrderView. A call to any of them leaves the dialog
     * unchanged.
     */
    @Override
    public void onDataLoaded(ArrayList nearby, ArrayList favourite) {

    }

    @Override
    public void onAddressChanged(Address address) {

    }

    @Override
    public void showStatusUpdate(OrderStatus status) {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String eventName, java.util.HashMap<String, String> data, String service, double value) {
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void preloadImage(String location, ImageOptions options) {

    }

    @Override
    public void setupTranslations() {

        // The title uses the same hasCustomer check as setupViews: with a customer it shows the
        // note-to-driver text, and without one it shows the save-address text. The second argument
        // in each call is the English default.
        title.setText(AppPreferences.getInstance().translateOrDefault(SessionPrefs.getInstance().hasCustomer() ? "note_to_driver_caps" : "save_address", SessionPrefs.getInstance().hasCustomer() ? "NOTE TO DRIVER" : "SAVE ADDRESS"));
        // Note label
        LayoutInflaterHelper.setTranslatedText("note_to_driver", "Note to driver", noteLabel);

        // Phone number label
        LayoutInflaterHelper.setTranslatedText("phone_number", "Phone number", phoneNumberLabel);

        note.setHint(AppPreferences.getInstance().translateOrDefault("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));
        skip.setText(AppPreferences.getInstance().translateOrDefault("skip_this", "SKIP THIS"));
        // Only the save text is upper-cased after the lookup, using the device's default locale,
        // so a lower-case translation still shows in capitals.
        save.setText(AppPreferences.getInstance().translateOrDefault("save", "SAVE").toUpperCase());
        confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));

        LayoutInflaterHelper.setTranslatedText("home", "Home", tvHome);
        LayoutInflaterHelper.setTranslatedText("work", "Work", tvWork);
        LayoutInflaterHelper.setTranslatedText("friends_house", "Friends House", tvFriendsHouse);
        LayoutInflaterHelper.setTranslatedText("hangout", "Hangout", tvHangout);
    }

    @Override
    public void setupViews() {

        // Container click listener
        container.setOnClickListener(new UpdateAddressDismissListener(this, 0));

        // Dialog animation
        final AnimationSet animSet = new AnimationSet(true);
        // The entry animation reverses onDismiss: the card grows from zero to full size around its
        // centre while fading in over 300 ms. fillBefore applies the zero-size, transparent start
        // at once, so the card does not flash at full size before the animation begins.
        Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);
        animSet.addAnimation(scale);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        animSet.addAnimation(alpha);
        card.startAnimation(animSet);

        // Close click listener
        close.setOnClickListener(new UpdateAddressDismissListener(this, 1));

        //on skip click.
        skip.setOnClickListener(new UpdateAddAddressClickListener(this, 4));

        String dialing = AppPreferences.getInstance().getConcept().getDialingCode();
        // A plus sign is added only when the dialing code has none anywhere in it: "44" becomes
        // "+44", while "+44" is kept as it is.
        phoneNumberPrefix.setText(AppUtils.normalizeDigits(dialing.contains("+") ? dialing : "+" + dialing));

        // With a customer, the phone entry and both labels are hidden and skip and confirm are
        // offered. Without one, the phone entry, both labels and save are shown instead. showError
        // depends on this split, because it shows an error only while the phone container is
        // visible.
        if (SessionPrefs.getInstance().hasCustomer()) {
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            phoneNumberContainer.setVisibility(View.GONE);
            // For this one concept key, plus signs are stripped and then the first remaining
            // character is dropped, whatever it is: "+5551234" becomes "551234". The phone field
            // is filled even though its container is hidden.
            if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                phoneNumber.setText(AppUtils.normalizeDigits(SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().replace("+", "").substring(1)));
            } else {
                // Only a leading dialing code is removed, with or without a plus sign.
                // With code "1", "+15551234" becomes "5551234".
                String mobile = SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().replace("+", "");
                String code = dialing.replace("+", "");
                phoneNumber.setText(AppUtils.normalizeDigits(mobile.startsWith(code) ? mobile.substring(code.length()) : mobile));
            }
            noteLabel.setVisibility(View.GONE);
        } else {
            noteLabel.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberContainer.setVisibility(View.VISIBLE);
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
        }

        // The watcher is added after the phone field is filled above, so that first setText does
        // not reach PhoneNumberTextWatcher.
        phoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));
        // The note is prefilled only when address is assigned before the view is created. Setting
        // it later changes nothing on screen.
        if (address != null) {
            hasExistingAddress = true;
            note.setText(address.getAttributes().getInstructions());
        }

        // on note edit listener
        note.setOnEditorActionListener(new AddressEditorActionListener(this));

        confirm.setOnClickListener(new UpdateAddAddressClickListener(this, 5));

        save.setOnClickListener(new UpdateAddAddressClickListener(this, 6));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // All four place icons start in the neutral colorIcon tint. Without an activity, this
            // tint step is skipped.
            int defaultColor = ContextCompat.getColor(activity, R.color.colorIcon);

            ColorStateList colorStateList = ColorStateList.valueOf(defaultColor);

            ImageViewCompat.setImageTintList(ivHome, colorStateList);
            ImageViewCompat.setImageTintList(ivWork, colorStateList);
            ImageViewCompat.setImageTintList(ivFriendsHouse, colorStateList);
            ImageViewCompat.setImageTintList(ivHangout, colorStateList);
        }

        ivHome.setOnClickListener(new UpdateAddAddressClickListener(this, 0));
        ivWork.setOnClickListener(new UpdateAddAddressClickListener(this, 1));
        ivFriendsHouse.setOnClickListener(new UpdateAddAddressClickListener(this, 2));
        ivHangout.setOnClickListener(new UpdateAddAddressClickListener(this, 3));

        // performClick only runs a listener that is already set, so this line must stay after the
        // icon listeners above. The click then takes the same path as a tap on the home icon.
        if(autoSelectHome) ivHome.performClick();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showList(ArrayList stringList) {

    }

    @Override
    public void showSelectedFilters(Set selectedFilterList) {

    }

    @Override
    public void showCoordinates(LatLng coordinates) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showAddressDetails(Address address, boolean isScrolling) {
    }

    @Override
    public void showAddressSelection(Address address, boolean isRequesting) {
    }

    @Override
    public void showStoreInfo(Store store, String status) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderStatus(OrderStatus orderStatus, List statuses) {

    }

    @Override
    public void showLocation(LatLng coordinates, String address) {

    }

    @Override
    public void showOrderMap(OrderType orderType, LatLng from, LatLng to, LatLngBounds bounds) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showBillingAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showNote(String note) {

    }

    @Override
    public void showCode(String text) {

    }

    @Override
    public void showPair(String key, String value) {

    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showError(String error) {
        // An empty message hides the error line. A non-empty message is shown only while the phone
        // container is visible, which is the no-customer layout; otherwise it is dropped and the
        // error line stays as it was.
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            if (phoneNumberContainer.getVisibility() == View.VISIBLE) {
                phoneNumberError.setText(error);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showStoreAt(int position, Store store, boolean isAllVisible) {

    }

    @Override
    public void showStores(ArrayList nearby, ArrayList favourite) {

    }

    /**
     * Lets the static callSuperOnDismiss reach the parent onDismiss, which the override above
     * otherwise replaces.
     */
    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
