package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Card payments.
 */
public interface PaymentService {

    // pays an order with a card token; the stand-in answers unpaid
    @POST("payments")
    Call<ResponseBody> payWithToken(@HeaderMap Map<String, String> headers, @Body Object body);
}
