/*
 * Declares Retrofit calls on the backend's locations resource: a paged list of stores near a
 * point, one store by id, and a store's availability at a time, each sending the caller's headers.
 */
package api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Stores (locations) and their opening.
 */
public interface BranchApi {

    /**
     * lat and long give the point, page and size page the list, and include is sent as given.
     */
    @GET("locations")
    Call<ResponseBody> getStores(@HeaderMap Map<String, String> headers, @Query("page") Object page, @Query("lat") Object lat, @Query("long") Object lng, @Query("size") Object size, @Query("include") String include);

    /**
     * getStore and getBranch build the same request.
     */
    @GET("locations/{id}")
    Call<ResponseBody> getStore(@Path("id") Object id, @HeaderMap Map<String, String> headers);

    @GET("locations/{id}")
    Call<ResponseBody> getBranch(@Path("id") Object id, @HeaderMap Map<String, String> headers);

    /**
     * checkAvailability and checkScheduledTime send the same request, with time as the time query
     * parameter.
     */
    @GET("locations/{id}/availability")
    Call<ResponseBody> checkAvailability(@Path("id") Object id, @Query("time") Object time, @HeaderMap Map<String, String> headers);

    @GET("locations/{id}/availability")
    Call<ResponseBody> checkScheduledTime(@Path("id") Object id, @Query("time") Object time, @HeaderMap Map<String, String> headers);
}
