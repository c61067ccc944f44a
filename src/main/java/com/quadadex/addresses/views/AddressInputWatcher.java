/*
 * Reacts to text edits for two kinds of target, chosen by mode. Mode 0 treats the target as an
 * AddAddressDialogFragment and reformats its phone field after each change. Any other mode treats
 * it as an AddressesActivity search box. Non-empty text shows the clear button and starts a
 * PredictionsTask with a fresh autocomplete request. Empty text hides the clear button and the
 * search results. The before-change and on-change callbacks do nothing in either mode.
 */
package com.quadadex.addresses.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import places.AddressData;
import places.PlacesState;
import places.PredictionsTask;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import validation.ImageUrlHelper;

public final class AddressInputWatcher implements TextWatcher {

    public final int mode;
    /**
     * Cast to the fragment or to the activity according to mode, so a target of the other type
     * fails with ClassCastException.
     */
    public final Object target;

    public AddressInputWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void noOpBeforeChange1(int start, int count, int after, CharSequence charSequence) {
    }

    private void noOpBeforeChange2(int start, int count, int after, CharSequence charSequence) {
    }

    private void noOpChange1(int start, int count, int after, CharSequence charSequence) {
    }

    private void noOpChange2(int start, int count, int after, CharSequence charSequence) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                AddAddressDialogFragment addAddressDialogFragment = (AddAddressDialogFragment) target;
                // The watcher is detached first because setText would otherwise call it again, and
                // each call would reformat and set the text in an endless loop.
                addAddressDialogFragment.phoneNumber.removeTextChangedListener(this);

                addAddressDialogFragment.phoneNumber.setText(ImageUrlHelper.formatPhoneNumber(addAddressDialogFragment.phoneNumber.getText().toString()));
                // Moves the cursor to the length of s, the Editable this callback received.
                addAddressDialogFragment.phoneNumber.setSelection(s.length());

                // Reattached so that the next edit is formatted too.
                addAddressDialogFragment.phoneNumber.addTextChangedListener(this);
                break;
            default:
                // Any non-empty text starts a search, even a single character, and each change
                // sends its own request.
                if (s.length() > 0) {
                    AddressesActivity addressesActivity = (AddressesActivity) target;
                    addressesActivity.clear.setVisibility(View.VISIBLE);

                    PlacesState presenter = addressesActivity.presenter;

                    PlacesClient placesClient = addressesActivity.placesClient;

                    String search = s.toString();

                    AddressData addressesPresenter = (AddressData) presenter;

                    // Each change gets a new session token, so every query runs in its own
                    // autocomplete session.
                    AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                            .setSessionToken(token)
                            .setQuery(search)
                            .build();
                    // Predictions are handed to the activity's presenter, cast here to
                    // AddressData.
                    new PredictionsTask(addressesPresenter, placesClient, request).execute();
                } else {
                    // Empty text hides the clear button and both result views. Nothing here
                    // touches the results adapter.
                    AddressesActivity addressesActivity = (AddressesActivity) target;
                    addressesActivity.clear.setVisibility(View.GONE);

                    addressesActivity.searchedPlacesLabel.setVisibility(View.GONE);
                    addressesActivity.searchedPlaces.setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}
