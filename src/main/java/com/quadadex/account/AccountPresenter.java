/*
 * Runs the account screen's logic. loadAccount reads the stored customer from SessionPrefs, fills
 * the bound AccountView and, when delivery is an order type, requests addresses. That response,
 * AccountCallback step 10, fills this presenter's address lists. The constructor registers the
 * presenter with its view, and bindAddress later reads labeledAddresses by row position, so those
 * lists must be loaded before rows bind. AccountCallback writes profileObjective and passes it to
 * the view whenever completion state is shown.
 */
package com.quadadex.account;

import android.view.View;

import helpers.ModifierHelper;

import json.GsonProvider;

import api.ApiClient;

import app.ui.handlers.MultiClickListener;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class AccountPresenter {
    /**
     * Replaced whole by AccountCallback step 10. addresses holds every entry, and the other two
     * split it by whether the label is empty.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    public ArrayList<Address> labeledAddresses = new ArrayList<>();
    public ArrayList<Address> unlabeledAddresses = new ArrayList<>();

    public final AccountView view;
    /**
     * Stays null until AccountCallback step 0 finds the profile_completion objective.
     */
    public RewardObjective profileObjective;

    public AccountPresenter(AccountView v) {
        view = v;
        // Hands the view this presenter so its events can reach back here.
        view.setPresenter(this);
    }

    public void loadAddresses(String addresses) {
        // A null or empty string shows the empty state. Otherwise AddressListToken keeps the
        // element type so Gson builds Address objects.
        if (addresses != null && !addresses.isEmpty()) {
            Type type = new AddressListToken().getType();
            ArrayList<Address> list = GsonProvider.getGson().fromJson(addresses, type);
            view.onItemsLoaded(list);
        } else {
            view.showEmptyAddresses();
        }
    }



    public void checkPasswordSet() {
        SessionPrefs sessionPrefs = SessionPrefs.getInstance();
        String value;
        // Reads under the shared instance's lock. A missing key defaults to empty, which is
        // reported as no password set.
        synchronized (sessionPrefs) {
            value = sessionPrefs.prefs.getString("password", "");
        }
        view.setPasswordSet(!value.isEmpty());
    }

    public void loadAccount() {
        // View setup runs before any data is pushed into it.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();

        // Requires a stored customer; every later read goes through it.
        Customer customer = SessionPrefs.getInstance().getCustomer();

        HashMap attributes = new HashMap<>();
        attributes.put("User ID", customer.getId());
        view.logEvent("MyAccountView", attributes, null, 0);

        // Only an account type of "guest", in any case, counts as unregistered.
        view.setRegisteredUser(!customer.getAttributes().getAccountType().equalsIgnoreCase("guest"));

        int provider = customer.getAttributes().getProvider();

        switch (provider) {
            case 4:
                AppPreferences.getInstance().translateOrDefault("sign_in_with_facebook", "Sign in with Facebook");
                break;

            case 1:
                AppPreferences.getInstance().translateOrDefault("sign_in_with_google", "Sign in with Google");
                break;
        }

        String firstName = customer.getAttributes().getFirstName();
        String lastName = customer.getAttributes().getLastName();
        String genderValue = customer.getAttributes().getGender();
        String mobileNumber = customer.getAttributes().getMobile();
        String email = customer.getAttributes().getEmail();
        String nationalityCode = customer.getAttributes().getNationalityCode();
        String dialCode = customer.getAttributes().getCountry();
        view.showProfile(firstName, lastName, genderValue, mobileNumber, email, nationalityCode, dialCode);
        formatBirthDate(customer.getAttributes().getBirthDate());

        // Addresses are requested only when the application's order types include DELIVERY; the
        // result arrives through AccountCallback step 10.
        if (AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.DELIVERY)) {
            ApiClient.getInstance().getAddresses(ModifierHelper.getCustomerId(), new AccountCallback(this, 10));
        }
    }

    public void formatBirthDate(String brithDate) {
        if (brithDate != null && !brithDate.isEmpty()) {
            // Locale.ENGLISH keeps parsing and the month abbreviations independent of the device
            // locale. For example, "1990-04-05" is shown as "05 Apr 1990".
            SimpleDateFormat requestFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date birthDate = null;
            try {
                birthDate = requestFormatter.parse(brithDate);
                if (birthDate != null) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    view.showBirthDate(dateFormat.format(birthDate), birthDate);
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached for null, empty or unparseable input, which clears the shown date and passes a
        // null Date.
        view.showBirthDate("", null);
    }

    public void bindAddress(int position, LocationViewHolder holder) {
        // The position indexes labeledAddresses, not the full addresses list, so the adapter must
        // count labeled entries only.
        final Address item = labeledAddresses.get(position);

        holder.type.setText(item.getAttributes().getLabel());
        holder.address.setText(item.getAttributes().getLine1());
        String instruction = item.getAttributes().getInstructions();
        // Delivery instructions reuse the zip view, which is removed with GONE when there are none
        // so the row collapses.
        if (instruction != null && !instruction.isEmpty()) {
            holder.zip.setText(instruction);
            holder.zip.setVisibility(View.VISIBLE);
        } else {
            holder.zip.setVisibility(View.GONE);
        }
        // The holder and address given here are what DeleteAddressListener reads back as target
        // and payload.
        holder.delete.setOnClickListener(new MultiClickListener(8, holder, item));

    }
}
