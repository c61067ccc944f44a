/*
 * Dialog for entering an address's phone number, label and note, prefilled either from an existing
 * address or from the signed-in customer. onCreate builds an AddressData presenter around this
 * fragment. onCreateView then inflates the layout and binds the views with ButterKnife. Finally
 * onViewCreated runs setupViews, setupFonts and setupTranslations through the view held by that
 * presenter. setupViews also attaches the text watcher and the click and IME listeners that drive
 * the dialog. selectedAddress must be set before the view is created for the form to open in edit
 * mode.
 */
package com.quadadex.addresses.views;

import app.callbacks.LayoutInflaterHelper;

import app.di.DialogsFragment;
import app.di.BaseView;

import places.AddressData;
import places.PlacesState;
import places.PlacesView;

import location.LocationHelper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

import app.core.ViewerCallback;

import validation.ImageUrlHelper;

public class AddAddressDialogFragment extends DialogsFragment implements PlacesView {

    @BindView(R.id.label) TextView label;

    @BindView(R.id.label_container) MaterialCardView labelContainer;

    @BindView(R.id.note) TextInputEditText note;

    @BindView(R.id.phone_number) TextInputEditText phoneNumber;

    @BindView(R.id.submit) TextView submit;

    /**
     * onCreate replaces this with a new AddressData, so a presenter passed to setPresenter before
     * onCreate is overwritten.
     */
    public PlacesState presenter;

    public LocationHelper locationHelper;

    /**
     * When it is non-null at setupViews time, the form is prefilled from this address. When it is
     * null, the form is prefilled from the customer session.
     */
    public Address selectedAddress = null;

    public AddAddressDialogFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onViewCreated reads it.
        presenter = new AddressData(this);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558596, container, false);

        // Binding must follow inflation and come before onViewCreated, because setupViews writes
        // to the bound fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the presenter is an AddressData. The three setup calls run in this
        // order through its view field.
        BaseView baseView = ((AddressData) presenter).view;
        baseView.setupViews();
        baseView.setupFonts();
        baseView.setupTranslations();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (PlacesState) presenter;
    }

    @Override
    public final void setupViews() {
        // Clearing before appending keeps text from piling up if setupViews runs again on the same
        // views.
        phoneNumber.setText("");
        note.setText("");

        // Prefill from the address being edited, otherwise from the signed-in customer
        if (selectedAddress != null) {
            // Only the phone, label and instructions are prefilled. The label shows the
            // translation of home, work or other, chosen by matching the stored label; for
            // example, "WORK" selects the work translation.
            phoneNumber.append(ImageUrlHelper.formatPhone(selectedAddress.getAttributes().getTelephone()));
            String title = selectedAddress.getAttributes().getLabel();

            if (title.equalsIgnoreCase("Home") || title.equalsIgnoreCase("الصفحة الرئيسية")) {
                LayoutInflaterHelper.setTranslatedText(label, "home");
            } else if (title.equalsIgnoreCase("Work") || title.equalsIgnoreCase("عمل")) {
                LayoutInflaterHelper.setTranslatedText(label, "work");
            } else {
                LayoutInflaterHelper.setTranslatedText(label, "other");
            }
            String instructions = selectedAddress.getAttributes().getInstructions();
            // A null instructions value is skipped, leaving the note empty.
            if (instructions != null) {
                note.append(instructions);
            }

        } else {
            // With no selected address and no customer, the phone and note stay empty and the
            // label keeps only its hint.
            if (SessionPrefs.getInstance().hasCustomer()) {
                label.setText(AppPreferences.getInstance().getTranslated("home"));
                // With dialing code "+20" and mobile "0123", formatPhone receives "+20123". An
                // empty mobile string makes substring(1) throw.
                if (AppUtils.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY")) {
                    // The dialing code replaces the first digit of the stored mobile number
                    phoneNumber.append(ImageUrlHelper.formatPhone(AppPreferences.getInstance().getConcept().getDialingCode() + SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().substring(1)));
                } else {
                    phoneNumber.append(ImageUrlHelper.formatPhone(SessionPrefs.getInstance().getCustomer().getAttributes().getMobile()));

                }
                note.setText("");
            }

        }

        // The listeners are attached after prefilling, so text inserted above never reaches the
        // watcher.
        phoneNumber.addTextChangedListener(new AddressInputWatcher(this, 0));
        labelContainer.setOnClickListener(new AddressDialogClickListener(this, 0));

        note.setOnEditorActionListener(new ImeDoneListener(this));
        submit.setOnClickListener(new AddressDialogClickListener(this, 1));

    }

    @Override
    public final void setupFonts() {

        phoneNumber.setTypeface((Typeface) ViewerCallback.instance.bodyTypeface);
        label.setTypeface((Typeface) ViewerCallback.instance.bodyTypeface);
        note.setTypeface((Typeface) ViewerCallback.instance.bodyTypeface);
        submit.setTypeface((Typeface) ViewerCallback.instance.titleTypeface);

    }

    @Override
    public final void setupTranslations() {

        // The hints are translation lookups made at run time. The label's hint is the home
        // translation even when setupViews has set other text.
        phoneNumber.setHint(AppPreferences.getInstance().getTranslated("enter_phone_number_caps"));
        label.setHint(AppPreferences.getInstance().getTranslated("home"));
        note.setHint(AppPreferences.getInstance().getTranslated("landmark_other_infos"));
        LayoutInflaterHelper.setTranslatedText(submit,"submit");
    }

    @Override
    public final void showAddresses(ArrayList list, ArrayList list2, ArrayList arrayList3) {

    }

    @Override
    public final void showSearchedPlaces(ArrayList addresses) {

    }

    @Override
    public final void onPlaceFetched(Place place) {

    }

    @Override
    public final void showSavedAddressDialog(Place place, Address address) {

    }

    @Override
    public final void showGeocodedAddressDialog(Place place, android.location.Address address) {

    }

    @Override
    public final void onCurrentLocation(LatLng latLng) {

    }

    @Override
    public final void onSearchedPlaceSelected(int position) {

    }

    @Override
    public final void onHomeAddressSelected(int position) {

    }

    @Override
    public final void onWorkAddressSelected(int count) {

    }

    @Override
    public final void onOtherAddressSelected(int index) {

    }

    @Override
    public final void onAddressSaved(Address address) {

    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void logEvent(String eventName, java.util.HashMap<String, String> data, String service, double value) {
    }
}
