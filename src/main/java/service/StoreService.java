/*
 * Retrofit calls for one store, its time slots on a given date, and a paged store list. Each call
 * takes its headers as a map and returns the body unparsed.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Stores and their time slots.
 */
public interface StoreService {

    @GET("locations/{id}")
    Call<ResponseBody> getStore(@Path("id") Object id, @HeaderMap Map<String, String> headers);

    @GET("locations/{id}/time-slots")
    Call<ResponseBody> getTimeSlots(@Path("id") Object id, @Query("date") Object date, @HeaderMap Map<String, String> headers);

    @GET("locations")
    Call<ResponseBody> getStores(@HeaderMap Map<String, String> headers, @Query("page") Object page, @Query("size") Object size, @Query("include") String include);
}
