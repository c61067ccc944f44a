/*
 * Receives the results of the authentication API calls and drives their follow-up requests. After
 * sign-up stores the customer, a completed profile triggers a reward-objective lookup. That reply
 * stores the profile_completion objective on the presenter and, if it qualifies, claims it; the
 * claim's reply shows the stored objective's reward value. After sign-in stores the customer, it
 * starts order, profile and device-registration requests, then moves on to verification or a name
 * prompt. It may also create the pending delivery address, whose follow-up reply lands in the
 * address-list branch. The lookup and the claim reuse this class with kinds 0 and 2 and the same
 * presenter.
 */
package com.quadadex.auth;

import app.dispatch5.ApiCallback;

import api.ApiClient;
import headers.ApiHeaders;
import service.ApiService;
import logging.ErrorLogger;
import helpers.ModifierHelper;
import com.quadadex.splash.ConfigCallback;
import app.network.HttpStackAdapter;
import json.GsonProvider;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;
import com.ixravel.solosdk.api.models.requestbodies.ClaimRewardBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class for several auth requests. By kind: 0 reward objectives, 1 sign-up, 2 reward claim, 3
 * forgot password, 4 sign-in. Any other kind handles an address list, and its target is an
 * AddressSignInStep
 * rather than an AuthPresenter.
 */
public final class AuthResponseCallback implements ApiCallback {
    /**
     * Must match target: each branch casts target to the type its kind expects, and a mismatched
     * pair fails at that cast.
     */
    public final int kind;
    public final Object target;

    public AuthResponseCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind logs the error first. For sign-up, claim and sign-in, a JSONObject body is turned
     * into the server's message with a translated fallback, and any other body shows the key's
     * text through ModifierHelper. Forgot-password always goes through getErrorMessage.
     * Reward-lookup and address-list errors are only logged, so the view is not told.
     */
    @Override
    public final void onError(Object errorBody) {
        switch (kind) {
            case 0:
                ErrorLogger.log(errorBody);
                break;
            case 1:
                ErrorLogger.log(errorBody);
                if (errorBody instanceof JSONObject) {
                    AuthView view = ((AuthPresenter) target).view;
                    String errorMessage = ErrorHandler.getErrorMessage(errorBody, AppPreferences.getInstance().translate("sign_up_error"), null);
                    view.showErrorMessage(errorMessage);
                } else {
                    ModifierHelper.showError("sign_up_error", ((AuthPresenter) target).view);
                }

                break;
            case 2:
                ErrorLogger.log(errorBody);
                if (errorBody instanceof JSONObject) {
                    AuthView view = ((AuthPresenter) target).view;
                    String errorMessage = ErrorHandler.getErrorMessage(errorBody, AppPreferences.getInstance().translate("error_caps"), null);
                    view.showErrorMessage(errorMessage);
                } else {
                    ModifierHelper.showError("error_caps", ((AuthPresenter) target).view);
                }
                break;
            case 3: {
                ErrorLogger.log(errorBody);
                AuthView view = ((AuthPresenter) target).view;
                String errorMessage = ErrorHandler.getErrorMessage(errorBody, AppPreferences.getInstance().translate("an_error_occurred"), null);
                view.showErrorMessage(errorMessage);
                break;
            }
            case 4:
                ErrorLogger.log(errorBody);
                if (errorBody instanceof JSONObject) {
                    AuthView view = ((AuthPresenter) target).view;
                    String errorMessage = ErrorHandler.getErrorMessage(errorBody, AppPreferences.getInstance().translate("sign_in_error"), null);
                    view.showErrorMessage(errorMessage);
                } else {
                    ModifierHelper.showError("sign_in_error", ((AuthPresenter) target).view);
                }
                break;
            default:
                ErrorLogger.log(errorBody);
                break;
        }
    }

    @Override
    public final void onSuccess(Object responseBody) {
        switch (kind) {
            case 0:
                try {
                    // The body is reparsed from its string form, so any object whose toString
                    // yields this JSON works here.
                    JSONObject jsonObject = new JSONObject(responseBody.toString());
                    JSONArray data = jsonObject.getJSONArray("data");
                    Gson gson = GsonProvider.getGson();

                    // The TypeToken subclass keeps the ArrayList<RewardObjective> element type
                    // that generics erase, so Gson builds RewardObjective items.
                    Type listType = new RewardObjectiveListType().getType();
                    ArrayList<RewardObjective> items = gson.fromJson(data.toString(), listType);

                    // Linear search for the first objective whose key equals profile_completion,
                    // ignoring case; null keys are passed over. For example, keys [referral,
                    // PROFILE_COMPLETION] stop at index 1.
                    int index = 0;
                    int size = items.size();

                    while (index < size) {
                        RewardObjective reward = items.get(index);
                        String key = reward.getKey();
                        if (key != null && key.equalsIgnoreCase("profile_completion")) {
                            break;
                        }
                        index++;
                    }
                    // No match, including an empty list, leaves index equal to size and finishes
                    // authentication without a claim.
                    if (index >= size) {
                        ((AuthPresenter) target).view.onAuthenticationComplete();
                        break;
                    }
                    ((AuthPresenter) target).rewardObjective = items.get(index);
                    // The objective is kept on the presenter because the claim's success branch,
                    // kind 2, reads its reward value from there.
                    if (((AuthPresenter) target).rewardObjective.isQualified()) {
                        ClaimRewardBody body = new ClaimRewardBody();
                        body.setKey("profile_completion");
                        ApiClient client = ApiClient.getInstance();
                        // The claim's reply comes back to a new instance with kind 2 and the same
                        // presenter.
                        ApiCallback callback = new AuthResponseCallback(target, 2);
                        HashMap headers = ApiHeaders.INSTANCE.getAuthorizedHeaders();
                        ApiService service = (ApiService) client.service;
                        client.enqueue(service.claimReward(headers, body), callback);
                        break;
                    } else {
                        ((AuthPresenter) target).view.onAuthenticationComplete();
                        break;
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed and logged; the view is neither completed
                    // nor shown an error.
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                break;
            case 1:
                // Only a JSONObject body is read; any other type is treated as a sign-up failure.
                if (responseBody instanceof JSONObject) {
                    try {
                        JSONObject data = ((JSONObject) responseBody).getJSONObject("data");
                        Customer customer = new Gson().fromJson(data.toString(), Customer.class);

                        // The customer is stored before either path below, so it is in
                        // SessionPrefs whether the reward lookup runs or authentication completes
                        // at once.
                        SessionPrefs.getInstance().setCustomer(customer);

                        if (customer.getAttributes().isProfileCompleted) {
                            // Profile is complete, so look up the profile completion reward
                            ApiClient client = ApiClient.getInstance();
                            ApiCallback callback = new AuthResponseCallback(target, 0);
                            HashMap headers = ApiHeaders.INSTANCE.getAuthorizedHeaders();
                            client.enqueue(((ApiService) client.service).getRewardObjectives(headers), callback);
                        } else {
                            ((AuthPresenter) target).view.onAuthenticationComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ModifierHelper.showError("sign_up_error", ((AuthPresenter) target).view);
                    }
                } else {
                    ModifierHelper.showError("sign_up_error", ((AuthPresenter) target).view);
                }

                break;
            // Within this class the claim is enqueued only from kind 0, which first stores
            // rewardObjective on the presenter, so the value shown is that objective's.
            case 2:
                ((AuthPresenter) target).view.showRewardValue(((AuthPresenter) target).rewardObjective.getRewardValue());
                break;
            case 3:
                ((AuthPresenter) target).view.showForgotPasswordSuccess(AppPreferences.getInstance().translateOrDefault("forgot_password_success", "Request for reset password successfully sent."));
                break;
            case 4:
                if (responseBody instanceof JSONObject) {
                    try {

                        JSONObject data = ((JSONObject) responseBody).getJSONObject("data");

                        Gson gson = GsonProvider.getGson();
                        Customer customer = gson.fromJson(data.toString(), Customer.class);
                        SessionPrefs.getInstance().setCustomer(customer);

                        // Signing in drops the stored session data before the customer's orders are
                        // requested.
                        AppPreferences.getInstance().setSession(null);
                        // The id is read back from SessionPrefs after the store above. The orders
                        // request is skipped when the id is null or empty.
                        String customerId = SessionPrefs.getInstance().getCustomer().getId();
                        if (customerId != null && !customerId.isEmpty()) {
                            ApiClient client = ApiClient.getInstance();
                            ConfigCallback ordersCallback = new ConfigCallback(4);
                            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                            client.enqueue(((ApiService) client.service).getCustomerOrders(headers, customerId, "desc", 1), ordersCallback);
                        }
                        ApiClient.getInstance().fetchCustomerProfile(SessionPrefs.getInstance().getCustomer().getId(), new HttpStackAdapter(18));
                        AuthPresenter.checkPaymentGateway((AuthPresenter) target);
                        // busy is set under the same condition that later creates the pending
                        // delivery address.
                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                            ((AuthPresenter) target).busy = true;
                        }
                        // A client id is generated once and persisted, so later sign-ins reuse it
                        // for device registration.
                        String clientId = SessionPrefs.getInstance().getUniqueId();
                        if (clientId.isEmpty()) {
                            clientId = UUID.randomUUID().toString();
                            SessionPrefs.getInstance().setUniqueId(clientId);
                        }
                        ApiClient.getDeviceInstance().registerDevice(SessionPrefs.getInstance().getFirebaseToken(), clientId, customer.getAttributes().getMobile(), customer.getId(), new ConfigCallback(4));
                        // For provider 0, one real name is enough to send the code; the name
                        // prompt appears only when each name is null or equals "customer",
                        // ignoring case. For example, first "customer" with last null prompts,
                        // while first "customer" with any other non-null last name sends the code.
                        // Other providers always send it.
                        if (SessionPrefs.getInstance().getProvider() == 0) {
                            String first = customer.getAttributes().getFirstName();
                            String last = customer.getAttributes().getLastName();
                            if ((!"customer".equalsIgnoreCase(first) && first != null) || (!"customer".equalsIgnoreCase(last) && last != null)) {
                                ((AuthPresenter) target).sendVerificationCode(1);
                            } else {
                                ((AuthPresenter) target).view.promptForName();
                            }
                        } else {
                            ((AuthPresenter) target).sendVerificationCode(1);
                        }

                        // Builds the address from the stored order-delivery preferences. The
                        // stored latitude and longitude strings must be present and numeric, since
                        // Double.valueOf throws otherwise and this block catches only
                        // JSONException.
                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                            CreateCustomerAddressBody body = new CreateCustomerAddressBody(
                                    "",
                                    AppPreferences.getInstance().preferences.getString("OrderDeliveryLabel", null),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    AppPreferences.getInstance().getOrderDeliveryAddress(),
                                    Double.valueOf(AppPreferences.getInstance().preferences.getString("OrderDeliveryLatitude", null)),
                                    Double.valueOf(AppPreferences.getInstance().preferences.getString("OrderDeliveryLongitude", null)),
                                    AppPreferences.getInstance().preferences.getString("OrderDeliveryTelephone", null),
                                    AppPreferences.getInstance().getOrderDeliveryInstructions(),
                                    ""
                            );

                            ApiClient client = ApiClient.getInstance();
                            // The callback carries this callback and the customer, which the
                            // address-list kind reads back from holder.signIn and holder.customer.
                            AddressSignInStep callBack = new AddressSignInStep(this, customer);
                            client.createCustomerAddress(body, customer.getId(), callBack);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ModifierHelper.showError("sign_in_error", ((AuthPresenter) target).view);
                    }
                } else {
                    ModifierHelper.showError("sign_in_error", ((AuthPresenter) target).view);
                }

                break;
            default:
                // Only kinds outside 0–4 reach here, and the target must then be an
                // AddressSignInStep.
                AddressSignInStep holder = (AddressSignInStep) target;
                try {
                    JSONObject response = new JSONObject(responseBody.toString());
                    JSONArray array = response.getJSONArray("data");
                    ArrayList addresses = new ArrayList();

                    // Each element of data becomes an Address through Address.parseAddress,
                    // keeping the server's order.
                    for (int i = 0; i < array.length(); i++) {
                        addresses.add(Address.parseAddress(array.getJSONObject(i)));
                    }

                    // The first parsed address becomes the saved order address, delivery becomes
                    // the order type, and the pending delivery address is cleared. An empty list
                    // leaves all three preferences untouched.
                    if (addresses.size() > 0) {
                        Address latestAddress = (Address) addresses.get(0);
                        AppPreferences.getInstance().saveOrderType(OrderType.DELIVERY);
                        AppPreferences.getInstance().saveOrderAddress(latestAddress);
                        AppPreferences.getInstance().saveOrderDeliveryAddress(null);
                    }

                    // Completion is signalled here only for provider 0, and only when neither name
                    // is null or equals "customer".
                    if (SessionPrefs.getInstance().getProvider() == 0 && ((Customer) holder.customer).getAttributes().getFirstName() != null && !"customer".equalsIgnoreCase(((Customer) holder.customer)
                            .getAttributes()
                            .getFirstName()) && ((Customer) holder.customer).getAttributes().getLastName() != null && !"customer".equalsIgnoreCase(((Customer) holder.customer)
                            .getAttributes()
                            .getLastName())
                    ) {
                        ((AuthPresenter) ((AuthResponseCallback) holder.signIn).target).view.onAuthenticationComplete();
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; the view is not notified.
                    e.printStackTrace();
                }
        }
    }
}
