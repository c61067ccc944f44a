/*
 * Runs the account-editing screen as the AccountView of an AccountPresenter. onCreate inflates the
 * layout, binds the fields and builds the presenter. Each onResume then asks the presenter to load
 * the account, check the password state and load addresses, and the presenter answers through the
 * callbacks below. showProfile fills the name, gender, phone and email fields, showBirthDate
 * prepares the date picker, and onItemsLoaded shows or hides the address list. Most message
 * callbacks are paired with one error TextView: empty text hides it, while any other text shows it
 * and dismisses open dialogs.
 */
package com.quadadex.account.views;

import app.callbacks2.SwitchRunnable;

import adapter.DropDownAdapter;
import adapter.LocationAdapter;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import payment.dialogs.DeleteCardDialog;

import com.quadadex.R;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.AccountView;
import com.quadadex.account.adapters.AccountDeleteSavedCardsAdapter;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import app.order.DismissClickListener;

import validation.ImageUrlHelper;

import app.dispatch.callbacks.TaggedHandler;

import app.ui.click.ClickDispatcher;
import app.ui.click.ViewClickHandler;

import app.callbacks.LayoutInflaterHelper;

import account.listeners.DateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditProfileActivity extends BaseActivity implements AccountView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.ap_toolbar)
    DunkinToolbar toolbar;
    @BindView(R.id.tv_ap_first_name_label)
    TextView firstNameLabel;
    @BindView(R.id.tv_ap_last_name_label)
    TextView lastNameLabel;
    @BindView(R.id.tv_ap_date_of_birth_label)
    TextView dateOfBirthLabel;
    @BindView(R.id.tv_ap_date_of_birth)
    TextView dateOfBirth;
    @BindView(R.id.dp_gender_label)
    TextView genderLabel;
    @BindView(R.id.tv_ap_email_address_label)
    TextView emailAddressLabel;
    @BindView(R.id.tv_ap_phone_number_label)
    TextView phoneNumberLabel;
    @BindView(R.id.et_ap_first_name_error)
    TextView firstNameError;
    @BindView(R.id.tv_ap_last_name_error)
    TextView lastNameError;
    @BindView(R.id.et_ap_phone_number_error)
    TextView phoneNumberError;
    @BindView(R.id.dp_email_error)
    TextView emailError;
    @BindView(R.id.et_ap_new_password_error)
    TextView newPasswordError;
    @BindView(R.id.et_ap_confirm_password_error)
    TextView confirmPasswordError;
    @BindView(R.id.et_ap_first_name)
    EditText firstName;
    @BindView(R.id.et_ap_last_name)
    EditText lastName;
    @BindView(R.id.et_ap_phone_number)
    EditText phoneNumber;
    @BindView(R.id.et_ap_email)
    EditText email;
    @BindView(R.id.et_ap_new_password)
    EditText newPassword;
    @BindView(R.id.et_ap_confirm_password)
    EditText confirmPassword;
    @BindView(R.id.ll_ap_gender_container)
    LinearLayout genderContainer;
    @BindView(R.id.ll_ap_password_container)
    LinearLayout passwordContainer;
    @BindView(R.id.ap_spinner_gender)
    Spinner genderSpinner;
    @BindView(R.id.cv_ap_email_container)
    CardView emailContainer;
    @BindView(R.id.btn_ap_update)
    MaterialButton update;
    @BindView(R.id.btn_ap_delete_account)
    MaterialButton delete;
    @BindView(R.id.tv_ap_address_label)
    TextView addressLabel;
    @BindView(R.id.rv_ap_addresses_list)
    RecyclerView rvAddresses;
    @BindView(R.id.tv_ap_saved_cards)
    TextView savedCardsLabel;
    @BindView(R.id.rv_ap_saved_cards)
    RecyclerView rvSavedCards;
    /**
     * Created on the first setupViews call and reused afterwards. It reads its rows straight from
     * savedCards.
     */
    public AccountDeleteSavedCardsAdapter savedCardsAdapter;
    /**
     * This final list is the same object the adapter holds, so setupViews refreshes the cards by
     * clearing and refilling it in place and then notifying the adapter.
     */
    public final ArrayList savedCards = new ArrayList<>();
    /**
     * Built in onCreate and replaceable through setPresenter. Every callback that reaches the
     * presenter uses whichever instance is stored here.
     */
    public AccountPresenter presenter;
    public DeleteCardDialog deleteCardDialog;
    /**
     * Kept so that the next showProfile call can detach it before it writes new text into the
     * phone field.
     */
    private PhoneNumberFormatWatcher phoneNumberFormatWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding needs the views that setContentView inflates, so it must come after that call
        // and before anything reads a bound field.
        ButterKnife.bind(this);
        presenter = new AccountPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the account, the password
        // state and the addresses. getExtras() must be non-null, and a missing "locations" extra
        // becomes an empty string.
        presenter.loadAccount();
        presenter.checkPasswordSet();
        presenter.loadAddresses(getIntent().getExtras().getString("locations", ""));
    }

    @Override
    public void showProfile(String firstName, String lastName, String gender, String phoneNumber, String email, String birthdate, String firstOrder) {
        this.firstName.setText(firstName);
        this.lastName.setText(lastName);
        // Index 0 holds the hint, 1 holds male and 2 holds female. For example, "MALE" selects 1,
        // "female" selects 2, and any other value, including an empty string, selects 0.
        ArrayList<Object> genderTypes = new ArrayList<>();
        genderTypes.add(AppPreferences.getInstance().translateOrDefault("select_gender", "Select gender"));
        genderTypes.add(AppPreferences.getInstance().translateOrDefault("male", "Male"));
        genderTypes.add(AppPreferences.getInstance().translateOrDefault("female", "Female"));
        ArrayAdapter<Object> adp1 = new DropDownAdapter(this, R.layout.support_simple_spinner_dropdown_item, genderTypes);
        adp1.setDropDownViewResource(R.layout.gift_spinner_item);
        genderSpinner.setAdapter(adp1);
        genderSpinner.setSelection(gender.equalsIgnoreCase("male") ? 1 : gender.equalsIgnoreCase("female") ? 2 : 0);
        genderSpinner.setOnItemSelectedListener(new SpinnerHintColorListener(this));
        // For the concept with this key, the number gets the dialing code, the email field stays
        // editable and the phone field is locked. For every other concept, only the email field is
        // locked. setupViews hides the email row for this same key.
        if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            final String dialingPrefix = AppPreferences.getInstance().getConcept().getDialingCode();
            // Replaces the first character with the concept's dialing code, e.g. prefix "+12" and
            // "0345" give "+12345". An empty phoneNumber is left as it is.
            phoneNumber = phoneNumber.isEmpty() ? phoneNumber : dialingPrefix + phoneNumber.substring(1);
            this.email.setEnabled(true);
            this.phoneNumber.setEnabled(false);
        } else {
            this.email.setEnabled(false);
        }
        // showProfile can run after each resume's reload, so the previous watcher is removed
        // first. Without this step, watchers would pile up and the new text would also pass
        // through the old watcher.
        if (phoneNumberFormatWatcher != null) this.phoneNumber.removeTextChangedListener(phoneNumberFormatWatcher);
        this.phoneNumber.setText(ImageUrlHelper.formatPhoneNumber(phoneNumber));
        this.email.setText(email);
        // The watcher is attached after the text is set, so the loaded number does not pass
        // through it and only later edits do.
        phoneNumberFormatWatcher = new PhoneNumberFormatWatcher(this);
        this.phoneNumber.addTextChangedListener(phoneNumberFormatWatcher);
        // Account deletion is offered only for "full" accounts
        final boolean isEmailLogin = SessionPrefs.getInstance().getCustomer().getAttributes().getAccountType().equalsIgnoreCase("full");
        this.delete.setVisibility(isEmailLogin ? View.VISIBLE : View.GONE);
        this.delete.setOnClickListener(new ClickDispatcher(this, 6));
    }

    @Override
    public void showPointsHint(String hint) {
        if (hint.isEmpty()) newPasswordError.setVisibility(View.GONE);
        else {
            newPasswordError.setText(hint);
            newPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showSignInHint(String hint) {
        if (hint.isEmpty()) phoneNumberError.setVisibility(View.GONE);
        else {
            phoneNumberError.setText(hint);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showFieldError(final String error) {
        if (error.isEmpty()) emailError.setVisibility(View.GONE);
        else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void setPasswordSet(final boolean isSet) {
    }

    @Override
    public void showError(String message) {
        // The alert gets an empty title, so only the message text carries the content.
        showAlertDialog("", message);
    }

    /**
     * Shows the loading dialog while a saved card is deleted.
     */
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void showPointsByPurchase(Double points) {

    }

    @Override
    public void onProfileSaved() {

    }

    @Override
    public void showLoginProvider(String loginProvider) {

    }

    @Override
    public void setRegisteredUser(boolean isRegisteredUser) {

    }

    @Override
    public void showEmptyAddresses() {
        addressLabel.setVisibility(View.GONE);
        rvAddresses.setVisibility(View.GONE);
    }

    @Override
    public void onItemsLoaded(ArrayList items) {

        // items only decides visibility. The LocationAdapter is built from the presenter, not from
        // items, and a new adapter is set on each non-empty call. Dialogs are dismissed in both
        // branches.
        if (items.size() > 0) {
            addressLabel.setVisibility(View.VISIBLE);
            LocationAdapter locationAdapter = new LocationAdapter(presenter, true);
            rvAddresses.setAdapter(locationAdapter);
            rvAddresses.setVisibility(View.VISIBLE);
        } else {
            addressLabel.setVisibility(View.GONE);
            rvAddresses.setVisibility(View.GONE);
        }
        dismissDialogs();

    }

    @Override
    public void showInfo(String message) {

        // Follows the show-or-hide rule on lastNameError.
        if (message.isEmpty()) lastNameError.setVisibility(View.GONE);
        else {
            lastNameError.setText(message);
            lastNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }

    }

    @Override
    public void showToast(String message) {

        // Despite the method name, no toast is shown here: the message goes into firstNameError
        // under the same show-or-hide rule.
        if (message.isEmpty()) firstNameError.setVisibility(View.GONE);
        else {
            firstNameError.setText(message);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }

    }

    @Override
    public void showBirthDate(String birthDate, Date selectedDate) {
        // With no birth date, the picker opens on today and the field shows a translated hint in
        // the last-name field's hint colour. Otherwise the picker opens on selectedDate, which
        // must then be non-null.
        Calendar now = Calendar.getInstance();
        if (birthDate == null || birthDate.isEmpty()) {
            now.setTime(new Date());
            LayoutInflaterHelper.setTranslatedTextOrDefault("select_dob", "Select date of birth", dateOfBirth);
            dateOfBirth.setTextColor(lastName.getCurrentHintTextColor());
        } else {
            now.setTime(selectedDate);
            dateOfBirth.setText(birthDate);
            dateOfBirth.setTextColor(Color.BLACK);
        }
        // The picker's date-set listener is DateSetListener. The positive button is then replaced
        // with EditProfileDateListener, which receives both the dialog and the calendar used to
        // seed it.
        DatePickerDialog datePicker = new DatePickerDialog(this,
                new DateSetListener(1),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // Today is the latest selectable day, so a future birth date cannot be picked.
        datePicker.getDatePicker().setMaxDate(new Date().getTime());
        datePicker.setButton(DialogInterface.BUTTON_POSITIVE, AppPreferences.getInstance().translateOrDefault("select", "SELECT"),
                new EditProfileDateListener(this, datePicker, now));
        datePicker.setButton(DialogInterface.BUTTON_NEGATIVE, AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"),
                new DismissClickListener(2));
        // The dialog is only built here and is handed to the date field's click handler. Each call
        // builds a new dialog and replaces the earlier handler.
        dateOfBirth.setOnClickListener(new ViewClickHandler(datePicker, 4));
    }

    @Override
    public void showDeleteError(String message) {
    }

    @Override
    public void showNotice(String message) {

        // Follows the show-or-hide rule on confirmPasswordError.
        if (message.isEmpty()) confirmPasswordError.setVisibility(View.GONE);
        else {
            confirmPasswordError.setText(message);
            confirmPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }

    }

    @Override
    public void onAccountDeleted() {
        // Closes dialogs, shows the confirmation fragment, then posts SwitchRunnable to run 2300
        // ms later. A Handler built with no arguments uses the calling thread's Looper, and any
        // exception from building or posting it is printed rather than rethrown.
        dismissDialogs();
        new AccountDialogFragment().show(getSupportFragmentManager(), "AccountDialogFragment");
        try {
            new Handler().postDelayed(new SwitchRunnable(this, 7), 2300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProfileCompletion(boolean b, RewardObjective profileCompletion) {
        // Neither argument is read. The method toasts the translated "profile_updated" text and
        // leaves the screen. A NullPointerException in any of these steps is swallowed, and the
        // steps after it are skipped.
        try {
            dismissDialogs();
            Toast.makeText(this, AppPreferences.getInstance().translate("profile_updated"), Toast.LENGTH_SHORT).show();
            onBackPressed();
            finish();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void setupTranslations() {
        // Calls that pass a default fall back to it when no translation exists; the others use the
        // translation alone.
        toolbar.setPageTitle(AppPreferences.getInstance().translate("account"));
        LayoutInflaterHelper.setTranslatedText(firstNameLabel, "first_name");
        LayoutInflaterHelper.setTranslatedTextOrDefault("last_name", "LAST NAME", lastNameLabel);
        LayoutInflaterHelper.setTranslatedTextOrDefault("date_of_birth_label", "Date of Birth", dateOfBirthLabel);
        LayoutInflaterHelper.setTranslatedTextOrDefault("gender", "Gender", genderLabel);
        LayoutInflaterHelper.setTranslatedText(emailAddressLabel, "email_address");
        LayoutInflaterHelper.setTranslatedText(phoneNumberLabel, "phone_number");
        firstName.setHint(AppPreferences.getInstance().translate("enter_first_name"));
        lastName.setHint(AppPreferences.getInstance().translate("enter_last_name"));
        phoneNumber.setHint(AppPreferences.getInstance().translate("enter_phone_number_caps"));
        email.setHint(AppPreferences.getInstance().translate("enter_email"));
        newPassword.setHint(AppPreferences.getInstance().translate("enter_new_password"));
        confirmPassword.setHint(AppPreferences.getInstance().translate("confirm_new_password"));
        LayoutInflaterHelper.setTranslatedText(addressLabel, "bookmarked_addresses_caps");
        LayoutInflaterHelper.setTranslatedButtonText("update_account_caps", "UPDATE", update);
        LayoutInflaterHelper.setTranslatedButtonText("delete_account_caps", "DELETE ACCOUNT", delete);
        // The translated or default text is upper-cased here, so the label shows in capitals
        // whatever case the translation uses.
        savedCardsLabel.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "SAVED CARDS").toUpperCase());
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        // The back action, the gender row and the update button are wired here, so these listeners
        // exist only once this method has run.
        toolbar.setMenuVisible(false);
        toolbar.setTitleStyle(true);
        toolbar.setBackActionListener(new ViewClickHandler(this, 3));
        genderContainer.setOnClickListener(new GenderSpinnerClickListener(this));
        // This uses the same concept key as showProfile. The email row is hidden here even though
        // showProfile leaves the email field enabled for that concept.
        if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
            emailAddressLabel.setVisibility(View.GONE);
            emailContainer.setVisibility(View.GONE);
        }
        confirmPassword.setOnEditorActionListener(new EditorDoneActionListener(this));
        update.setOnClickListener(new AccountSubmitListener(this, 1));
        // The adapter and its delete-click handler are created only on the first call. Later calls
        // reuse them and only reload the cards.
        if (savedCardsAdapter == null) {
            TaggedHandler onDeleteSavedCardsClick = new TaggedHandler(this, 7);
            this.savedCardsAdapter = new AccountDeleteSavedCardsAdapter();
            this.savedCardsAdapter.cards = savedCards;
            this.savedCardsAdapter.itemListener = onDeleteSavedCardsClick;
        }
        rvSavedCards.setAdapter(savedCardsAdapter);
        // The cards are reloaded from preferences on every call. The label is hidden when the list
        // is empty, while the visibility of rvSavedCards itself is left unchanged.
        savedCards.clear();
        savedCards.addAll(AppPreferences.getInstance().getCustomerCards());
        if (savedCards.isEmpty()) {
            savedCardsLabel.setVisibility(View.GONE);
        } else {
            savedCardsLabel.setVisibility(View.VISIBLE);
        }
        savedCardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException for any object that is not an AccountPresenter.
        this.presenter = (AccountPresenter) presenter;
    }
}
