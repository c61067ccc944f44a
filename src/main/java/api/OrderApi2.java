package api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Placing, reading and cancelling orders.
 */
public interface OrderApi2 {

    /** The order's rating topics (the questions its customer is asked); the name is its callers'. */
    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    @GET("orders/{id}")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Query("include") String include);

    @GET("orders/{id}/statuses")
    Call<ResponseBody> getOrderWithFlag(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Query("details") String flag);

    /** A relation of the order: with "ratings", the ratings its customer gave. */
    @GET("orders/{id}/{relation}")
    Call<ResponseBody> getOrderWithIncludes(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Path("relation") String include);

    @GET("orders/{id}/{relation}")
    Call<ResponseBody> getOrderRelation(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Path("relation") String relation);

    @POST("orders")
    Call<ResponseBody> placeOrder(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("orders/charges/confirm")
    Call<ResponseBody> confirmCharge(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("orders/{id}/upsell")
    Call<ResponseBody> submitUpsell(@HeaderMap Map<String, String> headers, @Path("id") Object orderId, @Body Object payload);

    /** body: "ratings", the customer's answers ({"topic", "rating"}). */
    @POST("orders/{id}/ratings")
    Call<ResponseBody> rateOrder(@HeaderMap Map<String, String> headers, @Path("id") Object id, @Body Object body);

    @POST("orders/{id}/cancel")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    /** Tells the branch that the curbside customer has arrived. */
    @POST("orders/{id}/arrived")
    Call<ResponseBody> notifyArrival(@HeaderMap Map<String, String> headers, @Path("id") Object id);
}
