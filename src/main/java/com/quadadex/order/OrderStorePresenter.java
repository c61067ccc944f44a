/*
 * Runs the store-choice and order-tracking screen. A location fix or a picked map point is saved
 * to AppPreferences and geocoded, and nearby stores then come from the local database cache or
 * from a paged API. Choosing a store starts a chain of checks. First the cart is checked against
 * the store's menu exclusions on a background thread, then delivery orders must meet the area's
 * minimum amount, and last proceedWithStore saves the store and resolves the address. For a
 * tracked order it loads the store, follows the live status and builds the map route from the
 * delivery option. loadLocalData sets the database and applicationId that the cart check reads, so
 * it has to run before a store is chosen with a non-empty cart.
 */
package com.quadadex.order;

import addresses.AddressUpdateCallback;

import api.ApiClient;

import app.di.BaseView;

import app.callbacks.MultiCallback;

import com.quadadex.payment.SilentCallback;

import dao.FacilityDao;
import dao.StoreDao;

import androidx.room.util.CursorUtil;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import validation.ImageUrlHelper;


import app.dispatch.callbacks.TaggedHandler;



import app.location.BranchContract;
import app.location.BranchView;


import headers.ApiHeaders;



import androidx.room.RoomSQLiteQuery;

import services.CustomerApi;
import api.OrderApi2;
import services.StoreApi;

import com.quadadex.utils.helper.SessionPrefs;



import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.FacilityEntity;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.database.entities.StoreDb;
import com.quadadex.menu.MenuSortComparator;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.AddressAttributes;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.store.DeliveryArea;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import com.ixravel.solosdk.api.models.objects.Rating;
import listeners.OrderUpdateListener;
import realtime.OrderSubscriptionManager;
import service.StoreService;

public final class OrderStorePresenter implements OrderCallback, BranchContract {
    /**
     * When null, getAddressLine returns an empty string and leaves currentAddress as it was.
     */
    public Geocoder geocoder;
    /**
     * Only one tracker is active at a time: setLocationTracker stops the old one, and the first
     * fix stops the current one.
     */
    public BranchView locationTracker;
    /**
     * Last fix from the tracker. For non-delivery orders showOrderRoute starts the route here, and
     * null leaves the start out.
     */
    public Location currentLocation;
    /**
     * Set as a side effect of each getAddressLine call, and null when the geocoder finds nothing.
     * proceedWithStore matches saved addresses against it, and findStoreForCurrentLocation sends
     * its coordinates.
     */
    public Address currentAddress;
    /**
     * Assigned in loadLocalData. applyStoreAvailability reads the menu tables through it, so it
     * stays null until then.
     */
    public AppDatabase database;
    /**
     * Raw rows of the stores table for applicationId, filled by loadLocalData.
     */
    public ArrayList cachedStores;
    public ArrayList cachedFacilities;
    /**
     * selectStore and getStore index into one of these two lists, chosen by the primary flag.
     * sortStores replaces both with sorted copies instead of sorting them in place.
     */
    public ArrayList<Store> primaryStores = new ArrayList<>();
    public ArrayList<Store> secondaryStores = new ArrayList<>();
    /**
     * Both address lists are replaced by fresh empty lists on each loadAddresses call, before the
     * request is sent.
     */
    public ArrayList savedAddresses = new ArrayList<>();
    public ArrayList otherAddresses = new ArrayList<>();
    /**
     * Starts as an empty Store, so showCurrentStore has something to show even before a real store
     * is set.
     */
    public Store currentStore = new Store();
    /**
     * Null until selectStore finds a store at the given index. checkMinimumDeliveryAmount and
     * proceedWithStore dereference it without a check.
     */
    public Store selectedStore = null;
    /**
     * When set, proceedWithStore uses it as the delivery address instead of matching the geocoded
     * location. selectStore and clearPendingOrder reset it.
     */
    public com.ixravel.solosdk.api.models.objects.Address selectedAddress = null;
    /** Cart items unavailable at the selected store, by id (filled by the availability check). */
    public final HashMap addressCache = new HashMap<>();
    /**
     * The tracked order. showOrderRoute, loadOrderDetails and refreshOrder need it non-null, while
     * startUpdates skips the call when it is null.
     */
    public OrderDetails orderDetails = null;
    public OrderStatus orderStatus = null;
    public final ArrayList orderUpdates = new ArrayList<>();
    public Employee employee = null;
    /**
     * Number of order types the application offers, read in loadLocalData.
     */
    public int orderTypeCount = 0;
    public final ArrayList selectedFacilities = new ArrayList<>();
    /** The rating topics of the tracked order, with the ratings the customer gave. */
    public final ArrayList<Rating> cartItems = new ArrayList<>();
    /**
     * Becomes true on the first location fix.
     */
    public boolean locationReceived = false;
    /**
     * Empty until loadLocalData reads the application id. It is the key for the stores, facilities
     * and menu lookups.
     */
    public String applicationId = "";
    public Boolean hasCachedStores;
    /** True while a page of stores is being requested. */
    public boolean isLoading = false;
    /**
     * Both flags start FALSE here. loadLocalData later sets elvetroEnabled from whether the
     * application's order types include ELVETRO.
     */
    public Boolean elvetroEnabled = hasCachedStores = Boolean.FALSE;
    public final OrderView view;

    /**
     * Hands itself to the view through setPresenter, so the two are linked both ways from
     * construction on.
     */
    public OrderStorePresenter(OrderView orderView) {
        new HashMap<>();
        this.view = orderView;
        orderView.setPresenter(this);
    }

    /**
     * Sorts copies of both store lists, the primary with MenuSortComparator(10) and the secondary
     * with MenuSortComparator(11), then swaps the copies in. Code still holding the old list
     * objects keeps seeing the unsorted order.
     */
    public static void sortStores(OrderStorePresenter orderStorePresenter) {
        ArrayList sortedPrimary = new ArrayList<>(orderStorePresenter.primaryStores);
        Collections.sort(sortedPrimary, new MenuSortComparator(10));
        ArrayList sortedSecondary = new ArrayList<>(orderStorePresenter.secondaryStores);
        Collections.sort(sortedSecondary, new MenuSortComparator(11));
        orderStorePresenter.primaryStores = sortedPrimary;
        orderStorePresenter.secondaryStores = sortedSecondary;
    }

    /**
     * Stops the tracker so that only this one fix is used, and records its coordinates under both
     * the order keys and the delivery keys. It then loads the first page of stores and shows the
     * fix with its geocoded address line. locationTracker must be non-null. The geocoding runs on
     * the calling thread and also refreshes currentAddress.
     */
    @Override
    public final void onLocationChanged(Location location) {
        this.locationReceived = true;
        this.locationTracker.stop();
        this.currentLocation = location;
        AppPreferences.getInstance().saveOrderLatitude(String.valueOf(location.getLatitude()));
        AppPreferences.getInstance().saveOrderLongitude(String.valueOf(location.getLongitude()));
        AppPreferences.getInstance().saveOrderDeliveryLatitude(String.valueOf(location.getLatitude()));
        AppPreferences.getInstance().saveOrderDeliveryLongitude(String.valueOf(location.getLongitude()));
        loadStores(1);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        String addressLine = getAddressLine(latLng);
        this.view.showLocation(latLng, addressLine);
    }

    /**
     * A place picked on the map (a tap, or where the camera settles) becomes the delivery
     * position, and its geocoded address the current address.
     */
    public final void onLocationPicked(LatLng latLng) {
        AppPreferences.getInstance().saveOrderDeliveryLatitude(String.valueOf(latLng.latitude));
        AppPreferences.getInstance().saveOrderDeliveryLongitude(String.valueOf(latLng.longitude));
        // Called for its side effect of updating currentAddress; the returned line is dropped.
        getAddressLine(latLng);
    }

    /**
     * Shows currentStore unless it has been set to null.
     */
    public final void showCurrentStore() {
        Store store = this.currentStore;
        if (store != null) {
            this.view.showStore(store);
        }
    }

    /**
     * When the area's minimum order amount is set and non-zero, it is shown as a message and the
     * chain stops there; otherwise control goes straight to proceedWithStore. For example, a
     * minimum of 15.0 replaces "(x)" in the translated text with ImageUrlHelper.formatPrice(15.0).
     * selectedStore must be non-null.
     */
    public final void checkMinimumDeliveryAmount() {
        DeliveryArea deliveryArea = this.selectedStore.getAttributes().getDeliveryArea();
        if (deliveryArea != null) {
            Double minimumOrderAmount = deliveryArea.getMinimumOrderAmount();
            if (minimumOrderAmount != null && minimumOrderAmount.doubleValue() != 0.0d) {
                String replace = AppPreferences.getInstance()
                        .translateOrDefault("minimum_delivery_for_area", "Delivery to your area is available for orders over (x).")
                        .replace("(x)", ImageUrlHelper.formatPrice(minimumOrderAmount.doubleValue()));
                this.view.showCode(replace);
            } else {
                proceedWithStore();
            }
        } else {
            proceedWithStore();
        }
    }

    /**
     * Starts the cart check for the selected store by clearing addressCache. With an empty cart or
     * no selected store, it skips straight to the delivery minimum check or proceedWithStore.
     * Otherwise the item filter runs on this thread and applyStoreAvailability runs on a new
     * single-thread executor. The view calls that applyStoreAvailability makes therefore come from
     * that background thread.
     */
    public final void checkCartAvailability() {
        this.addressCache.clear();
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        ArrayList cartMenuItems = AppPreferences.getInstance().getCartMenuItems();
        if (!cartMenuItems.isEmpty()) {
            Store store = this.selectedStore;
            if (store != null) {
                String id2 = store.getId();
                Observable stream = Observable.fromIterable(cartMenuItems);
                OrderFilterPredicate predicate = new OrderFilterPredicate(id2, 0);
                TaggedHandler handler = new TaggedHandler(this, 27);
                Consumer errorCallback = Functions.ON_ERROR_MISSING;
                // Subscribes the cart items the predicate flags (an item whose chosen modifiers are
                // excluded at the store); unexpected failures are reported and rethrown as NPE
                try {
                    stream.filter(predicate).subscribe(handler, errorCallback);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    io.reactivex.plugins.RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                // The store id and order type are captured here, so the background check uses the
                // values from this call even if selectedStore changes meanwhile.
                Executors.newSingleThreadExecutor().execute(() -> applyStoreAvailability(cartMenuItems, id2, orderType));
                return;
            }
        }
        if (orderType == OrderType.DELIVERY) {
            checkMinimumDeliveryAmount();
        } else {
            proceedWithStore();
        }
    }

    /**
     * Collects in addressCache (by id) the cart items that can't be ordered at storeId for the
     * order type; any found opens the cart dialog (view.showEmptyState), otherwise the order goes
     * on to the delivery minimum check or the store. Promo items and items missing from the menu
     * database are never flagged.
     */
    final void applyStoreAvailability(ArrayList cartMenuItems, String storeId, OrderType orderType) {
        // The menu lookups are keyed by applicationId, not storeId, so database and applicationId
        // must already have been set by loadLocalData.
        for (Object object : cartMenuItems) {
            // Each cart entry is cast to MenuItem; an entry of another type would throw
            // ClassCastException.
            com.ixravel.solosdk.api.models.objects.MenuItem cartItem = (com.ixravel.solosdk.api.models.objects.MenuItem) object;
            if (cartItem.isPromo()) {
                continue;
            }
            // An item not found in the local menu is skipped, so it is never counted as
            // unavailable.
            MenuItemEntity menuItem = this.database.menuItemDao().findByStoreAndId(this.applicationId, cartItem.getId());
            if (menuItem == null) {
                continue;
            }
            MenuCategoryEntity menuCategory = this.database.menuCategoryDao().findByStoreAndId(this.applicationId, menuItem.getMenuCategoryId());
            // A category that excludes the store flags the item whatever its own flags say.
            if (menuCategory != null && MenuCategoryEntity.Companion.toDomain(menuCategory).getExcludedLocations().contains(storeId)) {
                this.addressCache.put(cartItem.getId(), cartItem);
            } else {
                com.ixravel.solosdk.api.models.objects.MenuItem item = MenuItemEntity.Companion.toDomain(menuItem);
                // PICKUP, DINE_IN and ELVETRO all obey the pickup flag. Any other type, such as
                // NONE, is checked only against the excluded and out-of-stock lists.
                boolean pickupLike = orderType == OrderType.PICKUP || orderType == OrderType.DINE_IN || orderType == OrderType.ELVETRO;
                // Example: in a DELIVERY order, an item whose isDisableForDelivery is 1 is flagged
                // even if neither location list names the store. The same item in a PICKUP order
                // passes unless its pickup flag is 1 or one of the lists names the store.
                if ((orderType == OrderType.DELIVERY && item.isDisableForDelivery == 1) || (pickupLike && item.isDisableForPickup == 1)
                        || item.getExcludedLocations().contains(storeId) || item.getOutOfStockLocations().contains(storeId)) {
                    this.addressCache.put(cartItem.getId(), cartItem);
                }
            }
        }
        // The chain goes on only when no item was flagged; otherwise the cart dialog takes the
        // place of the next step.
        if (this.addressCache.size() > 0) {
            this.view.showEmptyState();
        } else if (orderType == OrderType.DELIVERY) {
            checkMinimumDeliveryAmount();
        } else {
            proceedWithStore();
        }
    }

    /**
     * Picks store i from the list chosen by primary, with -1 meaning the first. An index past the
     * end of the primary list falls through to the secondary list. An index past both keeps the
     * earlier selectedStore, and the checks then run for that store if there was one. Example:
     * primary true, i 3, two primary and five secondary stores selects secondaryStores[3]. A
     * non-empty cart goes through checkCartAvailability; an empty one goes to the delivery minimum
     * check or proceedWithStore.
     */
    public final void selectStore(int i, boolean primary) {
        // Picking a store from the list drops any address chosen before, so proceedWithStore falls
        // back to matching the geocoded location.
        this.selectedAddress = null;
        boolean isEmpty = AppPreferences.getInstance().getCartMenuItems().isEmpty();
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        if (i == -1) {
            i = 0;
        }
        if (primary && i < this.primaryStores.size()) {
            this.selectedStore = (Store) this.primaryStores.get(i);
        } else if (i < this.secondaryStores.size()) {
            this.selectedStore = (Store) this.secondaryStores.get(i);
        }
        if (this.selectedStore != null) {
            if (isEmpty) {
                if (orderType == OrderType.DELIVERY) {
                    checkMinimumDeliveryAmount();
                } else {
                    proceedWithStore();
                }
            } else {
                checkCartAvailability();
            }
        }
    }

    /**
     * Reverse-geocodes to at most one result and returns its first address line. It returns an
     * empty string when there is no geocoder, no result or an IOException. currentAddress becomes
     * null when nothing is found but keeps its old value on IOException. Geocoder.getFromLocation
     * blocks, so the calling thread waits for it.
     */
    public final String getAddressLine(LatLng latLng) {
        Geocoder geocoder = this.geocoder;
        if (geocoder != null) {
            try {
                List<Address> fromLocation = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                Address address = fromLocation == null || fromLocation.isEmpty() ? null : fromLocation.get(0);
                this.currentAddress = address;
                if (address != null) {
                    return address.getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Without a customer, the view gets the two empty lists at once. With a customer, the answer
     * goes to MultiCallback kind 7, which also gets this presenter and the selectAfterLoad flag.
     */
    public final void loadAddresses(boolean selectAfterLoad) {
        this.savedAddresses = new ArrayList<>();
        this.otherAddresses = new ArrayList<>();
        if (SessionPrefs.getInstance().hasCustomer()) {
            ApiClient.customerClient().getCustomerAddresses(SessionPrefs.getInstance().getCustomerId(), new MultiCallback(7, this, selectAfterLoad));
        } else {
            this.view.onDataLoaded(this.savedAddresses, this.otherAddresses);
        }
    }

    public final int getAddressCount() {
        return this.otherAddresses.size() + this.savedAddresses.size();
    }

    /**
     * Each call creates a new single-thread executor. findStoreForAddress only enqueues the
     * request, so the answer still arrives through its callback.
     */
    public final void handleAddressInBackground(com.ixravel.solosdk.api.models.objects.Address address) {
        Executors.newSingleThreadExecutor().execute(() -> findStoreForAddress(address));
    }

    /**
     * Stops the old tracker first so that two never run at once, then gives the new one this
     * presenter and starts it. tracker must be non-null.
     */
    public final void setLocationTracker(BranchView tracker) {
        BranchView currentTracker = this.locationTracker;
        if (currentTracker != null) {
            currentTracker.stop();
        }
        this.locationTracker = tracker;
        tracker.presenter = this;
        tracker.start();
    }

    /**
     * Builds the tracked order's map route from its delivery option. The first switch turns the
     * lowercased option into a number, and the second picks the order type and the two ends.
     * Delivery options route from the store to the customer coordinates in orderDetails; the
     * others route from currentLocation to the store. Example: "pickup" gives PICKUP with the
     * start at the user and the end at the store.
     */
    public final void showOrderRoute(Store store) {
        OrderType orderType = OrderType.NONE;
        // An option that matches none of these strings leaves option at -1. The default branch
        // then leaves both points null, so no map is shown. orderDetails
        // must be non-null here.
        String lowerCase = this.orderDetails.getDeliveryOption().toLowerCase();
        LatLng start = null;
        int option = -1;
        switch (lowerCase) {
            case "eat-in":
                option = 0;
                break;
            case "pickup":
                option = 1;
                break;
            // The escaped non-ASCII options are matched alongside the English ones, and each joins
            // the group of its number in the second switch.
            case "\u0627\u0645\u0633\u0643":
                option = 2;
                break;
            case "to-go":
                option = 3;
                break;
            case "\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644":
                option = 4;
                break;
            case "\u0627\u064a\u0635\u0627\u0644":
                option = 5;
                break;
            case "deliver":
                option = 6;
                break;
            case "dine-in":
                option = 7;
                break;
            default:
                break;
        }
        LatLng end;
        resolve: {
            OrderType resolvedType;
            switch (option) {
                case 0:
                case 4:
                case 7:
                    resolvedType = orderType;
                    break;
                case 1:
                case 2:
                case 3:
                    resolvedType = OrderType.PICKUP;
                    break;
                case 5:
                case 6:
                    // Delivery: route from the store to the customer
                    orderType = OrderType.DELIVERY;
                    if (store != null) {
                        start = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                    }
                    end = new LatLng(this.orderDetails.getCustomerLat(), this.orderDetails.getCustomerLng());
                    break resolve;
                default:
                    end = null;
                    break resolve;
            }
            // Only options 0, 4 and 7 leave resolvedType equal to the NONE placeholder, and that
            // equality is what turns them into DINE_IN.
            if (resolvedType == orderType) {
                orderType = OrderType.DINE_IN;
            } else {
                orderType = resolvedType;
            }
            // Other order types: route from the user's location to the store
            Location location = this.currentLocation;
            LatLng userLatLng = location != null ? new LatLng(location.getLatitude(), this.currentLocation.getLongitude()) : null;
            if (store != null) {
                start = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
            }
            // Swaps the points so that the store is the end and the user the start. With no store
            // the end stays null, and with no fix the start stays null too.
            end = start;
            start = userLatLng;
        }
        // LatLngBounds.Builder.build() throws when no point was included, so this return keeps it
        // from being called empty. With a single point the bounds shrink to that point.
        if (start == null && end == null) {
            return;
        }
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        if (start != null) {
            latLngBoundsBuilder.include(start);
        }
        if (end != null) {
            latLngBoundsBuilder.include(end);
        }
        LatLngBounds bounds = latLngBoundsBuilder.build();
        this.view.showOrderMap(orderType, start, end, bounds);
    }

    /** Loads the store of the tracked order; OrderResponseHandler kind 3 shows its route. */
    public final void loadOrderDetails() {
        ApiClient apiClient = ApiClient.storeClient();
        OrderResponseHandler handler = new OrderResponseHandler(this, 3);
        HashMap headers = ApiHeaders.INSTANCE.build();
        apiClient.enqueue(((StoreService) apiClient.service).getStore(this.orderDetails.getLocationId(), headers), handler);
    }

    /** Follows the tracked order's live status again, once its details are known. */
    public final void startUpdates() {
        if (this.orderDetails != null) {
            OrderSubscriptionManager.getInstance().subscribe(new OrderUpdateListener(this, 2), this.orderDetails.getId());
        }
    }

    /** Starts the location tracker again once the location permission has been granted. */
    public final void onLocationPermissionGranted() {
        if (this.locationTracker != null) {
            this.locationTracker.start();
        }
    }

    /**
     * Re-fetches the tracked order by its id, passing "1" as the extra argument, and
     * OrderResponseHandler kind 6 handles the answer. orderDetails must be non-null.
     */
    public final void refreshOrder() {
        ApiClient apiClient = ApiClient.orderClient();
        String id2 = this.orderDetails.getId();
        OrderResponseHandler handler = new OrderResponseHandler(this, 6);
        HashMap headers = ApiHeaders.INSTANCE.build();
        apiClient.enqueue(((OrderApi2) apiClient.service).getOrder(headers, id2, "1"), handler);
    }

    /**
     * Returns null for an index past the end of the chosen list. A negative index passes that
     * check, and ArrayList.get then throws.
     */
    public final Store getStore(int i, boolean primary) {
        if (primary) {
            if (i < this.primaryStores.size()) {
                return (Store) this.primaryStores.get(i);
            }
            return null;
        }
        if (i < this.secondaryStores.size()) {
            return (Store) this.secondaryStores.get(i);
        }
        return null;
    }

    /**
     * Without attributes, nothing is sent and no callback runs. The lat and longt strings are
     * passed on exactly as stored, and OrderResponseHandler kind 10 gets the stores that deliver
     * there.
     */
    public final void findStoreForAddress(com.ixravel.solosdk.api.models.objects.Address address) {
        AddressAttributes attributes = address.getAttributes();
        if (attributes != null) {
            String lat = attributes.getLat();
            String longt = attributes.getLongt();
            ApiClient apiClient = ApiClient.storeClient();
            OrderResponseHandler callback = new OrderResponseHandler(this, 10);
            HashMap headers = ApiHeaders.INSTANCE.build();
            apiClient.enqueue(((StoreApi) apiClient.service).findDeliveryStores(headers, lat, longt), callback);
        }
    }

    /**
     * Searches only primaryStores and returns the position of the first store whose id equals
     * storeId, or -1 if none matches. A store with a null id throws here.
     */
    public final int indexOfStore(String storeId) {
        for (Store store : (ArrayList<Store>) this.primaryStores) {
            if (store.getId().equals(storeId)) {
                return this.primaryStores.indexOf(store);
            }
        }
        return -1;
    }

    public final void loadStores(int page) {
        // hasCachedStores is FALSE until loadLocalData() runs, so any earlier call always goes to the
        // network. Only the first page comes from the local cache, read on a background thread;
        // later pages are always fetched 20 at a time with facilities included.
        if (page <= 1 && this.hasCachedStores) {
            // StoreCacheRunnable gets this presenter and reads the cache on its own thread;
            // isLoading is not set on this path.
            Executors.newSingleThreadExecutor().execute(new StoreCacheRunnable(this));
        } else {
            ApiClient apiClient = ApiClient.storeClient();
            String pageNumber = String.valueOf(page);
            String latitude = AppPreferences.getInstance().getLatitude();
            String longitude = AppPreferences.getInstance().getLongitude();
            this.isLoading = true;
            StoreListCallback callback = new StoreListCallback(this, page);
            HashMap headers = ApiHeaders.INSTANCE.build();
            apiClient.enqueue(((StoreApi) apiClient.service).getStores(headers, pageNumber, latitude, longitude, "20", "facilities"), callback);
        }
    }

    public final int getStoreCount(boolean primary) {
        return (primary ? this.primaryStores : this.secondaryStores).size();
    }

    /**
     * The pending token is cleared before the request is sent, so the stored value is sent from
     * here at most once. SilentCallback receives the answer.
     */
    public final void sendPendingToken() {
        String token = AppPreferences.getInstance().getPendingToken();
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().clearPendingToken();
            ApiClient.customerClient().registerToken(token, new SilentCallback());
        }
    }

    /**
     * Saves the selected store as the order's store and decides the next step. The table number is
     * cleared unless the order is DINE_IN at a store whose hasPromptForTableNumber is non-zero.
     * For example, a PICKUP order clears it, while a DINE_IN order at a store with the flag at 1
     * keeps it. Non-delivery orders end by showing the store info with the translation of
     * an_error_occurred.
     */
    public final void proceedWithStore() {
        AppPreferences.getInstance().saveOrderStore(this.selectedStore);
        OrderType orderType = AppPreferences.getInstance().getOrderType();
        if (orderType != OrderType.DINE_IN || this.selectedStore.getAttributes().hasPromptForTableNumber == 0) {
            AppPreferences.getInstance().saveDineInTableNumber("");
        }
        OrderView orderView = this.view;
        if (orderType == OrderType.DELIVERY) {
            if (this.selectedAddress != null) {
                AppPreferences.getInstance().saveOrderAddress(this.selectedAddress);
                // The chosen address becomes the order address, and the stored delivery address is
                // set to null.
                AppPreferences.getInstance().saveOrderDeliveryAddress(null);
                orderView.showMessage(this.selectedAddress.getAttributes().getLine1());
            } else {
                com.ixravel.solosdk.api.models.objects.Address address = null;
                if (SessionPrefs.getInstance().hasCustomer()) {
                    // Look for a saved address at the geocoded current location
                    Iterator it = this.savedAddresses.iterator();
                    while (it.hasNext()) {
                        com.ixravel.solosdk.api.models.objects.Address candidate = (com.ixravel.solosdk.api.models.objects.Address) it.next();
                        // Coordinates are compared as strings, so they match only when the saved
                        // text equals String.valueOf of the geocoded double: a latitude of 24.7
                        // matches "24.7" but not "24.70". Saved addresses are searched before
                        // other addresses, and the first match wins.
                        if (this.currentAddress != null
                                && candidate.getAttributes().getLat().equals(String.valueOf(this.currentAddress.getLatitude()))
                                && candidate.getAttributes().getLongt().equals(String.valueOf(this.currentAddress.getLongitude()))) {
                            address = candidate;
                            break;
                        }
                    }
                    if (address == null) {
                        Iterator it2 = this.otherAddresses.iterator();
                        while (it2.hasNext()) {
                            com.ixravel.solosdk.api.models.objects.Address candidate = (com.ixravel.solosdk.api.models.objects.Address) it2.next();
                            if (this.currentAddress != null
                                    && candidate.getAttributes().getLat().equals(String.valueOf(this.currentAddress.getLatitude()))
                                    && candidate.getAttributes().getLongt().equals(String.valueOf(this.currentAddress.getLongitude()))) {
                                address = candidate;
                                break;
                            }
                        }
                    }
                }
                // The view gets null when there is no customer, no geocoded address, or no match.
                if (address != null) {
                    orderView.onAddressChanged(address);
                } else {
                    orderView.onAddressChanged(null);
                }
            }
        } else {
            orderView.showStoreInfo(this.selectedStore, AppPreferences.getInstance().translate("an_error_occurred"));
        }
    }

    /**
     * Reads settings and the local cache synchronously on the calling thread, in this order: the
     * order-type count, applicationId, whether any stores are cached, and the ELVETRO flag. Next
     * come every cached store row and facility row for the application. Last, it asks the view to
     * set up its views, fonts and translations.
     */
    public final void loadLocalData() {
        this.orderTypeCount = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().size();
        this.applicationId = AppPreferences.getInstance().getApplication().getId();
        StoreDao storeDao = (this.database = AppDatabase.getInstance()).storeDao();
        String appId = this.applicationId;
        // Checks whether stores for this application are cached locally
        RoomSQLiteQuery existsQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM stores WHERE application_id = ?)", 1);
        // A null id binds SQL NULL, and application_id = NULL is never true in SQL, so the query
        // then finds nothing.
        if (appId == null) {
            existsQuery.bindNull(1);
        } else {
            existsQuery.bindString(1, appId);
        }
        AppDatabase storeDatabase = (AppDatabase) storeDao.database;
        storeDatabase.assertNotSuspendingTransaction();
        Cursor cursor = storeDatabase.query(existsQuery, null);
        boolean exists;
        try {
            // An empty cursor and a 0 in the first column both mean that no stores are cached.
            boolean moveToFirst = cursor.moveToFirst();
            exists = false;
            if (moveToFirst && cursor.getInt(0) != 0) {
                exists = true;
            }
        } finally {
            // The cursor is closed and the query released even if reading throws.
            cursor.close();
            existsQuery.release();
        }
        // From here on, loadStores serves the first page from the cache whenever rows exist.
        this.hasCachedStores = exists;
        this.elvetroEnabled = AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.ELVETRO);
        StoreDao storeDao2 = this.database.storeDao();
        String appId2 = this.applicationId;
        RoomSQLiteQuery storesQuery = RoomSQLiteQuery.acquire("SELECT * FROM stores WHERE application_id = ?", 1);
        if (appId2 == null) {
            storesQuery.bindNull(1);
        } else {
            storesQuery.bindString(1, appId2);
        }
        AppDatabase storesDatabase = (AppDatabase) storeDao2.database;
        storesDatabase.assertNotSuspendingTransaction();
        Cursor storesCursor = storesDatabase.query(storesQuery, null);
        ArrayList stores;
        try {
            // Columns are looked up by name, and a missing column throws IllegalArgumentException
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(storesCursor, "id");
            int applicationIdIndex = CursorUtil.getColumnIndexOrThrow(storesCursor, "application_id");
            int menuItemIdIndex = CursorUtil.getColumnIndexOrThrow(storesCursor, "menu_item_id");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(storesCursor, "data");
            stores = new ArrayList<>(storesCursor.getCount());
            while (storesCursor.moveToNext()) {
                StoreDb db = new StoreDb();
                // A SQL NULL column leaves the matching field null rather than an empty string.
                if (storesCursor.isNull(idIndex)) {
                    db.id = null;
                } else {
                    db.id = storesCursor.getString(idIndex);
                }
                if (storesCursor.isNull(applicationIdIndex)) {
                    db.applicationId = null;
                } else {
                    db.applicationId = storesCursor.getString(applicationIdIndex);
                }
                if (storesCursor.isNull(menuItemIdIndex)) {
                    db.menuItemId = null;
                } else {
                    db.menuItemId = storesCursor.getString(menuItemIdIndex);
                }
                if (storesCursor.isNull(dataIndex)) {
                    db.data = null;
                } else {
                    db.data = storesCursor.getString(dataIndex);
                }
                stores.add(db);
            }
        } finally {
            storesCursor.close();
            storesQuery.release();
        }
        this.cachedStores = stores;
        FacilityDao facilityDao = this.database.facilityDao();
        String appId3 = this.applicationId;
        RoomSQLiteQuery facilitiesQuery = RoomSQLiteQuery.acquire("SELECT * FROM facilities WHERE application_id = ?", 1);
        if (appId3 == null) {
            facilitiesQuery.bindNull(1);
        } else {
            facilitiesQuery.bindString(1, appId3);
        }
        AppDatabase facilitiesDatabase = (AppDatabase) facilityDao.database;
        facilitiesDatabase.assertNotSuspendingTransaction();
        Cursor facilitiesCursor = facilitiesDatabase.query(facilitiesQuery, null);
        ArrayList facilities;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(facilitiesCursor, "id");
            int applicationIdIndex = CursorUtil.getColumnIndexOrThrow(facilitiesCursor, "application_id");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(facilitiesCursor, "data");
            facilities = new ArrayList<>(facilitiesCursor.getCount());
            while (facilitiesCursor.moveToNext()) {
                // Facility rows are built the same way as store rows, but there is no menu_item_id
                // column.
                FacilityEntity entity = new FacilityEntity();
                if (facilitiesCursor.isNull(idIndex)) {
                    entity.id = null;
                } else {
                    entity.id = facilitiesCursor.getString(idIndex);
                }
                if (facilitiesCursor.isNull(applicationIdIndex)) {
                    entity.applicationId = null;
                } else {
                    entity.applicationId = facilitiesCursor.getString(applicationIdIndex);
                }
                if (facilitiesCursor.isNull(dataIndex)) {
                    entity.data = null;
                } else {
                    entity.data = facilitiesCursor.getString(dataIndex);
                }
                facilities.add(entity);
            }
        } finally {
            facilitiesCursor.close();
            facilitiesQuery.release();
        }
        this.cachedFacilities = facilities;
        // View setup runs last, after both caches and both flags are set.
        BaseView baseView = this.view;
        baseView.setupViews();
        baseView.setupFonts();
        baseView.setupTranslations();
    }

    /**
     * Chooses the delivery address and looks up the store that delivers to it; with no address the
     * geocoded current location is used.
     */
    public final void selectAddress(com.ixravel.solosdk.api.models.objects.Address address) {
        this.selectedAddress = address;
        if (address != null) {
            findStoreForAddress(address);
        } else {
            findStoreForCurrentLocation();
        }
    }

    /** Forgets the store and address chosen so far, before a new choice is made. */
    public final void clearPendingOrder() {
        this.selectedStore = null;
        this.selectedAddress = null;
    }

    /**
     * Sends the geocoded current address's coordinates to the same delivery-store search that
     * findStoreForAddress uses. When no address was found, it sends two empty strings instead.
     * OrderResponseHandler kind 8 handles this answer, where kind 10 handles the address search.
     * It reads currentAddress, not currentLocation, so a map point picked after the fix counts.
     */
    public final void findStoreForCurrentLocation() {
        Address address = this.currentAddress;
        String lat;
        String lng;
        if (address != null) {
            lat = String.valueOf(address.getLatitude());
            lng = String.valueOf(this.currentAddress.getLongitude());
        } else {
            lat = "";
            lng = "";
        }
        ApiClient apiClient = ApiClient.storeClient();
        OrderResponseHandler handler = new OrderResponseHandler(this, 8);
        HashMap headers = ApiHeaders.INSTANCE.build();
        apiClient.enqueue(((StoreApi) apiClient.service).findDeliveryStores(headers, lat, lng), handler);
    }

    /**
     * Only the label, telephone and instructions are sent. The address itself and both flags
     * travel on AddressUpdateCallback for use when the answer arrives. Without a customer, or with
     * a null address, nothing is sent and the view shows the translated unable_to_save_address
     * error.
     */
    public final void updateAddress(boolean saveAsDefault, com.ixravel.solosdk.api.models.objects.Address address, boolean selectAfterSave) {
        if (SessionPrefs.getInstance().hasCustomer() && address != null) {
            UpdateCustomerAddressBody body = new UpdateCustomerAddressBody(address.getAttributes().getLabel(),
                    address.getAttributes().getTelephone(), address.getAttributes().getInstructions());
            ApiClient apiClient = ApiClient.customerClient();
            String customerId = SessionPrefs.getInstance().getCustomerId();
            String id2 = address.getId();
            AddressUpdateCallback callback = new AddressUpdateCallback(0);
            callback.presenter = this;
            callback.saveAsDefault = saveAsDefault;
            callback.address = address;
            callback.selectAfterSave = selectAfterSave;
            HashMap headers = ApiHeaders.INSTANCE.build();
            apiClient.enqueue(((CustomerApi) apiClient.service).updateAddress(headers, customerId, id2, body), callback);
        } else {
            String message = AppPreferences.getInstance().translate("unable_to_save_address");
            this.view.showError(message);
        }
    }
}
