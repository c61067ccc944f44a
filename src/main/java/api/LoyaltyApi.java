package api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Loyalty lookups by place.
 */
public interface LoyaltyApi {

    // the store nearest to the point, with its loyalty settings
    @GET("locations/nearest")
    Call<ResponseBody> fetchByLocation(@HeaderMap Map<String, String> headers, @Query("long") Object lng, @Query("lat") Object lat);
}
