/*
 * Routes API responses for the account screen to the presenter and its view. The integer step,
 * fixed when the callback is built, picks the branch in both onSuccess and onError. Some branches
 * chain another request by building a new callback with another step: step 4 enqueues step 0,
 * which may enqueue step 5, and steps 7 and 8 re-fetch the customer under step 9. State is shared
 * through the presenter's public fields (profileObjective and the three address lists) and the
 * SessionPrefs and AppPreferences singletons. A step with no case of its own falls to default,
 * which treats success as an account deletion.
 */
package com.quadadex.account;

import headers.ApiHeaders;

import logging.ErrorLogger;

import tracking.Tracker;
import app.dispatch5.ApiCallback;
import app.dispatch5.Dispatcher;

import android.content.SharedPreferences;

import com.quadadex.splash.ConfigCallback;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.RevelReward;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;
import com.ixravel.solosdk.api.models.requestbodies.ClaimRewardBody;

import json.GsonProvider;

import api.ApiClient;

import service.ApiService;

import analytics.AnalyticsHolder;

import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;

public final class AccountCallback implements ApiCallback {
    /**
     * Selects the branch for this callback's whole life, so each chained request gets a new
     * callback carrying its own step.
     */
    public final int step;
    /**
     * Presenter whose view gets the results and whose public fields the branches read and
     * overwrite.
     */
    public final AccountPresenter presenter;

    public AccountCallback(AccountPresenter ap, int step) {
        this.step = step;
        this.presenter = ap;
    }

    @Override
    public void onSuccess(Object result) {
        switch (step) {
            case 0: { //load prof completion
                try {
                    // The result is parsed from its string form, so either a JSONObject or a raw
                    // JSON string is accepted here.
                    JSONObject mainObject = new JSONObject(result.toString());
                    JSONArray data = mainObject.getJSONArray("data");
                    ArrayList<RewardObjective> rewardObjectives = GsonProvider.getGson().fromJson(data.toString(), new RewardObjectiveListToken().getType());
                    int pos = -1;
                    // The first objective whose key matches, ignoring case, wins. For keys
                    // ["referral", "Profile_Completion"], pos becomes 1.
                    for (int i = 0; i < rewardObjectives.size(); i++) {
                        String key = rewardObjectives.get(i).getKey();
                        if ("profile_completion".equalsIgnoreCase(key)) {
                            pos = i;
                            break;
                        }
                    }
                    // With no match, profileObjective keeps its old value (possibly null) and the
                    // view is not updated; this break leaves the switch.
                    if (pos == -1) {
                        break;
                    }
                    presenter.profileObjective = rewardObjectives.get(pos);
                    // A qualified objective is claimed under step 5, whose success shows
                    // completion as true; an unqualified one is shown as not complete right away.
                    if (presenter.profileObjective.isQualified()) {
                        ClaimRewardBody claimRewardBody = new ClaimRewardBody();
                        claimRewardBody.setKey("profile_completion");
                        ApiClient client = ApiClient.getInstance();
                        AccountCallback callback = new AccountCallback(presenter, 5);
                        HashMap headers = ApiHeaders.instance.getHeadersWithoutMerchant();
                        client.enqueue(((ApiService) client.service).claimReward(headers, claimRewardBody), callback);
                    } else {
                        presenter.view.showProfileCompletion(false, presenter.profileObjective);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                break;
            }

            case 1: { //load customer card
                try {
                    JSONObject mainObject = new JSONObject(result.toString());
                    List<CustomerCard> customerCards = GsonProvider.getGson().fromJson(mainObject.getJSONArray("data").toString(), new CustomerCardListToken().getType());
                    // Cards are stored as a JSON string, re-serialized with a plain Gson instance
                    // rather than the shared provider.
                    AppPreferences.getInstance().saveCustomerCards(new Gson().toJson(customerCards));
                    presenter.view.hideLoading();
                } catch (JSONException e) {
                    // Loading is hidden on this path too, so the indicator does not stay up when
                    // "data" is missing.
                    presenter.view.hideLoading();
                    e.printStackTrace();
                }
                break;
            }

            case 2: { //logout
                // Session state is torn down before the view is told, so the logged-out screen
                // never sees a stale customer or token.
                SessionManager.getInstance().clear();
                String token = SessionPrefs.getInstance().getFirebaseToken();
                // The server is asked to drop the token only when one is stored. The local copy is
                // blanked first, and the request uses the value captured beforehand.
                if (token != null && !token.isEmpty()) {
                    SessionPrefs.getInstance().setFirebaseToken("");
                    ApiClient.getInstance().removeToken(token, new ConfigCallback(3));
                }
                AppPreferences.getInstance().clearCart();

                SharedPreferences.Editor prefs = AppPreferences.getInstance().prefs.edit();
                // Persisted with apply, so the write completes asynchronously after this branch
                // returns.
                prefs.putBoolean("Logout", true);
                prefs.apply();
                Dispatcher.getInstance().clearToken();
                Tracker.clear();
                SessionPrefs.getInstance().setCustomer(null);
                AppPreferences.getInstance().saveFavorites(new HashSet<>());
                presenter.view.onLoggedOut();
                break;
            }
            case 3: {
                try {
                    // Casts the result directly, so this step expects a JSONObject whose "data"
                    // object maps onto RevelReward.
                    JSONObject dataObject = ((JSONObject)result).getJSONObject("data");
                    Gson gson = GsonProvider.getGson();
                    RevelReward reward = gson.fromJson(dataObject.toString(), RevelReward.class);

                    presenter.view.showPointsByPurchase(reward.getAttributes().getPointsByPurchase());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 4: {
                // Any success result that is not a JSONObject is handled as a failure and shows
                // sign_up_error.
                if (result instanceof JSONObject) {
                    AnalyticsTracker tracker = AnalyticsHolder.tracker;
                    if (tracker != null) tracker.logEvent("update_account");

                    try {
                        JSONObject data = ((JSONObject) result).getJSONObject("data");
                        Gson gson = new Gson();
                        Customer customer = gson.fromJson(data.toString(), Customer.class);
                        // The stored customer is replaced before the completion check, so later
                        // SessionPrefs reads see the updated profile.
                        SessionPrefs.getInstance().setCustomer(customer);
                        // A completed profile reloads the reward objectives under step 0, which
                        // can then claim the reward. Otherwise the current profileObjective, null
                        // if step 0 never matched, is shown as incomplete.
                        if (customer.getAttributes().isProfileCompleted){
                            ApiClient client = ApiClient.getInstance();
                            AccountCallback callback = new AccountCallback(presenter, 0);
                            HashMap headers = ApiHeaders.instance.getHeadersWithoutMerchant();
                            client.enqueue(((ApiService) client.service).getRewardObjectives(headers), callback);
                        } else {
                            presenter.view.showProfileCompletion(false, presenter.profileObjective);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("sign_up_error"));
                }
                break;
            }
            case 5: {
                // Reached only when the claimReward request enqueued by step 0 succeeds.
                presenter.view.showProfileCompletion(true, presenter.profileObjective);
                break;
            }

            case 6: {
                if (result instanceof JSONObject) {
                    presenter.view.onProfileSaved();
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("saving_profile_error"));
                }
                break;
            }

            case 7: {
                if (result instanceof JSONObject) {
                    AnalyticsTracker tracker = AnalyticsHolder.tracker;
                    if (tracker != null) tracker.logEvent("update_account");
                    Customer customer = SessionPrefs.getInstance().getCustomer();
                    // Needs a stored customer for its id. The refreshed customer is handled by
                    // step 9.
                    ApiClient.getInstance().getCustomer(String.valueOf(customer.getId()), new AccountCallback(presenter, 9));
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("saving_profile_error"));
                }
                break;
            }

            case 8: {
                if (result instanceof JSONObject) {
                    Customer customer = SessionPrefs.getInstance().getCustomer();
                    // Same refresh as step 7, without the analytics event.
                    ApiClient.getInstance().getCustomer(String.valueOf(customer.getId()), new AccountCallback(presenter, 9));
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("saving_profile_error"));
                }
                break;
            }

            case 9: {
                if (result instanceof JSONObject) {

                    try {
                        JSONObject dataObject = ((JSONObject) result).getJSONObject("data");
                        Gson gson = GsonProvider.getGson();
                        Customer customer = gson.fromJson(dataObject.toString(), Customer.class);
                        // The refreshed customer replaces the stored one before the view redraws
                        // the completion state.
                        SessionPrefs.getInstance().setCustomer(customer);
                        presenter.view.showProfileCompletion(false, presenter.profileObjective);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.view.showError(AppPreferences.getInstance().translate("saving_profile_error"));
                    }
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("saving_profile_error"));
                }
                break;
            }

            case 10: {
                try {
                    JSONObject object = (JSONObject) result;
                    JSONArray addressArray = object.getJSONArray("data");

                    // New lists are built on every load, so repeated loads never pile up
                    // duplicates, and DeleteAddressListener searches the latest lists.
                    presenter.addresses = new ArrayList<>();
                    presenter.labeledAddresses = new ArrayList<>();
                    presenter.unlabeledAddresses = new ArrayList<>();

                    // Every address lands in addresses and in exactly one split list. For labels
                    // "Home", null and "", labeledAddresses gets 1 entry, unlabeledAddresses 2 and
                    // addresses 3.
                    for (int i = 0; i < addressArray.length(); i++) {
                        JSONObject addressObject = addressArray.getJSONObject(i);

                        Address address = Address.parseAddress(addressObject);
                        String label = address.getAttributes().getLabel();
                        presenter.addresses.add(address);
                        if (label == null || label.isEmpty()) {
                            presenter.unlabeledAddresses.add(address);
                        } else {
                            presenter.labeledAddresses.add(address);
                        }
                    }
                    // The view gets the full list, including unlabeled entries, while bindAddress
                    // indexes only labeledAddresses.
                    presenter.view.onItemsLoaded(presenter.addresses);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Covers every step without its own case. Success logs delete_account only in develop
            // builds and clears saved favorites before the view is told.
            default:
                if (AppUtils.isDevelop()) {
                    AnalyticsTracker tracker = AnalyticsHolder.tracker;
                    if (tracker != null) tracker.logEvent("delete_account");
                }
                AppPreferences.getInstance().saveFavorites(new HashSet<>());
                presenter.view.onAccountDeleted();
                break;
        }
    }


    @Override
    public void onError(Object error) {
        // Picks the error handling by the same step values as onSuccess.
        switch (step) {
            // Steps 0, 3 and 10 only log, so these background loads fail without any message.
            case 0: {
                ErrorLogger.log(error);
                break;
            }
            case 1: {
                // Step 1 only hides the loading indicator and logs nothing.
                presenter.view.hideLoading();
                break;

            }
            case 3:
                ErrorLogger.log(error);
                break;
            case 5: {
                ErrorLogger.log(error);
                // A JSONObject error body goes through ErrorHandler with the translated fallback;
                // any other error type shows the fallback text directly. Step 4 below works the
                // same way.
                if (error instanceof JSONObject) {
                    presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("error_caps"), null));
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("error_caps"));
                }
                break;
            }

            case 4: {
                ErrorLogger.log(error);
                if (error instanceof JSONObject) {
                    presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("sign_up_error"), null));
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("sign_up_error"));
                }
                break;
            }
            case 7: {
                ErrorLogger.log(error);
                // Steps 7, 8 and 9 always pass the error to ErrorHandler with saving_profile_error
                // as fallback, whatever its type.
                presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("saving_profile_error"), null));
                break;
            }

            case 8: {
                ErrorLogger.log(error);
                presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("saving_profile_error"), null));
                break;
            }

            case 9: {
                ErrorLogger.log(error);
                presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("saving_profile_error"), null));
                break;
            }

            case 6: {
                ErrorLogger.log(error);
                // Step 6 uses the generic an_error_occurred fallback, the same as default.
                presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            }

            case 10: {
                ErrorLogger.log(error);
                break;
            }

            default: {
                // Default covers step 2 and any other unlisted step, and logs the error's string
                // form.
                ErrorLogger.log(error.toString());
                presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            }
        }
    }
}
