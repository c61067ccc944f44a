/*
 * Retrofit calls for curbside pick-up: listing and adding a customer's cars, and fetching the car
 * maker and colour lists. The two lists need only headers, while the car calls also need the
 * customer id in the path.
 */
package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Cars for curbside pick-up.
 */
public interface CurbsideService {

    @POST("customers/{id}/cars")
    Call<ResponseBody> addCustomerCar(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object car);

    @GET("car-makers")
    Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> headers);

    @GET("car-colors")
    Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> headers);

    @GET("customers/{id}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);
}
