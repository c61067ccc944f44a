package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Menu and application configuration of the ordering backend.
 */
public interface MenuApi {

    // the countries customers may come from; the splash keeps them for the nationality and
    // residence pickers (getCountriesFromApi)
    @GET("countries")
    Call<ResponseBody> getMenu(@HeaderMap Map<String, String> headers);

    // the application's default menu, which the splash writes to the database
    @GET("menu")
    Call<ResponseBody> getDefaultMenu(@HeaderMap Map<String, String> headers);

    // the published menu of one application, from the content host
    @GET("menus/{key}")
    Call<ResponseBody> getMenu(@Path("key") String applicationKey);

    @GET("configuration")
    Call<ResponseBody> loadConfiguration(@HeaderMap Map<String, String> headers);
}
