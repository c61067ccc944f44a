/*
 * Handles the response for one page of the store list. Parsed stores go into the presenter's two
 * lists, which are reset on page 1, and facilities from "included" are attached by id. The view is
 * refreshed after every page, so it updates as pages arrive. When the presenter has a location,
 * the raw store and facility JSON for the page are also handed to a MenuSyncRunnable for caching.
 * The next page is then requested until the last one has loaded.
 */
package com.quadadex.order;

import com.quadadex.database.entities.FacilityEntity;
import com.quadadex.database.entities.StoreDb;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.dispatch5.ApiCallback;
import logging.ErrorLogger;
import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreListCallback implements ApiCallback {
    public final OrderStorePresenter host;
    /**
     * A 1-based page number. Page 1 resets the in-memory lists here and clears the cached rows in
     * MenuSyncRunnable.
     */
    public final int page;

    public StoreListCallback(OrderStorePresenter orderStorePresenter, int page) {
        this.host = orderStorePresenter;
        this.page = page;
    }

    @Override
    public final void onError(Object obj) {
        // The loading flag is cleared before anything else, so it is reset in both the error and
        // success paths.
        this.host.isLoading = false;
        ErrorLogger.log(obj);
        // ErrorHandler builds the message, using the translated generic error as the fallback.
        String errorMessage = ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null);
        OrderView orderView = this.host.view;
        orderView.showStatus(errorMessage);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.host.isLoading = false;
        try {
            JSONObject responseJson = new JSONObject(obj.toString());
            JSONArray storesJson = responseJson.getJSONArray("data");
            Pagination pagination = Pagination.parse(responseJson);
            // Later pages append to the lists built by earlier pages instead of replacing them.
            if (this.page == 1) {
                this.host.primaryStores = new ArrayList();
                this.host.secondaryStores = new ArrayList();
            }
            List<StoreDb> storeEntityList = new ArrayList();
            List<FacilityEntity> facilityEntities = new ArrayList();
            for (int i2 = 0; i2 < storesJson.length(); i2++) {
                JSONObject storeJson = storesJson.getJSONObject(i2);
                // Rows for caching are built only when a location was received. Otherwise both row
                // lists stay empty and no sync is started.
                if (this.host.locationReceived) {
                    StoreDb storeEntity = new StoreDb();
                    // A store without an id makes getString throw, and the catch shows the generic
                    // error. Stores already added from this page stay in the lists.
                    storeEntity.id = storeJson.getString("id");
                    storeEntity.applicationId = this.host.applicationId;
                    storeEntity.data = storeJson.toString();
                    storeEntityList.add(storeEntity);
                }
                Store store = Store.parseStore(storeJson);
                // primaryStores holds pickup stores only. secondaryStores also takes elvetro stores
                // when elvetro is enabled on the presenter. A store with neither flag lands in
                // neither list.
                if (store.getAttributes().getPickupEnabled() == 1) {
                    this.host.primaryStores.add(store);
                }
                if (store.getAttributes().getPickupEnabled() == 1 || (this.host.elvetroEnabled && store.getAttributes().getElvetroEnabled() == 1)) {
                    this.host.secondaryStores.add(store);
                }
            }
            if (responseJson.has("included") && !responseJson.isNull("included")) {
                JSONArray includedJson = responseJson.getJSONArray("included");
                // Facility rows are kept as raw JSON, one per entry in "included", keyed by the
                // entry's id.
                if (this.host.locationReceived) {
                    for (int i3 = 0; i3 < includedJson.length(); i3++) {
                        JSONObject facilityJson = includedJson.getJSONObject(i3);
                        FacilityEntity facilityEntity = new FacilityEntity();
                        facilityEntity.id = facilityJson.getString("id");
                        facilityEntity.applicationId = this.host.applicationId;
                        facilityEntity.data = facilityJson.toString();
                        facilityEntities.add(facilityEntity);
                    }
                }
                // The whole "included" array is parsed as Facility objects with Gson.
                List<Facility> facilities = (ArrayList) GsonProvider.getGson().fromJson(includedJson.toString(), new FacilityListToken().getType());
                // The matching loops run over every store in both lists, including stores from
                // earlier pages. The contains check stops the same facility from being added
                // twice.
                if (facilities.size() > 0) {
                    for (Store store : (ArrayList<Store>) this.host.primaryStores) {
                        for (String facilityId : store.getFacilitiesIds()) {
                            for (Facility facility : facilities) {
                                if (facilityId.equals(facility.getId()) && !store.getFacilities().contains(facility)) {
                                    store.getFacilities().add(facility);
                                }
                            }
                        }
                    }
                    for (Store store2 : (ArrayList<Store>) this.host.secondaryStores) {
                        for (String facilityId2 : store2.getFacilitiesIds()) {
                            for (Facility facility2 : facilities) {
                                if (facilityId2.equals(facility2.getId()) && !store2.getFacilities().contains(facility2)) {
                                    store2.getFacilities().add(facility2);
                                }
                            }
                        }
                    }
                }
            }
            // The lists are sorted and shown after each page, not only after the last one.
            OrderStorePresenter.sortStores(this.host);
            this.host.view.showStores(this.host.primaryStores, this.host.secondaryStores);
            if (this.host.locationReceived) {
                // Kind 1 picks the store-caching branch. Passing this lets that branch read page
                // and host.
                Executors.newSingleThreadExecutor().execute(new MenuSyncRunnable(this, storeEntityList, facilityEntities, 1));
            }
            // The next page is loaded while page is below totalPages. With 3 pages, page 1 loads
            // page 2, page 2 loads page 3, and page 3 stops.
            if (pagination.getTotalPages() > 1 && this.page < pagination.getTotalPages()) {
                OrderStorePresenter orderStorePresenter = this.host;
                orderStorePresenter.loadStores(this.page + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.host.view.showStatus(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }
}
