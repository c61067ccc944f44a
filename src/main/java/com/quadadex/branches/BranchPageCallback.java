/*
 * Handles one page of the store list response for the branch presenter. The stores in the
 * response's data array are parsed into presenter.branches, and facilities from the included array
 * are attached to each store that lists their id. When the page equals the total page count, the
 * list is handed on for display; otherwise the callback asks the presenter for the next page, so
 * pages load one after another, each through a new callback. A JSON failure or an API error shows
 * a translated error message instead.
 */
package com.quadadex.branches;

import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;

import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BranchPageCallback implements ApiCallback {

    public final BranchPresenter presenter;

    /**
     * The page this callback answers, compared with the total page count to decide whether to stop
     * or load the next page.
     */
    public final int page;

    public BranchPageCallback(BranchPresenter presenter, int page) {
        this.presenter = presenter;

        this.page = page;
    }

    @Override
    public void onSuccess(Object response) {
        BranchPresenter presenter = this.presenter;

        final int page = this.page;

        JSONObject jsonResponse;

        JSONArray jsonArray;

        Pagination pagination;

        try {
            jsonResponse = new JSONObject(response.toString());

            jsonArray = jsonResponse.getJSONArray("data");

            pagination = Pagination.parse(jsonResponse);

            // Only page 1 replaces the list; later pages append to it, so a reload that starts
            // from page 1 drops the stores of earlier loads.
            if (page == 1) {
                presenter.branches = new ArrayList<>();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Store store = Store.parseStore(jsonObject);

                presenter.branches.add(store);
            }

            // A missing or null included array leaves every store's facilities untouched.
            if (jsonResponse.has("included")
                    && !jsonResponse.isNull("included")) {
                ArrayList<Facility> facilitiesList =
                        GsonProvider.getGson().fromJson(jsonResponse.getJSONArray("included").toString(),
                                new FacilityListTypeToken().getType());

                // Each facility is attached to every store that references it
                for (Facility f : facilitiesList) {
                    for (Store r : presenter.branches) {
                        if (r.getFacilitiesIds().contains(f.getId())) {

                            // The store's facilities are copied into a new list, extended and set
                            // back, so the list returned by getFacilities is not changed by this
                            // code.
                            ArrayList<Facility> storeFacilities = new ArrayList<>(r.getFacilities());

                            storeFacilities.add(f);

                            r.setFacilities(storeFacilities);

                        }
                    }
                }
            }

            // With three total pages, pages 1 and 2 request the next page and page 3 ends the
            // chain here.
            if (page == pagination.getTotalPages()) {
                // An empty list skips the distance and sorting step in showBranches and goes
                // straight to the view.
                if (presenter.branches.size() > 0) {
                    presenter.showBranches();
                } else {
                    presenter.branchView.showBranches(presenter.branches);
                }
            } else {
                final int nextPage = page + 1;

                presenter.loadBranches(nextPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            presenter.branchView.showMessage(AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }

    @Override
    public void onError(Object response) {
        // The raw error response is logged, and ErrorHandler builds the message, with the
        // translated generic text as its fallback.
        ErrorLogger.log(response);

        presenter.branchView.showMessage(ErrorHandler.getErrorMessage(response,
                AppPreferences.getInstance().translate("an_error_occurred"), null));
    }
}
