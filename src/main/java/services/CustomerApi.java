/*
 * A single Retrofit PATCH call that sends an update body for one address of one customer and
 * returns the raw response.
 */
package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Customer addresses.
 */
public interface CustomerApi {

    @PATCH("customers/{id}/addresses/{addressId}")
    Call<ResponseBody> updateAddress(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Path("addressId") Object addressId, @Body Object body);
}
