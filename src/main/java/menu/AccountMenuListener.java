package menu;

import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import api.ApiClient;
import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

/**
 * Answer to one page of the signed-in customer's favourites, asked for right after sign-in: the
 * favourite item ids become the stored favourites (page 1 starts a fresh set, later pages add to
 * it), and the next page is asked for until the last one. presenter and kind go along unchanged.
 */
public final class AccountMenuListener implements ApiCallback {
    public final Object presenter;
    public final int page;
    public final int kind;

    public AccountMenuListener(Object presenter, int page, int kind) {
        this.presenter = presenter;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            JSONArray data = json.getJSONArray("data");
            Set<String> favorites = page == 1 ? new HashSet<>() : AppPreferences.getInstance().getFavorites();
            for (int i = 0; i < data.length(); i++) {
                favorites.add(Favorite.parseFavorites(data.getJSONObject(i)).getItemId());
            }
            AppPreferences.getInstance().saveFavorites(favorites);
            if (page < Pagination.parse(json).getTotalPages()) {
                ApiClient.getInstance().fetchCustomerPage(SessionPrefs.getInstance().getCustomer().getId(),
                        String.valueOf(page + 1), new AccountMenuListener(presenter, page + 1, kind));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
    }
}
