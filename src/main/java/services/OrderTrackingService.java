package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * One order while it is tracked.
 */
public interface OrderTrackingService {

    // the same method as OrderApi2.getOrder (one proxy serves both, so they share one annotation)
    @GET("orders/{id}")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Query("include") String include);
}
