/*
 * Runs the account screen, which holds profile details, saved cards, bookmarked addresses, reward
 * points, and the edit, password, logout, address and delete-account controls. onCreate binds the
 * views and creates an AccountPresenter with this activity as its view. Each onResume shows a
 * loading dialog, asks the presenter for the account and password status, and hands a
 * bookmarked-address request to ApiClient. The AccountView methods here fill views and dismiss
 * dialogs, and the savedCards list is shared with the card adapter and refilled in place. Leaving
 * by back press or by logout goes to MainActivity and finishes this activity.
 */
package com.quadadex.account.views;

import app.callbacks2.SwitchRunnable;

import app.callbacks.LayoutInflaterHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.account.AccountCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.AccountView;
import com.quadadex.account.adapters.AccountSavedCardsAdapter;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import account.listeners.AccountClickListener;
import account.listeners.AccountMenuClickListener;
import account.listeners.RewardFlowListener;

import adapter.LocationAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import api.ApiClient;

import service.ApiService;

import headers.ApiHeaders;

import helpers.ModifierHelper;

import providers.GsonProvider;

import validation.ImageUrlHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AccountActivity extends BaseActivity implements AccountView {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.toolbar)
    DunkinToolbar toolbar;
    @BindView(R.id.action)
    MaterialButton action;
    @BindView(R.id.completeProfile)
    MaterialButton completeProfile;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.bookmarked_addresses_label)
    TextView bookmarkedAddressesLabel;
    @BindView(R.id.fullName)
    TextView fullName;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.logOut)
    MaterialButton logOut;

    @BindView(R.id.add_address)
    MaterialButton addAddress;

    @BindView(R.id.saved_cards_label)
    TextView savedCardsLabel;
    @BindView(R.id.rv_addresses)
    RecyclerView rvAddresses;

    @BindView(R.id.rv_saved_cards)
    RecyclerView rvSavedCards;

    @BindView(R.id.change_password)
    MaterialButton changePassword;

    @BindView(R.id.revelRewardsPoint)
    TextView revelRewardsPoint;
    @BindView(R.id.pointsLabel)
    TextView pointsLabel;

    @BindView(R.id.deleteAccountLabel)
    TextView deleteAccountLabel;
    @BindView(R.id.deleteAccountDescription)
    TextView deleteAccountDescription;
    @BindView(R.id.deleteMyAccount)
    TextView deleteMyAccount;
    @BindView(R.id.deleteImage)
    ImageView deleteImage;
    @BindView(R.id.deleteAccountLayout)
    LinearLayout deleteAccountLayout;

    /**
     * Set only by onLoggedOut, just before it calls onBackPressed, which then adds the
     * isFromLogOut extra.
     */
    public boolean fromLogOut = false;

    public AccountPresenter presenter;
    public AccountSavedCardsAdapter savedCardsAdapter;
    /**
     * Owned here and handed to the card adapter as its cards list; hideLoading clears and refills
     * it in place, so the adapter's reference stays current.
     */
    public final ArrayList<CustomerCard> savedCards = new ArrayList<>();

    /**
     * Remote config singleton; setupViews starts fetchAndActivate on it and passes completion to a
     * RewardFlowListener.
     */
    public final FirebaseRemoteConfig subscriptions = FirebaseRemoteConfig.getInstance();
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; results go to a RewardFlowListener.
     */
    public final ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new RewardFlowListener(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Runs AccountActivity_ViewBinding to fill the @BindView fields; this must come before any
        // code that touches a view.
        ButterKnife.bind(this);
        presenter = new AccountPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so account data, password state and addresses are
        // reloaded each time.
        showLoadingDialog();
        presenter.loadAccount();
        presenter.checkPasswordSet();

        // request the saved cards; AccountCallback 1 stores them and hideLoading lists them
        AccountPresenter accountPresenter = presenter;
        ApiClient apiClient = ApiClient.getInstance();
        String customerId = ModifierHelper.getCustomerId();
        AccountCallback callback = new AccountCallback(accountPresenter, 1);
        HashMap headers = ApiHeaders.instance.getHeaders();
        // The bookmarked-address request takes the current request headers and the customer id
        // from ModifierHelper, and is handed to ApiClient together with the callback.
        apiClient.enqueue(((ApiService) apiClient.service).getBookmarkedAddresses(headers, customerId), callback);
    }

    @Override
    public void showEmptyAddresses() {
    }

    @Override
    public void onItemsLoaded(ArrayList addresses) {

        // A null list throws here. Each non-empty load builds a new LocationAdapter from the
        // presenter and false rather than from the passed list, while an empty list only hides the
        // recycler; dialogs are dismissed in both cases.
        if (addresses.size() > 0) {
            LocationAdapter adapter = new LocationAdapter(presenter, false);
            rvAddresses.setAdapter(adapter);
            rvAddresses.setVisibility(View.VISIBLE);
        } else
            rvAddresses.setVisibility(View.GONE);
        dismissDialogs();
    }

    @Override
    public void showError(String errorMessage) {
        showAlertDialog("", errorMessage);
    }

    @Override
    public void showFieldError(String errorMessage) {

    }

    @Override
    public void showDeleteError(String msg) {
        // Dismisses the loading dialog before the toast, so a failed delete does not leave it
        // open.
        dismissDialogs();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Anything other than an AccountPresenter throws ClassCastException.
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {

        toolbar.setPageTitle(AppPreferences.getInstance().translate("account"));
        toolbar.setActionButtonLabel(AppPreferences.getInstance().translate("edit_caps"));

        // A missing translation falls back to the given default, and the result is upper-cased
        // either way, so a translation of Change password shows as CHANGE PASSWORD.
        changePassword.setText(AppPreferences.getInstance().translateOrDefault("change_password_caps", "CHANGE PASSWORD").toUpperCase());
        LayoutInflaterHelper.setTranslatedText("your_details_caps", "YOUR DETAILS", details);
        logOut.setText(AppPreferences.getInstance().translate("logout_caps"));

        LayoutInflaterHelper.setTranslatedText("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES", bookmarkedAddressesLabel);
        LayoutInflaterHelper.setTranslatedButtonText("add_an_address_caps", "ADD AN ADDRESS", addAddress);

        savedCardsLabel.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "SAVED CARDS").toUpperCase());

        LayoutInflaterHelper.setTranslatedText("delete_account", "Delete Account", deleteAccountLabel);
        LayoutInflaterHelper.setTranslatedText("delete_my_account", "Delete My Account", deleteMyAccount);
        LayoutInflaterHelper.setTranslatedText("delete_account_and_remove",
                "Delete account and remove all data. Please remember this action can not be reversed.",
                deleteAccountDescription);
        LayoutInflaterHelper.setTranslatedButtonText("complete_your_profile", "Complete Your Profile", completeProfile);

    }

    @Override
    public void setPasswordSet(boolean passwordSet) {
        changePassword.setVisibility(passwordSet ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRegisteredUser(boolean registeredUser) {
        // The email shows only for a registered user, and only when the application key differs,
        // ignoring case, from the one fixed key string; for that key it stays hidden, as
        // showProfile also ensures.
        email.setVisibility((registeredUser && !AppUtils.getApplicationKey()
                .equalsIgnoreCase("SeBwUS2G9SEnkwty")) ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void setupViews() {

        toolbar.setTitleStyle(true);
        toolbar.setMenuVisible(false);
        toolbar.setTextButtonVisible(true);
        toolbar.setTextButtonLabel(AppPreferences.getInstance().translateOrDefault("close", "Close"));
        // The numeric codes on AccountClickListener, and separately on AccountMenuClickListener,
        // tell each shared listener class which control fired it.
        toolbar.setTextButtonListener(new AccountClickListener(this, 0));
        // actionButton can be null, so it is enabled only when present; showProfile later enables
        // or disables it by profile completion.
        if (toolbar.actionButton != null)
            GsonProvider.setEnabled(toolbar.actionButton, Boolean.TRUE);

        subscriptions
                .fetchAndActivate()
                .addOnCompleteListener(new RewardFlowListener(this));

        toolbar.setBackActionListener(new AccountClickListener(this, 1));
        toolbar.setActionListener(new AccountClickListener(this, 2));

        completeProfile.setOnClickListener(new AccountClickListener(this, 3));
        logOut.setOnClickListener(new AccountMenuClickListener(this, 0));

        changePassword.setOnClickListener(new AccountMenuClickListener(this, 1));

        // The address section appears only when the app's order types include DELIVERY; otherwise
        // its label and button are hidden and the button's listener is cleared.
        if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DELIVERY)) {
            bookmarkedAddressesLabel.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.VISIBLE);

            addAddress.setOnClickListener(new AccountMenuClickListener(this, 2));

        } else {
            bookmarkedAddressesLabel.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
            addAddress.setOnClickListener(null);
        }

        // Created once, so repeated setupViews calls keep the same adapter and list, reattached
        // below on each call. hideLoading depends on this adapter already existing.
        if (savedCardsAdapter == null) {
            savedCardsAdapter = new AccountSavedCardsAdapter();
            savedCardsAdapter.cards = savedCards;
        }

        rvSavedCards.setAdapter(savedCardsAdapter);

        deleteAccountLayout.setOnClickListener(new AccountMenuClickListener(this, 3));

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showProfileCompletion(boolean isCompleted, RewardObjective remainingObjective) {
    }

    @Override
    public void showLoginProvider(String provider) {

    }

    @Override
    public void showProfile(String firstName, String lastName, String gender, String phoneNumber, String email, String birthdate, String country) {
        // Null name parts print as null; for example, first name Ann with a null last name gives
        // Ann null.
        fullName.setText(firstName + " " + lastName);

        if (AppUtils.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {

            // For the fixed key, the first character of the number is replaced by the concept's
            // dialing code, so 07700900123 with +44 becomes +447700900123. An empty number throws
            // here.
            phoneNumber = AppPreferences.getInstance().getConcept().getDialingCode() + phoneNumber.substring(1);
            this.email.setVisibility(View.GONE);
        }

        this.phoneNumber.setText(ImageUrlHelper.formatPhone(phoneNumber));
        this.email.setText(email);

        // Completion is read from the stored session customer, not from the arguments. The toolbar
        // action is enabled only for a completed profile; otherwise the complete-profile button is
        // shown.
        if (SessionPrefs.getInstance().getCustomer().getAttributes().isProfileCompleted) {
            completeProfile.setVisibility(View.GONE);
            if (toolbar.actionButton != null)
                GsonProvider.setEnabled(toolbar.actionButton, Boolean.TRUE);
        } else {
            completeProfile.setVisibility(View.VISIBLE);
            if (toolbar.actionButton != null)
                GsonProvider.setEnabled(toolbar.actionButton, Boolean.FALSE);
        }

    }

    @Override
    public void showBirthDate(String birthdate, Date birthdayDate) {

    }

    @Override
    public void onProfileSaved() {
    }

    @Override
    public void onLoggedOut() {
        dismissDialogs();

        handleGoogleLogout();

        // The flag must be set before onBackPressed, which reads it to add the logout extra.
        fromLogOut = true;
        onBackPressed();
    }

    @Override
    public void onAccountDeleted() {
        try {
            dismissDialogs();
            AccountDialogFragment dialog = new AccountDialogFragment();
            FragmentManager manager = getSupportFragmentManager();
            // Showing a dialog fragment after state is saved throws, so once state is saved
            // neither the dialog nor the delayed runnable is started. Any exception in this block
            // is printed and swallowed.
            if (manager != null && !manager.isStateSaved()) {
                dialog.show(getSupportFragmentManager(), "AccountDialogFragment");
                // Runs the SwitchRunnable with code 4 after 2300 ms; separately, the dialog posts
                // its own SwitchRunnable with code 5 and a 2250 ms delay once its view exists.
                new Handler().postDelayed(new SwitchRunnable(this, 4), 2300);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        dismissDialogs();

        // Cards come from AppPreferences rather than from an argument, and the list is cleared and
        // refilled in place so the adapter keeps the same reference.
        savedCards.clear();
        savedCards.addAll(AppPreferences.getInstance().getCustomerCards());

        if (savedCards.isEmpty())
            savedCardsLabel.setVisibility(View.GONE);
        else
            savedCardsLabel.setVisibility(View.VISIBLE);

        // Needs setupViews to have created savedCardsAdapter, or this throws.
        savedCardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showSignInHint(String message) {

    }

    @Override
    public void showPointsByPurchase(@Nullable Double points) {

        revelRewardsPoint.setVisibility(View.VISIBLE);
        pointsLabel.setVisibility(View.VISIBLE);
        // String.valueOf on the boxed value, so 12.0 shows as 12.0 and a null points value shows
        // the text null.
        revelRewardsPoint.setText(String.valueOf(points));
        LayoutInflaterHelper.setTranslatedText("loyalty_points", "points", pointsLabel);
    }

    @Override
    public void showPointsHint(@NonNull String hint) {
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // Fixed extras for MainActivity, with menu set to true and the rest set to false.
        i.putExtra("home", false);
        i.putExtra("menu", true);
        i.putExtra("cart", false);
        i.putExtra("settings", false);

        if (fromLogOut)
            i.putExtra("isFromLogOut", true);

        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one;
        // finish then removes this screen, so back never returns here.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(i);
        overridePendingTransition(AppUtils.getSlideTransition(), AppUtils.getTextAppearanceMirror());
        finish();
    }
}
