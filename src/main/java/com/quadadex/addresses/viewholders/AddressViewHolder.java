/*
 * Renders one saved address as a card row in a list and turns a tap on the row into a selection
 * callback. bindAddress styles the card's border and icon from the selection flag and the address
 * label, fills the address line and the instructions, and installs a click listener. That listener
 * finds the address in the presenter's home, work or other list and passes its index to the
 * presenter's view. Most of the other PlacesView methods have empty bodies. The context and
 * presenter fields are read during binding and on a tap, so they must hold values before
 * bindAddress runs and before the row is clicked.
 */
package com.quadadex.addresses.viewholders;

import places.AddressData;

import places.PlacesState;
import places.PlacesView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.core.ViewerCallback;

public class AddressViewHolder extends RecyclerView.ViewHolder implements PlacesView {

    /**
     * AddressViewHolder_ViewBinding assigns these fields by looking up the same ids in the item
     * view.
     */
    @BindView(2131362153) MaterialCardView card;
    @BindView(2131362346) ConstraintLayout container;
    @BindView(2131362870) ImageView      icon;
    @BindView(2131362943) TextView       instructions;
    @BindView(2131363099) TextView       line;
    /**
     * Read only inside the row's click listener, where it is cast to AddressData to reach the
     * address lists and the view callback. A presenter that is not an AddressData throws
     * ClassCastException on the tap.
     */
    public PlacesState presenter;
    /**
     * Used by bindAddress to resolve the primary colour and to convert the dp stroke widths to
     * pixels.
     */
    public Context      context;

    @Override
    public final void setPresenter(Object presenter) {
        // Only checks the type; the field is not assigned here
        PlacesState checkedPresenter = (PlacesState) presenter;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {
        // Both typefaces come from the shared ViewerCallback instance and are cast, so they must
        // already be Typeface objects when this runs.
        line.setTypeface((Typeface) ViewerCallback.instance.bodyTypeface);
        instructions.setTypeface((Typeface) ViewerCallback.instance.secondaryTypeface);
    }

    @Override
    public final void setupTranslations() {

    }

    public AddressViewHolder(@NonNull View itemView) {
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
     * A recycled holder may still show an earlier row, so every branch below sets the stroke and
     * the icon visibility explicitly. Without that, an earlier row's border or icon would stay on
     * screen. The label is dereferenced only in the unselected branch.
     */
    public final void bindAddress(com.ixravel.solosdk.api.models.objects.Address address, boolean isSelected) {
        String key = address.getAttributes().getLabel();
        if (isSelected) {
            card.setStrokeColor(AppUtils.getPrimaryColor(context));
            card.setStrokeWidth(AppUtils.dpToPx(context, 2));
            // A selected row shows one fixed icon whatever its label, with a 2 dp border in the
            // primary colour.
            icon.setImageResource(2131230851);
            icon.setVisibility(View.VISIBLE);

        } else {
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtils.dpToPx(context, 1));
            // Label matching ignores case and accepts the English word or one alternate spelling.
            // For example, a label "HOME" shows the home icon, while "Office" falls through and
            // hides the icon with GONE, so the icon takes no space.
            if (key.equalsIgnoreCase("Home") || key.equalsIgnoreCase("الصفحة الرئيسية")) {
                icon.setImageResource(2131230849);
                icon.setVisibility(View.VISIBLE);

            } else if (key.equalsIgnoreCase("Work") || key.equalsIgnoreCase("عمل")) {
                icon.setImageResource(2131230852);
                icon.setVisibility(View.VISIBLE);

            } else {
                icon.setVisibility(View.GONE);
            }

        }


        // Each bind replaces the previous listener, so the lambda always captures the address
        // currently shown.
        container.setOnClickListener(v -> {
            // The row reports its address's place in the home, work or other list.
            AddressData data = (AddressData) presenter;
            // contains is checked before indexOf, so an address found in several lists is reported
            // as home first, then work. An address in none of the lists reaches the last branch,
            // where indexOf gives -1.
            if (data.homeAddresses.contains(address)) {
                data.view.onHomeAddressSelected(data.homeAddresses.indexOf(address));
            } else if (data.workAddresses.contains(address)) {
                data.view.onWorkAddressSelected(data.workAddresses.indexOf(address));
            } else {
                data.view.onOtherAddressSelected(data.otherAddresses.indexOf(address));
            }
        });


        line.setText(address.getAttributes().getLine1());
        String ins = address.getAttributes().getInstructions();
        // Null and empty instructions both hide the view. Setting VISIBLE again is needed because
        // a recycled row may have been hidden.
        if (ins == null || ins.isEmpty()) {
            instructions.setVisibility(View.GONE);
        } else {
            instructions.setText(ins);
            instructions.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void logEvent(String eventName, java.util.HashMap<String, String> data, String service, double value) {
    }
}
