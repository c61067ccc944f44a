/*
 * Routes asynchronous API results back into an OrderStorePresenter or a MenuDownload, picking the
 * branch by the integer kind fixed at construction. An order-details response (kind 2) fans out
 * into more requests: ratings (kind 0), which chains to feedback (kind 1), and, while the order
 * status lies in the delivery window and no employee is known, a driver lookup (kind 4) that
 * chains to a driver location fetch (kind 5). Other kinds show the order's store route, rebuild
 * the status history, confirm cancellation, take a newly created address, or resolve the delivery
 * store, writing into the presenter's public fields and calling its view. The header callback
 * caches a downloaded menu and hands it to a background MenuSyncRunnable. onError mirrors the
 * kinds, logging each failure and usually showing a translated message.
 */
package com.quadadex.order;

import app.dispatch5.ApiCallback;
import app.dispatch5.HeaderResponseCallback;

import api.ApiClient;

import headers.ApiHeaders;

import http.HttpResponse;

import json.GsonProvider;

import listeners.OrderUpdateListener;

import logging.ErrorLogger;

import realtime.OrderSubscriptionManager;

import service.ApiService;


import android.content.SharedPreferences;

import com.quadadex.menu.MenuSortComparator;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// class that handles the responses of the API calls made by the OrderStorePresenter, the kind selects the request
public final class OrderResponseHandler implements ApiCallback, HeaderResponseCallback {
    /**
     * Selects the branch in both onSuccess(Object) and onError; 0 to 10 are listed explicitly in
     * each, so any other value reaches their default branches.
     */
    public final int kind;
    /**
     * OrderStorePresenter for the order kinds; a MenuDownload for the menu header callback and the
     * default error branch.
     */
    public final Object target;

    /**
     * Stores target and kind unchecked, so a kind paired with the wrong target type only shows up
     * as a ClassCastException when a callback runs.
     */
    public OrderResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        // Every branch here casts target to OrderStorePresenter, and every branch except the
        // default and kind 7 reads the payload from the body's "data" key.
        switch (kind) {
            // An unlisted kind ignores the body and reloads the presenter's addresses with the
            // flag true.
            default:
                ((OrderStorePresenter) target).loadAddresses(true);
                break;
            case 2:
                // A body that is not a JSONObject gets the same error text as a parse failure.
                if(response instanceof JSONObject) {
                    try {
                        OrderStorePresenter orderPresenter = ((OrderStorePresenter) target);
                        // getJSONObject throws JSONException when "data" is missing or not an
                        // object, which reaches the catch that shows the details error.
                        orderPresenter.orderDetails = OrderDetails.parse(((JSONObject) response).getJSONObject("data"));
                        orderPresenter.orderStatus = orderPresenter.orderDetails.getOrderStatus();

                        // subscribe to orders status changes
                        OrderSubscriptionManager.Companion.getInstance().subscribe(new OrderUpdateListener(orderPresenter, 2), orderPresenter.orderDetails.getId());

                        ((OrderStorePresenter) target).loadOrderDetails();

                        if (orderPresenter.orderDetails != null) {
                            // Ratings request; its kind 0 handler clears cartItems, fills it, then
                            // queues the feedback request that overlays saved ratings.
                            ApiClient.getInstance().enqueue(((ApiService) ApiClient.getInstance().api).getRatings(ApiHeaders.headers.build(), orderPresenter.orderDetails.getId()), new OrderResponseHandler(orderPresenter, 0));
                        }

                        // Both bounds of the sequence range are inclusive, so a status equal to
                        // either endpoint triggers the lookup; once kind 4 sets employee, later
                        // detail loads on the same presenter skip it.
                        if (orderPresenter.employee == null && orderPresenter.orderStatus != null && (orderPresenter.orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderPresenter.orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue())) {
                            ApiClient.getInstance().enqueue(((ApiService) ApiClient.getInstance().api).getOrderEmployees(ApiHeaders.headers.build(), orderPresenter.orderDetails.getId(), "driver"), new OrderResponseHandler(orderPresenter, 4));
                        }

                        // The details reach the view after the follow-up requests are queued;
                        // their handlers update the view separately when they complete.
                        orderPresenter.view.showOrderDetails(orderPresenter.orderDetails);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                    }
                }else{
                    ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));

                }
                break;
            // The store for the order is parsed from "data" and passed to showOrderRoute;
            // non-object bodies and parse errors both show the details error.
            case 3:

                if(response instanceof JSONObject) {
                    try {
                        ((OrderStorePresenter) target).showOrderRoute(Store.parseStore(((JSONObject) response).getJSONObject("data")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                    }
                }else{
                    ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("retrieving_order_details_error"));
                }
                break;
            case 4:
                if (response instanceof JSONObject) {
                    try {
                        JSONArray data = ((JSONObject) response).getJSONArray("data");

                        // Every employee with the driver role overwrites employee and queues its
                        // own kind 5 location request, so with two drivers the second remains in
                        // employee while both locations are fetched.
                        for (int i = 0; i < data.length(); i++) {
                            Employee employee = Employee.parse(data.getJSONObject(i));

                            if (employee.getRoles().contains("driver")) {
                                ((OrderStorePresenter) target).employee = employee;

                                ApiClient.getInstance().enqueue(((ApiService) ApiClient.getInstance().api).getEmployee(ApiHeaders.headers.build(), ((OrderStorePresenter)target).employee.getId()), new OrderResponseHandler(target, 5));
                            }
                        }


                    } catch (JSONException e) {
                        // Parse failures are only printed; the view is not called.
                        e.printStackTrace();
                    }
                }
                break;
            case 5:

                try {
                    // Re-parses response.toString() rather than casting, so a JSON string body
                    // works too; any exception, including a missing lat or long, is printed and
                    // swallowed.
                    JSONObject driver_location = new JSONObject(response.toString()).getJSONObject("data");

                    JSONObject attributes = driver_location.getJSONObject("attributes");

                    // Latitude comes from attributes.lat and longitude from attributes.long of the
                    // employee record.
                    LatLng driver = new LatLng(attributes.getDouble("lat"), attributes.getDouble("long"));

                    ((OrderStorePresenter) target).view.showCoordinates(driver);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 6:
                if (response instanceof JSONObject) {
                    try {
                        // orderUpdates is cleared before refilling, so a repeated response
                        // replaces the history instead of appending to it.
                        JSONArray data = ((JSONObject) response).getJSONArray("data");

                        ((OrderStorePresenter) target).orderUpdates.clear();

                        for (int i = 0; i < data.length(); i++) {
                            OrderStatus status = OrderStatus.parse(data.getJSONObject(i));

                            ((OrderStorePresenter) target).orderUpdates.add(status);
                        }

                        // Sorted in place, so the view receives the same list instance the
                        // presenter keeps.
                        Collections.sort(((OrderStorePresenter) target).orderUpdates, new MenuSortComparator(9));

                        ((OrderStorePresenter) target).view.showList(((OrderStorePresenter) target).orderUpdates);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            // Cancellation success ignores the body and only shows the translated confirmation.
            case 7:
                ((OrderStorePresenter) target).view.showMessage(AppPreferences.getInstance().translate("order_cancelled"));
                break;
            case 9:
                // The address made on the map screen is then the delivery address, as a chosen
                // saved one is (proceedWithStore saves it and the screen closes with its line).
                try {
                    ((OrderStorePresenter) target).selectedAddress = Address.parseAddress(new JSONObject(response.toString()).getJSONObject("data"));
                    ((OrderStorePresenter) target).proceedWithStore();
                } catch (JSONException e) {
                    // Routed through onError on this handler, which for kind 9 logs the exception
                    // and shows ErrorHandler's text with the "an_error_occurred" translation as
                    // default.
                    onError(e);
                }
                break;
            case 10:
                // The delivery store for the address the customer chose (selectAddress). Unlike
                // kind 8 the chosen address is kept, so proceedWithStore saves it.
                try {
                    // "data" may be an object or an array; an array contributes its first element,
                    // and an empty array gives null.
                    Object data = new JSONObject(response.toString()).get("data");
                    JSONObject storeJson = data instanceof JSONArray
                            ? (((JSONArray) data).length() > 0 ? ((JSONArray) data).getJSONObject(0) : null)
                            : (JSONObject) data;
                    // No store means no delivery for this address; the break leaves the switch
                    // before the order type or store is saved.
                    if (storeJson == null) {
                        ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                        break;
                    }
                    // Order type and store are saved to preferences before checkCartAvailability
                    // is called.
                    AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);
                    ((OrderStorePresenter) target).selectedStore = Store.parseStore(storeJson);
                    AppPreferences.getInstance().saveOrderStore(((OrderStorePresenter) target).selectedStore);
                    ((OrderStorePresenter) target).checkCartAvailability();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                }
                break;
            // Resolves the store like kind 10 but clears selectedAddress afterwards; a "data"
            // value that is neither object nor array leaves everything unchanged with no message.
            case 8:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    Object object = jsonObject.get("data");

                    if (object instanceof JSONObject) {
                        AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);

                        ((OrderStorePresenter) target).selectedStore = Store.parseStore(((JSONObject) object));
                        AppPreferences.getInstance().saveOrderStore(((OrderStorePresenter) target).selectedStore);

                        ((OrderStorePresenter) target).selectedAddress = null;

                        ((OrderStorePresenter) target).checkCartAvailability();
                    } else if (object instanceof JSONArray) {
                        // An empty array means no store delivers to the address.
                        if (((JSONArray) object).length() > 0) {
                            AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);

                            ((OrderStorePresenter) target).selectedStore = Store.parseStore(((JSONArray) object).getJSONObject(0));
                            AppPreferences.getInstance().saveOrderStore(((OrderStorePresenter) target).selectedStore);

                            ((OrderStorePresenter) target).selectedAddress = null;

                            ((OrderStorePresenter) target).checkCartAvailability();
                        } else {
                            ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    ((OrderStorePresenter) target).view.showError(AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area"));
                }
                break;
            case 0:
                OrderStorePresenter orderPresenter = ((OrderStorePresenter) target);

                // Cleared up front, so a parse failure leaves no stale topics from an earlier
                // order.
                orderPresenter.cartItems.clear();

                try {
                    JSONObject data = new JSONObject(response.toString());

                    // optJSONArray gives null when "data" is absent or not an array; cartItems
                    // then stays empty, but the feedback request is still queued.
                    JSONArray rating_objects = data.optJSONArray("data");

                    if (rating_objects != null) {
                        orderPresenter.cartItems.addAll(GsonProvider.gson().fromJson(rating_objects.toString(), new RatingListTypeToken().getType()));
                    }

                    // Feedback is requested only after the topics are loaded, because kind 1
                    // copies ratings onto them; orderDetails must already be set by kind 2.
                    ApiClient.getInstance().enqueue(((ApiService) ApiClient.getInstance().api).getOrderRelated(ApiHeaders.headers.build(), orderPresenter.orderDetails.getId(), "ratings"), new OrderResponseHandler(orderPresenter, 1));

                } catch (JSONException e) {
                    e.printStackTrace();

                    // onError with kind 0 clears cartItems again and shows the order status with
                    // an empty list.
                    onError(e.getMessage());

                }
                break;
            // Reads the feedback list and the "included" rating objects, then overlays ratings
            // from the last feedback onto matching topics in cartItems.
            case 1: {
                OrderStorePresenter presenter = ((OrderStorePresenter) target);

                try {
                    JSONObject data = new JSONObject(response.toString());

                    JSONArray feedback_objects = data.optJSONArray("data");
                    JSONArray included_objects = data.optJSONArray("included");

                    List<OrderFeedback> feedbacks = new ArrayList<>();

                    if (feedback_objects != null) {
                        feedbacks.addAll(GsonProvider.gson().fromJson(feedback_objects.toString(), new OrderFeedbackListToken().getType()));
                    }

                    if (feedbacks.size() > 0) {
                        // copy the ratings of the latest feedback onto the rating topics of the same name
                        OrderFeedback feedback = feedbacks.get(feedbacks.size() - 1);

                        if (included_objects != null) {
                            for (int i = 0; i < included_objects.length(); i++) {
                                Rating rating = GsonProvider.gson().fromJson(included_objects.getJSONObject(i).toString(), new RatingTypeToken().getType());

                                // Only included ratings whose id is among that feedback's rating
                                // ids are applied; the others are skipped.
                                if (feedback.getRatingIds().contains(rating.getId())) {
                                    for (Rating topic : presenter.cartItems) {
                                        // Topic is compared with name ignoring case, and the break
                                        // stops at the first match, so a rating with topic "Food"
                                        // updates only the first entry named "food".
                                        if (rating.getAttributes().getTopic().equalsIgnoreCase(topic.getAttributes().getName())) {
                                            topic.getAttributes().setRating(rating.getAttributes().getRating());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The status is shown with cartItems whether or not any rating was copied.
                    presenter.view.showOrderStatus(presenter.orderDetails.getOrderStatus(), presenter.cartItems);
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Kind 1's onError shows the status with cartItems as they stand after kind 0.
                    onError(e.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Object response) {
        // In this callback the target must be a MenuDownload holding the presenter and address.
        MenuDownload menuTask = (MenuDownload) target;

        try {
            // The reload flag is saved before parsing, so it is stored even when the body then
            // fails to parse.
            SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
            editor.putBoolean("reload_different_menu", true);
            editor.apply();

            // The lowercase name is matched exactly; without the header any previously saved
            // MenuCdnLastModified value stays.
            if (httpResponse.headerNames().contains("last-modified")) {
                AppPreferences appPreferences = AppPreferences.getInstance();
                String lastModified = httpResponse.header("last-modified");
                SharedPreferences.Editor lastModifiedEditor = appPreferences.preferences.edit();
                lastModifiedEditor.putString("MenuCdnLastModified", lastModified);
                lastModifiedEditor.apply();
            }

            String menu = response.toString();
            // Parsing happens before caching, so a body that is not valid JSON is neither cached
            // nor synced.
            JSONObject menuObject = new JSONObject(menu);

            // cache the downloaded menu for the selected country
            if (AppUtils.isMultiCountryEnabled()) {
                SupportedCountry country = AppPreferences.getInstance().getSelectedCountry();
                String applicationId;
                if (country != null) {
                    applicationId = country.applicationId;
                } else {
                    // With no selected country the menu is cached under this fixed fallback id.
                    applicationId = "default-app.example";
                }
                AppPreferences.getInstance().saveMenuCache(applicationId, menu);
                // The cache time is the current epoch milliseconds, stored per application id next
                // to the menu.
                AppPreferences.getInstance().saveMenuCacheTime(System.currentTimeMillis(), applicationId);
            }

            OrderStorePresenter presenter = menuTask.target;
            Address address = menuTask.address;

            // Menu syncing runs on a new single-thread executor created for each response, off
            // this callback's thread.
            Executors.newSingleThreadExecutor().execute(new MenuSyncRunnable(presenter, menuObject, address, 0));
        } catch (JSONException e) {
            e.printStackTrace();
            // The handler's kind decides the branch; for this callback it must reach default,
            // which expects a MenuDownload target.
            onError("");
        }
    }

    @Override
    public final void onError(Object errorResponse) {
        // Every branch logs the error first; what else happens depends on kind as in onSuccess.
        switch (kind) {
            // A ratings failure still shows the order status, with an empty topic list;
            // orderDetails must be non-null here.
            case 0:
                ErrorLogger.log(errorResponse);

                OrderStorePresenter orderPresenter = ((OrderStorePresenter) target);

                orderPresenter.cartItems.clear();

                OrderStatus orderStatus = orderPresenter.orderDetails.getOrderStatus();
                List<Rating> ratings = orderPresenter.cartItems;

                orderPresenter.view.showOrderStatus(orderStatus, ratings);

                break;
            case 1:
                ErrorLogger.log(errorResponse);

                ((OrderStorePresenter) target).view.showOrderStatus(((OrderStorePresenter) target).orderDetails.getOrderStatus(), ((OrderStorePresenter) target).cartItems);
                break;
            case 2:
                ErrorLogger.log(errorResponse);

                // The default text is the second argument here; kinds 3, 8 and 10 pass an empty
                // second argument and the translation third.
                String errorMessage = ErrorHandler.getErrorMessage(errorResponse, AppPreferences.getInstance().translate("retrieving_order_details_error"), null);
                ((OrderStorePresenter) target).view.showError(errorMessage);
                break;
            case 3:
                ErrorLogger.log(errorResponse);

                ((OrderStorePresenter) target).view.showError(ErrorHandler.getErrorMessage(errorResponse, "", AppPreferences.getInstance().translate("retrieving_order_details_error")));
                break;
            // Driver lookup and driver location failures are only logged, leaving the view
            // unchanged.
            case 4:
                ErrorLogger.log(errorResponse);
                break;
            case 5:
                ErrorLogger.log(errorResponse);
                break;
            case 7:
                ErrorLogger.log(errorResponse);
                ((OrderStorePresenter) target).view.showMessage(ErrorHandler.getErrorMessage(errorResponse, AppPreferences.getInstance().translate("cancel_order_not_allowed"), null));
                break;
            // Both delivery-store kinds share this message.
            case 10:
            case 8:
                ErrorLogger.log(errorResponse);

                ((OrderStorePresenter) target).view.showError(ErrorHandler.getErrorMessage(errorResponse, "", AppPreferences.getInstance().translate("we_do_not_deliver_to_your_area")));
                break;
            case 9:
                ErrorLogger.log(errorResponse);

                ((OrderStorePresenter) target).view.showError(ErrorHandler.getErrorMessage(errorResponse, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            case 6:
                ErrorLogger.log(errorResponse);
                ((OrderStorePresenter) target).view.showError(ErrorHandler.getErrorMessage(errorResponse, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            // Unlisted kinds reach this branch and must have a MenuDownload target.
            default:
                // errorResponse must be non-null because toString is called on it; the header
                // callback reaches this branch with an empty string.
                ErrorLogger.log(errorResponse.toString());
                ((MenuDownload) target).target.view.showError(AppPreferences.getInstance().translate("an_error_occurred"));
                break;
        }

    }

}
