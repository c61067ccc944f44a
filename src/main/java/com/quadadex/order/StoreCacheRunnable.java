/*
 * Reads the presenter's cachedStores and cachedFacilities, which must already hold StoreDb and
 * FacilityEntity lists. It replaces the presenter's two store lists with stores parsed from those
 * rows, then attaches facilities to each store by id. The lists are sorted and shown even when
 * parsing stops partway.
 */
package com.quadadex.order;

import com.quadadex.database.entities.FacilityEntity;
import com.quadadex.database.entities.StoreDb;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import json.GsonProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the presenter's store lists from cached StoreDb and FacilityEntity rows without a
 * network call. It uses the same pickup and elvetro split as StoreListCallback.
 */
public final class StoreCacheRunnable implements Runnable {
    public final OrderStorePresenter presenter;

    public StoreCacheRunnable(OrderStorePresenter orderStorePresenter) {
        this.presenter = orderStorePresenter;
    }

    @Override
    public final void run() {
        try {
            // New lists on every run, so running again does not duplicate stores.
            this.presenter.primaryStores = new ArrayList();
            this.presenter.secondaryStores = new ArrayList();
            for (StoreDb storeEntity : (ArrayList<StoreDb>) this.presenter.cachedStores) {
                // Each row's data is the raw store JSON captured when the list was loaded.
                // parseStore turns it back into a Store.
                Store store = Store.parseStore(new JSONObject(storeEntity.data));
                if (store.getAttributes().getPickupEnabled() == 1) {
                    this.presenter.primaryStores.add(store);
                }
                if (store.getAttributes().getPickupEnabled() == 1 || (this.presenter.elvetroEnabled && store.getAttributes().getElvetroEnabled() == 1)) {
                    this.presenter.secondaryStores.add(store);
                }
            }
            List<Facility> parsedFacilities = new ArrayList();
            for (FacilityEntity facilityEntity : (ArrayList<FacilityEntity>) this.presenter.cachedFacilities) {
                parsedFacilities.add((Facility) GsonProvider.getGson().fromJson(facilityEntity.data, Facility.class));
            }
            // A store in both lists is the same object, and both passes use the same parsed
            // Facility objects. So the contains check stops the second pass from adding a facility
            // twice.
            if (parsedFacilities.size() > 0) {
                for (Store store : (ArrayList<Store>) this.presenter.primaryStores) {
                    for (String facilityId : store.getFacilitiesIds()) {
                        for (Facility facility : parsedFacilities) {
                            if (facilityId.equals(facility.getId()) && !store.getFacilities().contains(facility)) {
                                store.getFacilities().add(facility);
                            }
                        }
                    }
                }
                for (Store store2 : (ArrayList<Store>) this.presenter.secondaryStores) {
                    for (String facilityId2 : store2.getFacilitiesIds()) {
                        for (Facility facility2 : parsedFacilities) {
                            if (facilityId2.equals(facility2.getId()) && !store2.getFacilities().contains(facility2)) {
                                store2.getFacilities().add(facility2);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderStorePresenter.sortStores(this.presenter);
        this.presenter.view.showStores(this.presenter.primaryStores, this.presenter.secondaryStores);
    }
}
