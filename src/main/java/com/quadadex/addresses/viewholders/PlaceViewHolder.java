/*
 * Renders one place autocomplete prediction as a card row with a primary name and a full address,
 * and reports a tap by position. bindPrediction sets the border from the selection flag and fills
 * both text views from the prediction. It also installs a click listener that casts the presenter
 * to AddressData and calls onSearchedPlaceSelected on its view with the position it was given.
 * setPresenter stores the presenter, and most other PlacesView methods are empty.
 */
package com.quadadex.addresses.viewholders;

import places.AddressData;

import places.PlacesState;
import places.PlacesView;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.core.ViewerCallback;

public class PlaceViewHolder extends RecyclerView.ViewHolder implements PlacesView {

    @BindView(2131362153) MaterialCardView card;
    @BindView(2131362346) ConstraintLayout container;
    @BindView(2131361937) TextView       address;
    @BindView(2131363302) TextView       name;
    /**
     * Set through setPresenter. The click listener casts it to AddressData, so any other
     * PlacesState implementation throws on the tap.
     */
    public PlacesState presenter;
    /**
     * Needed by bindPrediction for the selected border's width and colour; the unselected branch
     * never reads it.
     */
    public Context     context;

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (PlacesState) presenter;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {
        name.setTypeface((Typeface) ViewerCallback.instance.titleTypeface);
        address.setTypeface((Typeface) ViewerCallback.instance.bodyTypeface);
    }

    @Override
    public final void setupTranslations() {

    }

    public PlaceViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public final void showAddresses(ArrayList list, ArrayList list2, ArrayList arrayList3) {

    }

    @Override
    public final void onAddressSaved(com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public final void onCurrentLocation(LatLng latLng) {

    }

    @Override
    public final void showGeocodedAddressDialog(Place place, Address locationAddress) {

    }

    @Override
    public final void onSearchedPlaceSelected(int position) {

    }

    @Override
    public final void onWorkAddressSelected(int count) {

    }

    @Override
    public final void showSearchedPlaces(ArrayList addresses) {

    }

    @Override
    public final void onPlaceFetched(Place place) {

    }

    @Override
    public final void onHomeAddressSelected(int position) {

    }



    @Override
    public final void showSavedAddressDialog(Place place, com.ixravel.solosdk.api.models.objects.Address address) {

    }

    @Override
    public final void onOtherAddressSelected(int index) {

    }

    @Override
    public final void showError(String message) {

    }

    /**
     * The listener captures position as passed, so a row that moves without being rebound still
     * reports its old index.
     */
    public final void bindPrediction(int position, AutocompletePrediction prediction, boolean isSelected) {

        if (isSelected) {
            card.setStrokeWidth(AppUtils.dpToPx(context, 2));
            card.setStrokeColor(AppUtils.getPrimaryColor(context));
        } else {
            // Width 0 hides the border. The stroke colour is left as it was because only the width
            // is reset here.
            card.setStrokeWidth(0);
        }

        container.setOnClickListener(v -> ((AddressData) presenter).view.onSearchedPlaceSelected(position));
        // Both prediction methods take a character style for the matched parts of the text.
        // Passing null returns the text without that styling, and toString drops any remaining
        // spans.
        name.setText(prediction.getPrimaryText(null).toString());
        address.setText(prediction.getFullText(null).toString());
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void logEvent(String eventName, java.util.HashMap<String, String> data, String service, double value) {
    }
}
