/*
 * Coordinates the branch screen. It keeps the device location and requests pages of nearby stores
 * through the API, using the order coordinates saved in preferences. Once BranchPageCallback has
 * gathered every page, it computes each store's distance from the device, sorts the list and
 * passes it to the view. A location change saves the new coordinates before any reload, so the
 * request reads them back. The constructor registers the presenter with its view.
 */
package com.quadadex.branches;

import android.location.Location;

import api.BranchApi;
import app.location.BranchContract;
import app.location.BranchView;
import headers.ApiHeaders;
import api.ApiClient;
import app.reflect.OrderComparator;

import com.quadadex.utils.helper.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class BranchPresenter implements BranchContract {

    public BranchView view;

    public final BranchesView branchView;

    /**
     * Filled and replaced by BranchPageCallback; the adapter reads its size and entries directly.
     */
    public ArrayList<Store> branches = new ArrayList<>();

    public Store selectedStore = new Store();

    /**
     * Stays null until the first location update, and while it is null showBranches leaves
     * distances as they are.
     */
    public Location location;

    public BranchPresenter(BranchesView branchView) {
        this.branchView = branchView;

        branchView.setPresenter(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;

        // The coordinates are saved as strings before loadBranches reads them back from
        // preferences, so this order matters.
        AppPreferences.getInstance().saveOrderLatitude(String.valueOf(location.getLatitude()));

        AppPreferences.getInstance().saveOrderLongitude(String.valueOf(location.getLongitude()));

        // A reload happens only when stores were already loaded; with an empty list no request is
        // made here.
        if (branches.size() > 0) {
            loadBranches(1);
        }

        view.onLocationReceived();

        LatLng deviceLocation = new LatLng(location.getLatitude(), location.getLongitude());

        branchView.showUserLocation(deviceLocation);
    }

    /**
     * Each call creates a callback bound to the requested page number, and that callback calls
     * back here with the following page until the last one.
     */
    public void loadBranches(int page) {
        ApiClient client = ApiClient.getInstance();

        String pageNumber = String.valueOf(page);

        String latitude = AppPreferences.getInstance().getOrderLatitude();

        String longitude = AppPreferences.getInstance().getOrderLongitude();

        BranchPageCallback callback = new BranchPageCallback(this, page);

        HashMap headers = ApiHeaders.instance.getHeaders();

        client.execute(
                ((BranchApi) client.service).getStores(headers, pageNumber, latitude, longitude, "30", "facilities"),
                callback);
    }

    public void showBranches() {
        // Distances are measured in metres from the device to each store's coordinates and written
        // into the store's attributes before sorting.
        if (location != null) {
            for (Store r : branches) {
                Location l = new Location("Store Location");

                l.setLatitude(r.getAttributes().getLat());

                l.setLongitude(r.getAttributes().getLng());

                double distance = location.distanceTo(l);

                r.getAttributes().setDistance(distance);
            }
        }

        Collections.sort(branches, new OrderComparator(16));

        branchView.showBranches(branches);
    }
}
