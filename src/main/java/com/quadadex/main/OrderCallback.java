/*
 * Handles API responses for MainPresenter, with the type chosen at construction selecting the
 * step. An order-history response (type 2) parses the first order; if its status lies between
 * arrival and finish and ratings are still wanted, it fetches that order (type 0). That step fills
 * the presenter's ratings and, when any exist, fetches the order with its ratings included (type
 * 3); an empty result there turns the rating prompt off and shows the ratings. Type 1 splits
 * content pages, and any other type only shows messages.
 */
package com.quadadex.main;

import android.content.SharedPreferences;
import android.webkit.URLUtil;

import api.ApiClient;
import headers.ApiHeaders;
import json.GsonProvider;
import listeners.OrderUpdateListener;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;
import realtime.OrderSubscriptionManager;
import api.OrderApi2;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderCallback implements ApiCallback {
    /**
     * Values 0 to 3 pick the steps above; any other value selects the message-only branch in both
     * methods.
     */
    public final int type;
    /**
     * Held as Object but cast to MainPresenter in every branch that uses it, so passing anything
     * else throws ClassCastException there.
     */
    public final Object presenter;

    public OrderCallback(Object presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onError(Object obj) {
        switch (this.type) {
            case 0:
                ErrorLogger.log(obj);
                break;
            case 1:
                ErrorLogger.log(obj);
                break;
            case 2:
                ErrorLogger.log(obj);
                break;
            case 3:
                ErrorLogger.log(obj);
                break;
            // Only the default type surfaces the error to the user, with the translated
            // retrieving_order_details_error text passed to ErrorHandler.
            default:
                ErrorLogger.log(obj);
                ((MainPresenter)this.presenter).view.showMessage(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("retrieving_order_details_error"), null));
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (type) {
            case 0: {
                MainPresenter presenter = (MainPresenter) this.presenter;
                // Clearing first makes each response replace the previous ratings rather than
                // append to them; a missing data array leaves the list empty.
                presenter.ratings.clear();
                try {
                    JSONArray dataArray = new JSONObject(obj.toString())
                            .optJSONArray("data");
                    if (dataArray != null) {
                        presenter.ratings.addAll((Collection) GsonProvider.getGson()
                                .fromJson(dataArray.toString(), new RatingListType().getType()));
                    }
                    // Needs an order parsed by a type 2 response; with no ratings or no order the
                    // chain stops here.
                    if (presenter.ratings.size() > 0 && presenter.order != null) {
                        ApiClient apiClient = ApiClient.getInstance();
                        String id = presenter.order.getId();
                        OrderCallback callback = new OrderCallback(presenter, 3);
                        HashMap headers = ApiHeaders.Companion.getHeaders();
                        apiClient.enqueue(((OrderApi2) apiClient.api).getOrderWithIncludes(headers, id, "ratings"), callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e.getMessage());
                }
                break;
            }
            case 1: {
                try {
                    JSONArray dataArray = new JSONObject(obj.toString())
                            .optJSONArray("data");
                    ArrayList arrayList = new ArrayList<>();
                    // Ensures only one page goes to showCaloriesPage; later calories pages fall
                    // through to the regular list.
                    boolean caloriesShown = false;
                    if (dataArray != null && dataArray.length() > 0) {
                        int length = dataArray.length();
                        MainPresenter mainPresenter = (MainPresenter) this.presenter;
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            CmsPage cmsPage = new CmsPage().parse(dataArray.getJSONObject(index));
                            // The first page labelled "calories" with a valid URL is shown separately
                            if (!caloriesShown && cmsPage.getAttributes() != null && cmsPage.getAttributes().getLabel() != null && cmsPage.getAttributes().getLabel().toLowerCase().contains("calories")) {
                                String url = cmsPage.getAttributes().getUrl();
                                if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url)) {
                                    mainPresenter.view.showCaloriesPage(cmsPage);
                                    caloriesShown = true;
                                }
                            } else {
                                arrayList.add(cmsPage);
                            }
                            index++;
                        }
                        ((MainPresenter)this.presenter).view.showCmsPages(arrayList);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                MainPresenter mainPresenter2 = (MainPresenter) this.presenter;
                try {
                    JSONArray dataArray = new JSONObject(obj.toString())
                            .optJSONArray("data");
                    if (dataArray == null || dataArray.length() <= 0) {
                        return;
                    }
                    // Only the first history entry is examined; the others are ignored.
                    mainPresenter2.order = OrderHistory.parse(dataArray.getJSONObject(0));
                    // Orders past FINISHED are neither rated nor tracked.
                    if (mainPresenter2.order.getSequence().intValue() > OrderStatusType.FINISHED.getValue()) {
                        return;
                    }
                    // A status in the inclusive range ARRIVED_AT_CUSTOMER to FINISHED triggers the
                    // rating fetch; the OrderRatings preference defaults to true and is cleared by
                    // a type 3 response.
                    if (mainPresenter2.order.getSequence().intValue() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && mainPresenter2.order.getSequence().intValue() <= OrderStatusType.FINISHED.getValue()) {
                        if (AppPreferences.getInstance().prefs.getBoolean("OrderRatings", true) && mainPresenter2.order != null) {
                            ApiClient apiClient2 = ApiClient.getInstance();
                            String id2 = mainPresenter2.order.getId();
                            OrderCallback callback2 = new OrderCallback(mainPresenter2, 0);
                            HashMap headers2 = ApiHeaders.Companion.getHeaders();
                            apiClient2.enqueue(((OrderApi2) apiClient2.api).getOrder(headers2, id2), callback2);
                        }
                        mainPresenter2.view.getClass();
                    } else if (mainPresenter2.order.getSequence().intValue() < OrderStatusType.FINISHED.getValue()) {
                        OrderSubscriptionManager subscriptionManager = OrderSubscriptionManager.Companion.getInstance();
                        String orderId = mainPresenter2.order.getId();
                        subscriptionManager.subscribe(new OrderUpdateListener(mainPresenter2, 1), orderId);
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    ErrorLogger.log(e2.getMessage());
                    return;
                }
            }
            case 3: {
                try {
                    JSONArray dataArray = new JSONObject(obj.toString())
                            .optJSONArray("data");
                    // Proceeds only when data is present and empty; a missing array or any
                    // included entries end the chain without showing ratings.
                    if (dataArray == null || dataArray.length() != 0) {
                        return;
                    }
                    SharedPreferences.Editor edit = AppPreferences.getInstance().prefs.edit();
                    // Writing false stops later type 2 responses from starting the rating fetch
                    // again.
                    edit.putBoolean("OrderRatings", false);
                    edit.apply();
                    MainPresenter mainPresenter3 = (MainPresenter) presenter;
                    // Shows the list filled by the type 0 response; the cast relies on ratings
                    // being an ArrayList, as the presenter's constructor creates it.
                    mainPresenter3.view.showRatings((ArrayList) mainPresenter3.ratings);
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    ErrorLogger.log(e3.getMessage());
                    return;
                }
            }
            // Any type other than 0 to 3 just confirms with the translated order_rating_sent
            // message.
            default:
                ((MainPresenter) this.presenter).view.showMessage(AppPreferences.getInstance().translate("order_rating_sent"));
                return;
        }
    }
}
