/*
 * Handles the response to an order-details request made by OrderCartPresenter. It parses a
 * document with a "data" order and an "included" array of related resources into the presenter's
 * fields, then drives the presenter's view. The statusUpdate, reorder and position flags pick the
 * outcome: refresh one pending-list row, refresh the status view of the open order, rebuild the
 * order's items for display, or hand the rebuilt items to loadOrderDetails for reordering. The
 * non-reorder path also subscribes to realtime order events and queues follow-up order and driver
 * requests through OrderHistoryCallback.
 */
package com.quadadex.history;

import api.ApiClient;

import app.dispatch5.ApiCallback;

import headers.ApiHeaders;

import json.GsonProvider;

import logging.ErrorLogger;

import api.OrderApi2;

import realtime.OrderSubscriptionManager;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsTransaction;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Payments;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDetailsCallback implements ApiCallback {
  public final OrderCartPresenter presenter;
  /**
   * When true, only status fields are refreshed, and item, store and address parsing is skipped.
   */
  public final boolean statusUpdate;
  /**
   * When true, the rebuilt items go to presenter.loadOrderDetails instead of being displayed, and
   * errors use the "reorder_error" key.
   */
  public final boolean reorder;
  /**
   * This is an index into presenter.pendingItems. A negative value means the open order's status
   * view is refreshed instead of a list row.
   */
  public final int position;

  public OrderDetailsCallback(OrderCartPresenter orderCartPresenter, boolean statusUpdate, boolean reorder, int position) {
    this.presenter = orderCartPresenter;
    this.statusUpdate = statusUpdate;
    this.reorder = reorder;
    this.position = position;
  }

  /**
   * Network or API errors go through ErrorHandler, with the translated key as the fallback text.
   * The key depends only on the reorder flag.
   */
  @Override
  public final void onError(Object obj) {
    ErrorLogger.log(obj);
    String str;
    if (!this.reorder) {
      str = AppPreferences.getInstance().translate("retrieving_order_details_error");
    } else {
      str = AppPreferences.getInstance().translate("reorder_error");
    }
    this.presenter.view.showError(ErrorHandler.getErrorMessage(obj, str, null));
  }

  @Override
  public final void onSuccess(Object obj) {
    String str;
    // Any non-JSONObject response is treated as a failure and shows the same translated error as a
    // parse failure.
    if (obj instanceof JSONObject) {
      try {
        JSONObject jSONObject = (JSONObject) obj;
        this.presenter.orderDetails = OrderDetails.parse(jSONObject.getJSONObject("data"));
        try {
          // When the order has no payment status description, one is taken from "payments" entries
          // in "included". If several such entries exist, the last one wins.
          if (this.presenter.orderDetails.getPayments().getStatusDescription().isEmpty()) {
            JSONArray optJSONArray = jSONObject.optJSONArray("included");
            if (optJSONArray != null) {
              for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject entry = optJSONArray.optJSONObject(i);
                if (entry != null && entry.optString("type").equals("payments")) {
                  JSONObject attributes = entry.optJSONObject("attributes");
                  this.presenter.orderDetails.setPayments(new Payments(attributes.optString("status"), attributes.optString("status-description")));
                }
              }
            }
          }
          JSONArray optJSONArray2 = jSONObject.optJSONArray("included");
          // The loyalty list is replaced before parsing, so a failure partway through leaves only
          // the transactions read so far.
          this.presenter.loyaltyTransactions = new ArrayList<>();
          if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
              JSONObject transaction = optJSONArray2.optJSONObject(i2);
              if (transaction != null) {
                if (transaction.getString("type").equals("loyalty-points-transaction")) {
                  this.presenter.loyaltyTransactions.add((LoyaltyPointsTransaction) GsonProvider.getGson().fromJson(transaction.toString(), new LoyaltyPointsTransactionTypeToken().getType()));
                }
              }
            }
          }
        } catch (Exception e) {
          // A failure in the payments or loyalty parsing is caught here, so the rest of the order
          // is still processed.
          e.printStackTrace();
        }
        if (this.statusUpdate) {
          // A non-negative position refreshes a single row of the pending orders list
          if (this.position >= 0) {
            // The bounds and null-status checks skip the row update silently. Either way, the
            // method returns without showing the timeline.
            if (this.position < this.presenter.pendingItems.size() && this.presenter.orderDetails.getOrderStatus() != null) {
              ((OrderHistory) this.presenter.pendingItems.get(this.position)).setCode(this.presenter.orderDetails.getOrderStatus().getCode());
              ((OrderHistory) this.presenter.pendingItems.get(this.position)).setSequence(this.presenter.orderDetails.getOrderStatus().getSequence());
              ((OrderHistory) this.presenter.pendingItems.get(this.position)).setDescription(this.presenter.orderDetails.getOrderStatus().getDescription());
              this.presenter.view.notifyItemChanged(this.position);
            }
            return;
          }
          this.presenter.view.updateOrderStatus(this.presenter.orderDetails, this.presenter.orderDetails.getOrderStatus());
          // A driver lookup is queued only when no driver is known yet and the status sequence
          // lies between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER, both ends included.
          if (this.presenter.driver == null && this.presenter.orderDetails.getOrderStatus() != null && this.presenter.orderDetails.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && this.presenter.orderDetails.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            ApiClient apiClient = ApiClient.getDefault();
            String id = this.presenter.orderDetails.getId();
            OrderHistoryCallback orderHistoryCallback = new OrderHistoryCallback(this.presenter, 5);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            apiClient.enqueue(((OrderApi2) apiClient.service).getOrderRelation(headers, id, "driver"), orderHistoryCallback);
          }
          this.presenter.view.showStatusTimeline(this.presenter.orderDetails.getOrderStatus(), this.presenter.queuedItems);
          return;
        }
        // For a displayed order, the presenter subscribes to realtime events and assigns a driver.
        // It then queues two more requests for the same order id: one with flag "1" under callback
        // kind 4, and a plain fetch under kind 0.
        if (!this.reorder) {
          String id = this.presenter.orderDetails.getId();
          OrderSubscriptionManager.getInstance().subscribe(new OrderEventHandler(this.presenter, 0), id);
          OrderCartPresenter.assignDriver(this.presenter, id);
          ApiClient apiClient = ApiClient.getDefault();
          String orderId = this.presenter.orderDetails.getId();
          OrderHistoryCallback orderHistoryCallback = new OrderHistoryCallback(this.presenter, 4);
          HashMap headers = ApiHeaders.INSTANCE.getHeaders();
          apiClient.enqueue(((OrderApi2) apiClient.service).getOrderWithFlag(headers, orderId, "1"), orderHistoryCallback);
          if (this.presenter.orderDetails != null) {
            ApiClient apiClient2 = ApiClient.getDefault();
            String orderId2 = this.presenter.orderDetails.getId();
            OrderHistoryCallback orderHistoryCallback2 = new OrderHistoryCallback(this.presenter, 0);
            HashMap headers2 = ApiHeaders.INSTANCE.getHeaders();
            apiClient2.enqueue(((OrderApi2) apiClient2.service).getOrder(headers2, orderId2), orderHistoryCallback2);
          }
        }
        // Items and unset items are reset, so repeated responses do not add duplicates.
        this.presenter.menuItems = new ArrayList<>();
        this.presenter.unsetItems.clear();
        HashMap comboPrices = new HashMap();
        // The first pass collects order items, takes the store and address from the last
        // "location" and "customer-address" entries, and maps each combo's item id to its final
        // price.
        if (jSONObject.has("included") && !jSONObject.isNull("included")) {
          JSONArray jSONArray = jSONObject.getJSONArray("included");
          for (int i3 = 0; i3 < jSONArray.length(); i3++) {
            JSONObject entry = jSONArray.getJSONObject(i3);
            String string = entry.getString("type");
            if (string.equals("order-item")) {
              MenuItem menuItem = (MenuItem) GsonProvider.getGson().fromJson(entry.toString(), new MenuItemTypeToken2().getType());
              this.presenter.menuItems.add(menuItem);
            } else if (string.equals("location")) {
              this.presenter.store = Store.parseStore(entry);
            } else if (string.equals("customer-address")) {
              this.presenter.address = Address.parseAddress(entry);
            } else if (string.equals("combo")) {
              MenuItem menuItem2 = (MenuItem) GsonProvider.getGson().fromJson(entry.toString(), new MenuItemDuplicateTypeToken().getType());
              comboPrices.put(String.valueOf(menuItem2.getAttributes().getItemId()), menuItem2.getAttributes().getFinalPrice());
            }
          }
          for (MenuItem menuItem3 : (ArrayList<MenuItem>) this.presenter.menuItems) {
            if (menuItem3.getAttributes().isCombo()) {
              String itemId = String.valueOf(menuItem3.getAttributes().getItemId());
              if (comboPrices.containsKey(itemId)) {
                Double comboPrice = (Double) comboPrices.get(itemId);
                // A combo price overrides the item price only when it is present and non-zero. For
                // example, combo item id 42 priced 12.5 sets 12.5 on a combo order item with item
                // id 42, while 0.0 keeps the original price.
                if (!(comboPrice == null || comboPrice.doubleValue() == 0.0)) {
                  menuItem3.setPrice(comboPrice);
                  menuItem3.getAttributes().setPrice(comboPrice);
                }
              }
            }
            ArrayList<ModifierGroup> modifierGroups = new ArrayList<>();
            // For every order item, the whole "included" array is scanned again. The item
            // therefore receives every modifier-group entry in the document, but only the
            // modifiers and ingredients whose ids it lists.
            for (int i4 = 0; i4 < jSONArray.length(); i4++) {
              JSONObject entry = jSONArray.getJSONObject(i4);
              if (entry.getString("type").equals("modifier-group")) {
                ModifierGroup modifierGroup = (ModifierGroup) GsonProvider.getGson().fromJson(entry.toString(), new ModifierGroupTypeToken2().getType());
                if (modifierGroup.getAttributes().getCode() != null) {
                  str = modifierGroup.getAttributes().getCode().trim().toLowerCase();
                } else {
                  str = "";
                }
                String type = modifierGroup.getAttributes().getType() != null ? modifierGroup.getAttributes().getType().trim().toLowerCase() : "";
                String label = modifierGroup.getAttributes().getLabel() != null ? modifierGroup.getAttributes().getLabel().trim().toLowerCase() : "";
                // A group counts as SIZES when its trimmed, lower-cased code, type or label equals
                // "sizes", so " Sizes " matches. Every other group counts as OPTIONS.
                if (str.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                  modifierGroup.setType(ModifierGroupType.SIZES);
                } else {
                  modifierGroup.setType(ModifierGroupType.OPTIONS);
                }
                modifierGroups.add(modifierGroup);
              } else if (entry.getString("type").equals("modifier")) {
                OrderModifierItem orderModifierItem = (OrderModifierItem) GsonProvider.getGson().fromJson(entry.toString(), new OrderModifierItemTypeToken().getType());
                // A modifier without an attribute id falls back to its resource id, so the map key
                // below is never empty.
                if (orderModifierItem.getAttributes().getId() == null || orderModifierItem.getAttributes().getId().isEmpty()) {
                  orderModifierItem.getAttributes().setId(orderModifierItem.getId());
                }
                if (menuItem3.getModifierItemsIds().contains(orderModifierItem.getId())) {
                  // Entries that share an attribute id are merged by adding their quantities. For
                  // example, two "m1" entries with quantities 1 and 2 leave one entry with
                  // quantity 3.
                  if (menuItem3.getOrderModifierItemsMap().containsKey(orderModifierItem.getAttributes().getId())) {
                    OrderModifierItem orderModifierItem2 = (OrderModifierItem) menuItem3.getOrderModifierItemsMap().get(orderModifierItem.getAttributes().getId());
                    if (orderModifierItem2 != null) {
                      orderModifierItem2.getAttributes().setQuantity(orderModifierItem2.getAttributes().getQuantity() + orderModifierItem.getAttributes().getQuantity());
                      menuItem3.getOrderModifierItemsMap().put(orderModifierItem.getAttributes().getId(), orderModifierItem2);
                    }
                  } else {
                    menuItem3.getOrderModifierItemsMap().put(orderModifierItem.getAttributes().getId(), orderModifierItem);
                  }
                }
              } else if (entry.getString("type").equals("item-ingredient")) {
                OrderIngredient orderIngredient = (OrderIngredient) GsonProvider.getGson().fromJson(entry.toString(), new OrderIngredientTypeToken().getType());
                if (menuItem3.getIngredientsIds().contains(orderIngredient.getId())) {
                  orderIngredient.getAttributes().setSelected(false);
                  // The ingredient list is copied before the new entry is appended, and each
                  // appended ingredient starts unselected.
                  ArrayList ingredients = new ArrayList(menuItem3.getOrderIngredients());
                  ingredients.add(orderIngredient);
                  menuItem3.setOrderIngredients(ingredients);
                }
              }
            }
            menuItem3.setModifierGroups(modifierGroups);
            menuItem3.setModifierGroupIds(modifierGroups);
            // The ordered modifier list is rebuilt from the merged map, so it holds one entry per
            // attribute id.
            menuItem3.setOrderModifierItems(new LinkedList(menuItem3.getOrderModifierItemsMap().values()));
          }
        }
        if (!this.reorder) {
          this.presenter.view.showStoreDetails(this.presenter.orderDetails, this.presenter.store);
          this.presenter.view.displayOrderItems(this.presenter.orderDetails, this.presenter.menuItems);
        } else {
          this.presenter.loadOrderDetails();
        }
        // The same driver-lookup rule as in the status-update path applies here, but only when the
        // order is displayed rather than reordered.
        if (!this.reorder && this.presenter.driver == null && this.presenter.orderDetails.getOrderStatus() != null && this.presenter.orderDetails.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && this.presenter.orderDetails.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
          ApiClient apiClient3 = ApiClient.getDefault();
          String id2 = this.presenter.orderDetails.getId();
          OrderHistoryCallback orderHistoryCallback3 = new OrderHistoryCallback(this.presenter, 5);
          HashMap headers3 = ApiHeaders.INSTANCE.getHeaders();
          apiClient3.enqueue(((OrderApi2) apiClient3.service).getOrderRelation(headers3, id2, "driver"), orderHistoryCallback3);
        }
      } catch (JSONException e2) {
        e2.printStackTrace();
        OrderCartPresenter orderCartPresenter = this.presenter;
        AppPreferences instance = AppPreferences.getInstance();
        if (!this.reorder) {
          str = "retrieving_order_details_error";
        } else {
          str = "reorder_error";
        }
        orderCartPresenter.view.showError(instance.translate(str));
      }
    } else {
      OrderCartPresenter orderCartPresenter2 = this.presenter;
      AppPreferences instance2 = AppPreferences.getInstance();
      if (!this.reorder) {
        str = "retrieving_order_details_error";
      } else {
        str = "reorder_error";
      }
      orderCartPresenter2.view.showError(instance2.translate(str));
    }
  }
}
