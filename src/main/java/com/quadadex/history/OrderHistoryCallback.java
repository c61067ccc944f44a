/*
 * Handles the responses to an OrderCartPresenter's order-history and order-tracking requests, and
 * kind selects which response it expects. Results are written into presenter fields (unsetItems,
 * queuedItems, pendingItems, cacheMap, driver, loaded) and then passed to its view. Some kinds
 * send further requests: the rating response (kind 0) requests the order's feedback (kind 1), and
 * the employee response (kind 5) requests the driver's location, which the default branch handles.
 * Most error paths log the error and redraw the affected view with whatever data remains, so the
 * screen is updated whether a request succeeds or fails.
 */
package com.quadadex.history;

import api.ApiClient;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Rating;
import headers.ApiHeaders;
import json.GsonProvider;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;
import service.OrderApi;
import app.reflect.OrderComparator;
import realtime.OrderSubscriptionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderHistoryCallback implements ApiCallback {
    /**
     * Kinds used here: 0 rating list, 1 order feedback, 2 cancel, 3 order list, 4 status history,
     * 5 employees, 6 a request whose success only shows the empty state, and 7 or any other value
     * the driver location.
     */
    public final int kind;
    public final OrderCartPresenter presenter;

    public OrderHistoryCallback(OrderCartPresenter orderCartPresenter, int n) {
        this.kind = n;
        this.presenter = orderCartPresenter;
    }

    @Override
    public final void onError(Object object) {
        // Each kind redraws only the view it feeds. The default branch covers kind 7 and any
        // unknown kind and only logs.
        switch (this.kind) {
            default: {
                ErrorLogger.log(object);
                return;
            }
            case 6: {
                // The message comes from ErrorHandler applied to the error object, with the
                // translated generic text passed in as well.
                this.presenter.view.showError(ErrorHandler.getErrorMessage(object, AppPreferences.getInstance().translate("an_error_occurred"), null));
                return;
            }
            case 5: {
                ErrorLogger.log(object);
                return;
            }
            case 4: {
                ErrorLogger.log(object.toString());
                // The status list is emptied, but the loaded flag keeps whatever earlier responses
                // set.
                this.presenter.queuedItems.clear();
                boolean bl = this.presenter.loaded;
                this.presenter.view.showOrderList(this.presenter.queuedItems, bl);
                return;
            }
            case 3: {
                ErrorLogger.log(object);
                // A new empty list replaces pendingItems, so the view no longer receives the
                // previous orders after a failure.
                ArrayList arrayList = this.presenter.pendingItems = new ArrayList();
                boolean bl = this.presenter.ready;
                this.presenter.view.showOrders(arrayList, bl);
                return;
            }
            case 2: {
                ErrorLogger.log(object);
                String string = AppPreferences.getInstance().translate("cancel_order_not_allowed");
                String string2 = ErrorHandler.getErrorMessage(object, "", string);
                this.presenter.view.showTitle(string2);
                return;
            }
            case 1: {
                // The feedback request failed, so the timeline is drawn with the ratings that kind
                // 0 loaded, none of which have received a given rating.
                ErrorLogger.log(object);
                OrderStatus orderStatus = this.presenter.orderDetails.getOrderStatus();
                this.presenter.view.showStatusTimeline(orderStatus, this.presenter.unsetItems);
                return;
            }
            // Kind 0 leaves the switch and runs the code below, which draws the timeline with an
            // empty rating list.
            case 0: 
        }
        ErrorLogger.log(object);
        this.presenter.unsetItems.clear();
        OrderStatus orderStatus = this.presenter.orderDetails.getOrderStatus();
        this.presenter.view.showStatusTimeline(orderStatus, this.presenter.unsetItems);
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.kind) {
            default: {
                // Draws a route from the customer coordinates stored on the order details to the
                // "lat" and "long" attributes of the response. A parse error is only printed and
                // the map is not redrawn.
                LatLng latLng;
                try {
                    OrderCartPresenter orderCartPresenter = this.presenter;
                    JSONObject data = new JSONObject(object.toString()).getJSONObject("data");
                    JSONObject attributes = data.getJSONObject("attributes");
                    latLng = new LatLng(orderCartPresenter.orderDetails.getCustomerLat(), orderCartPresenter.orderDetails.getCustomerLng());
                    LatLng driverLatLng = new LatLng(attributes.getDouble("lat"), attributes.getDouble("long"));
                    this.presenter.view.showRoute(latLng, driverLatLng);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 6: {
                this.presenter.view.showEmptyState();
                return;
            }
            case 5: {
                // A result that is not a JSONObject is dropped without touching the view.
                if (!(object instanceof JSONObject)) return;
                try {
                    OrderCartPresenter orderCartPresenter = this.presenter;
                    JSONArray jSONArray = ((JSONObject)object).getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        Employee employee = Employee.parse(jSONArray.getJSONObject(i));
                        // Each employee whose roles contain "driver" in turn becomes
                        // presenter.driver and triggers its own location request. With several
                        // drivers the last one stays stored, while each location response still
                        // draws a route.
                        if (!employee.getRoles().contains("driver")) continue;
                        orderCartPresenter.driver = employee;
                        orderCartPresenter.view.showAlert(employee.getMobile());
                        ApiClient apiClient = ApiClient.getInstance();
                        String driverId = orderCartPresenter.driver.getId();
                        OrderHistoryCallback orderHistoryCallback = new OrderHistoryCallback(orderCartPresenter, 7);
                        HashMap map = ApiHeaders.Companion.getHeaders();
                        apiClient.enqueue(((OrderApi)apiClient.service).getDriverLocation(map, driverId), orderHistoryCallback);
                    }
                    return;
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    return;
                }
            }
            case 4: {
                if (!(object instanceof JSONObject)) return;
                try {
                    JSONArray jSONArray = ((JSONObject)object).getJSONArray("data");
                    this.presenter.queuedItems.clear();
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        OrderStatus orderStatus = OrderStatus.parse(jSONArray.getJSONObject(i));
                        this.presenter.queuedItems.add(orderStatus);
                        // loaded becomes true once any status has reached the arrived-at-customer
                        // step and is done; nothing in this branch sets it back to false.
                        if (!(orderStatus.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) || !orderStatus.isDone()) continue;
                        this.presenter.loaded = true;
                    }
                    Collections.sort(this.presenter.queuedItems, new OrderComparator(22));
                    // When the order's current status is at or past the cancelled-by-customer
                    // value, queuedItems is replaced by the list that filterTimedStatuses returns
                    // from the sorted entries.
                    if (this.presenter.orderDetails.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue()) {
                        this.presenter.queuedItems = OrderCartPresenter.filterTimedStatuses(this.presenter.queuedItems);
                    }
                    this.presenter.view.showOrderList(this.presenter.queuedItems, this.presenter.loaded);
                    return;
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    // A malformed response is treated like a failed request: the status list is
                    // cleared and redrawn.
                    this.onError(jSONException);
                    return;
                }
            }
            case 3: {
                try {
                    OrderCartPresenter orderCartPresenter = this.presenter;
                    JSONArray jSONArray = new JSONObject(object.toString()).getJSONArray("data");
                    // cacheMap maps each order id to its index in the response array. Because the
                    // list is sorted afterwards, these indexes can differ from positions in
                    // pendingItems.
                    orderCartPresenter.cacheMap.clear();
                    orderCartPresenter.pendingItems = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); ++i) {
                        OrderHistory orderHistory = OrderHistory.parse(jSONArray.getJSONObject(i));
                        orderCartPresenter.cacheMap.put(orderHistory.getId(), i);
                        orderCartPresenter.pendingItems.add(orderHistory);
                    }
                    // OrderDateComparator kind 0 reads presenter.ready through this callback, so
                    // the same flag sets the sort direction and is passed to showOrders.
                    Collections.sort(orderCartPresenter.pendingItems, new OrderDateComparator(this, 0));
                    orderCartPresenter.view.showOrders(orderCartPresenter.pendingItems, orderCartPresenter.ready);
                    OrderSubscriptionManager subscriptionManager = OrderSubscriptionManager.Companion.getInstance();
                    // One realtime subscription is made per listed order id, each with its own
                    // OrderEventHandler of kind 3, after the list has been shown.
                    for (Object item : orderCartPresenter.pendingItems) {
                        String string = ((OrderHistory)item).getId();
                        OrderEventHandler orderEventHandler = new OrderEventHandler(orderCartPresenter, 3);
                        subscriptionManager.subscribe(orderEventHandler, string);
                    }
                    return;
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    // Both the id index and the list are reset so they agree, and then an empty
                    // list is shown.
                    this.presenter.cacheMap.clear();
                    ArrayList arrayList = this.presenter.pendingItems = new ArrayList();
                    boolean bl = this.presenter.ready;
                    this.presenter.view.showOrders(arrayList, bl);
                }
                return;
            }
            case 2: {
                this.presenter.view.showTitle(AppPreferences.getInstance().translate("order_cancelled"));
                this.presenter.view.cancel();
                return;
            }
            case 1: {
                try {
                    JSONObject jSONObject = new JSONObject(object.toString());
                    // optJSONArray gives null for a missing or non-array key, so an absent "data"
                    // or "included" simply skips the merge below.
                    JSONArray dataArray = jSONObject.optJSONArray("data");
                    JSONArray includedArray = jSONObject.optJSONArray("included");
                    ArrayList list = new ArrayList();
                    if (dataArray != null) {
                        list.addAll((Collection)GsonProvider.getGson().fromJson(dataArray.toString(), new OrderFeedbackListTypeToken().getType()));
                    }
                    if (list.size() > 0) {
                        // Only the last feedback entry is used. Example: with three entries, index
                        // 2 supplies the rating ids.
                        OrderFeedback orderFeedback = (OrderFeedback)list.get(list.size() - 1);
                        if (includedArray != null) {
                            for (int i = 0; i < includedArray.length(); ++i) {
                                Rating rating = (Rating)GsonProvider.getGson().fromJson(includedArray.getJSONObject(i).toString(), new RatingTypeToken().getType());
                                // Included ratings that this feedback does not reference are
                                // skipped.
                                if (!orderFeedback.getRatingIds().contains(rating.getId())) continue;
                                // copy the given rating onto the first matching topic
                                for (Object element : this.presenter.unsetItems) {
                                    Rating unsetRating = (Rating)element;
                                    // Matches the given rating's topic against the loaded entry's
                                    // name, ignoring case.
                                    if (!rating.getAttributes().getTopic().equalsIgnoreCase(unsetRating.getAttributes().getName())) continue;
                                    unsetRating.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                    // The timeline is shown even when no feedback or rating matched.
                    this.presenter.view.showStatusTimeline(this.presenter.orderDetails.getOrderStatus(), this.presenter.unsetItems);
                    return;
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    this.onError(jSONException.getMessage());
                    return;
                }
            }
            case 0: 
        }
        // Cleared before parsing, so a malformed response leaves the list empty instead of holding
        // the previous ratings.
        this.presenter.unsetItems.clear();
        try {
            OrderCartPresenter orderCartPresenter = this.presenter;
            JSONArray jSONArray = new JSONObject(object.toString()).optJSONArray("data");
            if (jSONArray != null) {
                orderCartPresenter.unsetItems.addAll((Collection)GsonProvider.getGson().fromJson(jSONArray.toString(), new RatingListTypeToken().getType()));
            }
            ApiClient apiClient = ApiClient.getInstance();
            String orderId = orderCartPresenter.orderDetails.getId();
            // The feedback is requested only after the list is filled, because kind 1 copies given
            // ratings onto these entries by name.
            OrderHistoryCallback orderHistoryCallback = new OrderHistoryCallback(orderCartPresenter, 1);
            HashMap map = ApiHeaders.Companion.getHeaders();
            apiClient.enqueue(((OrderApi)apiClient.service).getOrderFeedback(map, orderId, "ratings"), orderHistoryCallback);
            return;
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            // This goes to kind 0's error path, which clears the list again and draws the
            // timeline.
            this.onError(jSONException.getMessage());
        }
    }
}
