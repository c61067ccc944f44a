/*
 * Handles the result of removing a saved card on the edit-profile screen, where holder.extra is
 * the EditProfileActivity and holder.index is the card's position in savedCards. Both outcomes
 * dismiss the activity's dialogs first. On success, the card is dropped, the list is refreshed and
 * the stored card list is rewritten as JSON; once no cards remain, it is cleared with null and the
 * label is hidden. On error, the message comes from the response when possible, and otherwise from
 * the translated sorry_error_payment text.
 */
package com.quadadex.account.views;

import android.view.View;

import app.dispatch5.ApiCallback;
import app.tasks.MultiTask;
import logging.ErrorLogger;

import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoveCardCallback implements ApiCallback {
    public final MultiTask holder;

    public RemoveCardCallback(MultiTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object response) {
        EditProfileActivity activity = (EditProfileActivity) holder.extra;

        activity.dismissDialogs();

        activity.savedCards.remove(holder.index);

        activity.savedCardsAdapter.notifyDataSetChanged();

        if (activity.savedCards.isEmpty()) {
            AppPreferences.getInstance().saveCustomerCards(null);
            activity.savedCardsLabel.setVisibility(View.GONE);
        } else {
            AppPreferences.getInstance().saveCustomerCards(new Gson().toJson(activity.savedCards));
            activity.savedCardsLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(Object error) {
        ((EditProfileActivity) holder.extra).dismissDialogs();

        ErrorLogger.log(error);

        // An "error" value that is an object supplies its "detail", and an array supplies its
        // first element's "detail". Any other value keeps the default message. A missing key or
        // detail throws JSONException and falls back to the default.
        if (error instanceof JSONObject) {
            try {
                Object errorResponse = ((JSONObject) error).get("error");

                String container = AppPreferences.getInstance().translate("sorry_error_payment");

                if (errorResponse instanceof JSONObject) {
                    JSONObject errorObject = (JSONObject) errorResponse;
                    container = errorObject.getString("detail");
                } else if (errorResponse instanceof JSONArray) {
                    JSONArray errorArray = (JSONArray) errorResponse;
                    container = errorArray.getJSONObject(0).getString("detail");
                }

                ((EditProfileActivity) holder.extra).showAlertDialog("", container);

            } catch (JSONException e) {
                e.printStackTrace();
                ((EditProfileActivity) holder.extra).showAlertDialog("", AppPreferences.getInstance().translate("sorry_error_payment"));
            }
        } else {
            ((EditProfileActivity) holder.extra).showAlertDialog("", AppPreferences.getInstance().translate("sorry_error_payment"));
        }
    }
}
