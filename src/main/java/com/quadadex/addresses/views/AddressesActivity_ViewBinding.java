/*
 * Fills the AddressesActivity view fields by finding each one by id in a source view and casting
 * it to the field's type. ButterKnife's required-view helpers throw an exception naming the quoted
 * field when a view is missing or of the wrong type. A layout that lacks any of these ids
 * therefore fails when the binding is built, not when the field is first used.
 */
package com.quadadex.addresses.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;
import com.google.android.material.card.MaterialCardView;

public class AddressesActivity_ViewBinding implements Unbinder {
    /**
     * Takes the activity whose fields get filled and the root view to search under.
     */
    public AddressesActivity_ViewBinding(AddressesActivity target, View source) {
        // findRequiredViewAsType finds and casts in one call. The other fields first call
        // findRequiredView and then castView with the same id and description.
        target.back = (ImageButton) Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        // The assignments do not depend on one another, so this order does not need to match the
        // field order in the activity.
        target.clear = (ImageButton) Utils.castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
        target.title = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.searchedPlacesLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.searchedPlacesLabel, "field 'searchedPlacesLabel'"), R.id.searchedPlacesLabel, "field 'searchedPlacesLabel'", TextView.class);
        target.currentLocationLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.currentLocationLabel, "field 'currentLocationLabel'"), R.id.currentLocationLabel, "field 'currentLocationLabel'", TextView.class);
        target.currentLocation = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.currentLocation, "field 'currentLocation'"), R.id.currentLocation, "field 'currentLocation'", TextView.class);
        target.addAddress = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.addAddress, "field 'addAddress'"), R.id.addAddress, "field 'addAddress'", TextView.class);
        target.homeAddressesLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.homeAddressesLabel, "field 'homeAddressesLabel'"), R.id.homeAddressesLabel, "field 'homeAddressesLabel'", TextView.class);
        target.workAddressesLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.workAddressesLabel, "field 'workAddressesLabel'"), R.id.workAddressesLabel, "field 'workAddressesLabel'", TextView.class);
        target.otherAddressesLabel = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.otherAddressesLabel, "field 'otherAddressesLabel'"), R.id.otherAddressesLabel, "field 'otherAddressesLabel'", TextView.class);
        // The "field '...'" description appears only in the exception message when binding fails.
        target.addressesContinue = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.addressesContinue, "field 'addressesContinue'"), R.id.addressesContinue, "field 'addressesContinue'", TextView.class);
        // search must be an EditText, because the activity attaches a TextWatcher to it and sets
        // its hint.
        target.search = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
        target.searchedPlaces = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.searchedPlaces, "field 'searchedPlaces'"), R.id.searchedPlaces, "field 'searchedPlaces'", RecyclerView.class);
        target.homeAddressesRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.homeAddressesRecyclerView, "field 'homeAddressesRecyclerView'"), R.id.homeAddressesRecyclerView, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        target.workAddressesRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.workAddressesRecyclerView, "field 'workAddressesRecyclerView'"), R.id.workAddressesRecyclerView, "field 'workAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.otherAddressesRecyclerView, "field 'otherAddressesRecyclerView'"), R.id.otherAddressesRecyclerView, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        // Both cards are cast to MaterialCardView, so their layout views must be that class or a
        // subclass; the activity calls setStrokeWidth and setStrokeColor on this one.
        target.currentLocationContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.currentLocationContainer, "field 'currentLocationContainer'"), R.id.currentLocationContainer, "field 'currentLocationContainer'", MaterialCardView.class);
        target.addAddressContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.addAddressContainer, "field 'addAddressContainer'"), R.id.addAddressContainer, "field 'addAddressContainer'", MaterialCardView.class);
        target.currentLocationIcon = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.currentLocationIcon, "field 'currentLocationIcon'"), R.id.currentLocationIcon, "field 'currentLocationIcon'", ImageView.class);
    }

    /**
     * Clears nothing, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
