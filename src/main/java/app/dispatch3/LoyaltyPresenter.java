/*
 * Routes callbacks from menu modifiers, a splash config fetch, login and address API calls, and an
 * address form into the presenters and views passed in as target and extra. Which objects those
 * must be depends on the path: the modifier callbacks expect a view holder and a menu item,
 * onComplete a TaskRunner and a SplashPresenter, and submitAddress an AddressActivity in extra.
 * The API callbacks choose their branch by kind and cast extra to AddressData, AuthPresenter or
 * MenuPresenter. A mismatched pair fails with ClassCastException at the first cast.
 */
package app.dispatch3;

import androidx.fragment.app.DialogFragment;
import places.AddressData;
import api.ApiClient;
import background.TaskRunner;
import app.dispatch5.ApiCallback;
import app.dispatch5.Dispatcher;
import logging.ErrorLogger;
import json.GsonProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui.handlers.ModifierItemPresenterHelper;
import helpers.ModifierHelper;
import validation.ImageUrlHelper;
import com.quadadex.auth.AuthPresenter;
import com.quadadex.auth.AuthResponseCallback;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.viewholders.MenuItemDetailsViewHolder;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.OrderResponseHandler;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.splash.SplashActivity;
import com.quadadex.splash.SplashPresenter;
import com.quadadex.util.hmac.HmacUtil;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoyaltyPresenter implements ModifierItemPresenterHelper, ApiCallback, OnCompleteListener {
    /**
     * Chooses the branch in onSuccess and onError: 10 and 23 have their own cases, and every other
     * value takes the default case.
     */
    public final int kind;
    /**
     * Its type depends on the path: Address, MenuItem, TaskRunner or String. The two shorter
     * constructors leave it null, so use them only where target is never dereferenced.
     */
    public Object target;
    public Object extra;

    public LoyaltyPresenter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Stores the arguments crosswise, so the target argument lands in extra and the extra argument
     * in target; the boolean is not read.
     */
    public LoyaltyPresenter(int kind, Object target, Object extra, boolean unused) {
        this.kind = kind;
        this.target = extra;
        this.extra = target;
    }

    /**
     * Leaves target and extra null.
     */
    public LoyaltyPresenter(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Leaves target null, which makes submitAddress take its branch that builds a new address.
     */
    public LoyaltyPresenter(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onModifierChanged(boolean check, int a, ModifierGroup g, int b, ModifierItem item) {
        // Applies the quantity change through the holder's presenter, then rebuilds the size views
        // from the menu item in target and redraws the modifier groups.
        MenuItemDetailsViewHolder holder = (MenuItemDetailsViewHolder) this.extra;
        MenuPresenter presenter = (MenuPresenter) holder.presenter;
        presenter.changeModifierQuantity(check, a, g, b, item);
        holder.setupSizes((MenuItem) this.target);
        holder.modifierGroupsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onModifierRemoved(boolean check, int a, ModifierGroup g, int b, ModifierItem item) {
        // Same sequence as onModifierChanged, but forwards to selectModifier instead of
        // changeModifierQuantity.
        MenuItemDetailsViewHolder holder = (MenuItemDetailsViewHolder) this.extra;
        MenuPresenter presenter = (MenuPresenter) holder.presenter;
        presenter.selectModifier(check, a, g, b, item);
        holder.setupSizes((MenuItem) this.target);
        holder.modifierGroupsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(Task completionResult) {
        // The remote config string is stored only when the task succeeded; on failure the
        // previously saved value stays.
        if (completionResult.isSuccessful()) {
            String key = HmacUtil.getSharedStringRemoteConfigKey();
            String value = ((TaskRunner) this.target).getConfig().getString(key);
            ModifierHelper.putString(com.quadadex.utils.helper.AppPreferences.getInstance().prefs, "SharedStringConfig", value);
        }
        ((SplashActivity) ((SplashPresenter) this.extra).view).prepareExit();
    }

    @Override
    public void onSuccess(Object response) {
        switch (this.kind) {
            case 10:
                ((AddressData) this.extra).onAddressSaved((Address) this.target);
                break;
            case 23:
                if (!(response instanceof JSONObject)) {
                    ModifierHelper.showError("google_error", ((AuthPresenter) this.extra).view);
                    break;
                } else {
                    try {
                        // Expects data.attributes.status; a missing key throws JSONException,
                        // which is handled by the catch below.
                        JSONObject data = ((JSONObject) response).getJSONObject("data");
                        JSONObject attributes = data.getJSONObject("attributes");
                        // Lowercased and trimmed so that, for example, " Verified " matches
                        // "verified".
                        String status = attributes.getString("status").toLowerCase().trim();
                        if (status.equals("verified") || status.equals("unverified")) {
                            // The customer is built from the whole data object, and its token is
                            // stored before either follow-up request starts.
                            Customer customer = GsonProvider.getGson().fromJson(data.toString(), Customer.class);
                            String token = attributes.getString("token");
                            Dispatcher.getInstance().setToken(token);
                            if (status.equals("verified")) {
                                HashMap params = new HashMap();
                                // The String in target is logged under the "Google" key of the
                                // Login event.
                                params.put("Google", (String) this.target);
                                ((AuthPresenter) this.extra).view.logEvent("Login", params, "", 0.0d);
                                ((AuthPresenter) this.extra).view.showProgressMessage(customer.getId());
                                // A verified account loads the full customer record, handled by
                                // AuthResponseCallback with kind 4.
                                ApiClient.getInstance().getCustomer(customer.getId(), new AuthResponseCallback((AuthPresenter) this.extra, 4));
                                break;
                            } else {
                                ((AuthPresenter) this.extra).pendingValue = "google";
                                if (customer.getAttributes().getMobile() == null || !ImageUrlHelper.isValidPhone(customer.getAttributes().getMobile())) {
                                    ((AuthPresenter) this.extra).view.showCredentialsError(customer.getId(), (String) this.target);
                                    break;
                                } else {
                                    ((AuthPresenter) this.extra).sendSmsCode(customer.getId(), "", customer.getAttributes().getMobile());
                                    break;
                                }
                            }
                        } else {
                            ((AuthPresenter) this.extra).view.showErrorMessage(AppPreferences.getInstance().translate("google_error"));
                            break;
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        ModifierHelper.showError("google_error", ((AuthPresenter) this.extra).view);
                        break;
                    }
                }
            // Every path in case 23 ends in break, so it never falls into this case.
            default:
                if (!(response instanceof JSONObject)) {
                    // Non-JSON responses go to onError, whose default case still navigates.
                    onError("");
                    break;
                } else {
                    try {
                        Address orderAddress = Address.parseAddress(((JSONObject) response).getJSONObject("data"));
                        com.quadadex.utils.helper.AppPreferences.getInstance().saveOrderAddress(orderAddress);
                        ((MenuPresenter) this.extra).view.navigateTo(((Address) this.target).getAttributes().getLine1());
                        break;
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        // A parse failure also ends in navigation, through onError's default case.
                        onError(jsonException);
                        break;
                    }
                }
        }
    }

    @Override
    public void onError(Object error) {
        switch (this.kind) {
            case 10:
                ErrorLogger.log(error);
                ((AddressData) this.extra).view.showError(ErrorHandler.getErrorMessage(error, com.quadadex.utils.helper.AppPreferences.getInstance().translate("unable_to_save_address"), null));
                break;
            case 23:
                ErrorLogger.log(error);
                // Only JSON error bodies go through ErrorHandler; any other error shows the
                // generic google_error text.
                if (error instanceof JSONObject) {
                    ((AuthPresenter) this.extra).view.showErrorMessage(ErrorHandler.getErrorMessage(error, com.quadadex.utils.helper.AppPreferences.getInstance().translate("google_error"), null));
                    break;
                } else {
                    ModifierHelper.showError("google_error", ((AuthPresenter) this.extra).view);
                    break;
                }
            default:
                ErrorLogger.log(error);
                ((MenuPresenter) this.extra).view.navigateTo(((Address) this.target).getAttributes().getLine1());
                break;
        }
    }

    /**
     * Shows a loading dialog first, and every early return below calls dismissDialogs. The cancel
     * flag closes the form without saving, and next is passed on to updateAddress.
     */
    public void submitAddress(String phone, String name, String notes, boolean cancel, boolean next) {
        AddressActivity activity = (AddressActivity) this.extra;
        activity.showLoadingDialog();
        if (cancel) {
            int dialogCode = AddressActivity.DEFAULT_CODE;
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after the activity state is saved.
            if (activity.isSafeToShowDialog(activity.getSupportFragmentManager())) {
                DialogFragment lifecycle = activity.addressDialog;
                if (lifecycle != null) {
                    lifecycle.dismissAllowingStateLoss();
                }
            }
            activity.dismissDialogs();
            return;
        }
        // Only a guest without a stored customer must give a phone number: empty shows
        // phone_number_required, invalid shows phone_number_invalid, and valid clears the error
        // with "".
        if (!SessionPrefs.getInstance().hasCustomer()) {
            OrderStorePresenter presenter = (OrderStorePresenter) activity.presenter;
            if (phone.isEmpty()) {
                presenter.view.showError(com.quadadex.utils.helper.AppPreferences.getInstance().translate("phone_number_required"));
                activity.dismissDialogs();
                return;
            } else if (!ImageUrlHelper.isValidPhone(phone)) {
                presenter.view.showError(com.quadadex.utils.helper.AppPreferences.getInstance().translate("phone_number_invalid"));
                activity.dismissDialogs();
                return;
            } else {
                presenter.view.showError("");
            }
        }
        // An existing Address in target is edited in place, then sent to updateAddress.
        Address address = (Address) this.target;
        if (address != null) {
            address.getAttributes().setTelephone(phone);
            address.getAttributes().setInstructions(notes);
            address.getAttributes().setLabel(name);
            // Both branches pass next as the first and third argument, for example (true, address,
            // true) when next is true.
            if (next) {
                ((OrderStorePresenter) activity.presenter).updateAddress(true, address, next);
            } else {
                ((OrderStorePresenter) activity.presenter).updateAddress(false, address, false);
            }
        } else {
            OrderStorePresenter presenter = (OrderStorePresenter) activity.presenter;
            if (SessionPrefs.getInstance().hasCustomer()) {
                android.location.Address geocoded = presenter.currentAddress;
                CreateCustomerAddressBody requestBody = null;
                if (geocoded != null) {
                    requestBody = new CreateCustomerAddressBody(
                            "",
                            name,
                            "",
                            "",
                            "",
                            "",
                            "",
                            geocoded.getAddressLine(0),
                            presenter.currentAddress.getLatitude(),
                            presenter.currentAddress.getLongitude(),
                            phone,
                            notes,
                            ""
                    );
                }
                if (requestBody != null) {
                    // Created under the current customer id; the reply goes to
                    // OrderResponseHandler with kind 9.
                    ApiClient.getInstance().createCustomerAddress(requestBody, ModifierHelper.getCustomerId(), new OrderResponseHandler(presenter, 9));
                } else {
                    // Without a geocoded location no request is sent and a generic error status is
                    // shown.
                    presenter.view.showStatus(com.quadadex.utils.helper.AppPreferences.getInstance().translate("an_error_occurred"));
                }
            } else {
                // A guest's address is only kept in preferences, with the order type set to
                // delivery.
                com.quadadex.utils.helper.AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);
                // Without a geocoded location these defaults are saved, so latitude and longitude
                // are stored as "0.0" and the address line as "".
                double lat = 0.0;
                double lng = 0.0;
                String addressLine = "";
                android.location.Address geocoded = presenter.currentAddress;
                if (geocoded != null) {
                    lat = geocoded.getLatitude();
                    lng = presenter.currentAddress.getLongitude();
                    addressLine = presenter.currentAddress.getAddressLine(0);
                }
                com.quadadex.utils.helper.AppPreferences.getInstance().saveOrderDeliveryLatitude(String.valueOf(lat));
                com.quadadex.utils.helper.AppPreferences.getInstance().saveOrderDeliveryLongitude(String.valueOf(lng));
                com.quadadex.utils.helper.AppPreferences.getInstance().saveOrderDeliveryAddress(addressLine);
                // apply writes asynchronously; each value is visible at once through the same
                // SharedPreferences instance.
                com.quadadex.utils.helper.AppPreferences.getInstance().prefs.edit().putString("OrderDeliveryTelephone", phone).apply();
                com.quadadex.utils.helper.AppPreferences.getInstance().prefs.edit().putString("OrderDeliveryLabel", name).apply();
                com.quadadex.utils.helper.AppPreferences.getInstance().prefs.edit().putString("OrderDeliveryInstructions", notes).apply();
                // Shows the saved address line, which is empty when there was no geocoded
                // location.
                presenter.view.showMessage(addressLine);
            }
        }
    }
}
