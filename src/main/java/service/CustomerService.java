/*
 * Retrofit calls that add and remove a customer's favourites and refresh the session. Each returns
 * the raw response body unparsed and takes its headers per call.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Customer favourites and refresh.
 */
public interface CustomerService {

    /**
     * The favourite object becomes the request body through the converter the Retrofit instance
     * was built with.
     */
    @POST("customers/{id}/favorites")
    Call<ResponseBody> addFavorite(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object favorite);

    @DELETE("customers/{id}/favorites/{itemId}")
    Call<ResponseBody> removeFavorite(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Path("itemId") Object itemId);

    // the signed-in customer again
    @POST("customers/refresh")
    Call<ResponseBody> refresh(@HeaderMap Map<String, String> headers, @Query("token") Object token);
}
