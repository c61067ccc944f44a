package services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * The application record (settings, images, countries).
 */
public interface ImageApi {

    @GET("application")
    Call<ResponseBody> getApplication(@HeaderMap Map<String, String> headers);
}
