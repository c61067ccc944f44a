package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Stores near a point or delivering to it.
 */
public interface StoreApi {

    @GET("locations")
    Call<ResponseBody> getStores(@HeaderMap Map<String, String> headers, @Query("page") Object page, @Query("lat") Object lat, @Query("long") Object lng, @Query("size") Object size, @Query("include") String include);

    // the stores whose delivery area holds the point
    @GET("locations/delivery")
    Call<ResponseBody> findDeliveryStores(@HeaderMap Map<String, String> headers, @Query("lat") Object lat, @Query("long") Object lng);
}
