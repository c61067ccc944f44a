/*
 * A single Retrofit call that fetches a customer's past orders one page at a time, with page and
 * size sent as query parameters.
 */
package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * A customer's past orders.
 */
public interface OrderHistoryService {

    @GET("customers/{id}/orders")
    Call<ResponseBody> getOrders(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("page") Object page, @Query("size") Object size);
}
