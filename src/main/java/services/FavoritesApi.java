/*
 * A single Retrofit DELETE call that removes an item from a customer's favourites, on the same
 * path as CustomerService.removeFavorite.
 */
package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Customer favourites.
 */
public interface FavoritesApi {

    @DELETE("customers/{id}/favorites/{itemId}")
    Call<ResponseBody> removeFavorite(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Path("itemId") Object itemId);
}
