package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Order quotes, promotions, feedback and driver location.
 */
public interface OrderApi {

    // prices an order without placing it
    @POST("orders/quote")
    Call<ResponseBody> createOrder(@HeaderMap Map<String, String> headers, @Body Object order);

    @GET("employees/{id}/location")
    Call<ResponseBody> getDriverLocation(@HeaderMap Map<String, String> headers, @Path("id") Object driverId);

    @GET("orders/{id}/feedbacks")
    Call<ResponseBody> getOrderFeedback(@HeaderMap Map<String, String> headers, @Path("id") Object orderId, @Query("include") String include);

    // the campaigns an order qualifies for
    @POST("promotions")
    Call<ResponseBody> getPromotions(@HeaderMap Map<String, String> headers, @Body Object order);
}
