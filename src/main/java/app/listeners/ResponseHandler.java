package app.listeners;

import com.google.gson.Gson;
import com.quadadex.utils.helper.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import app.tasks.MultiTask;
import logging.ErrorLogger;
import payment.dialogs.SavedCardsDialog;

/**
 * Result of deleting a saved card from the payment sheet's saved-cards dialog (kind 23, the one
 * kind there is). holder.extra is the SavedCardsDialog and holder.index the card's place in its
 * savedCards list; the profile screen's twin is RemoveCardCallback.
 */
public final class ResponseHandler implements ApiCallback {
    public final MultiTask holder;
    public final int kind;

    public ResponseHandler(MultiTask holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        SavedCardsDialog dialog = (SavedCardsDialog) holder.extra;
        dialog.dismissAlertDialogs();
        dialog.savedCards.remove(holder.index);
        if (dialog.adapter != null) {
            dialog.adapter.notifyDataSetChanged();
        }
        // The stored cards mirror the dialog's list; none left is stored as null.
        AppPreferences.getInstance().saveCustomerCards(dialog.savedCards.isEmpty() ? null : new Gson().toJson(dialog.savedCards));
    }

    @Override
    public void onError(Object error) {
        SavedCardsDialog dialog = (SavedCardsDialog) holder.extra;
        dialog.dismissAlertDialogs();
        ErrorLogger.log(error);
        String message = AppPreferences.getInstance().translate("sorry_error_payment");
        // The "error" object's detail, or the first array element's, when the body has one.
        if (error instanceof JSONObject) {
            try {
                Object errorResponse = ((JSONObject) error).get("error");
                if (errorResponse instanceof JSONObject) {
                    message = ((JSONObject) errorResponse).getString("detail");
                } else if (errorResponse instanceof JSONArray) {
                    message = ((JSONArray) errorResponse).getJSONObject(0).getString("detail");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dialog.showAlertDialog("", message);
    }
}
