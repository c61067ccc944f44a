/*
 * Callbacks that an order-history screen implements so that presenters can push results to it:
 * order lists, one order's items, store and status details, map route and markers, loading, empty
 * and error states. OrderDetailsCallback drives several of these after parsing an order.
 */
package com.quadadex.history;

import app.di.BaseView;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

public interface OrderHistoryView extends BaseView {
  void showError(String str);

  void displayOrderItems(OrderDetails orderDetails, ArrayList arrayList);

  void showTitle(String str);

  void reorderItems();

  void cancel();

  String getLocalizedText(String str);

  void showOrderList(ArrayList arrayList, boolean z);

  void updateOrderStatus(OrderDetails orderDetails, OrderStatus orderStatus);

  void hideLoading();

  /**
   * i is an index into the presenter's pending-orders list. The row at that index has just had its
   * status code, sequence and description replaced.
   */
  void notifyItemChanged(int i);

  void showEmptyState();

  /**
   * OrderDetailsCallback passes the presenter's queued items as the list.
   */
  void showStatusTimeline(OrderStatus orderStatus, List list);

  void showOrders(ArrayList arrayList, boolean z);

  void showRoute(LatLng latLng, LatLng latLng2);

  void showMarker(LatLng latLng, String str);

  void showStoreDetails(OrderDetails orderDetails, Store store);

  void showAlert(String str);

  void showOrderDetails(OrderHistory orderHistory);

}
