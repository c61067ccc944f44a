package remote;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Banners and sliders.
 */
public interface RemoteService {

    // a banner or slider by id
    @GET("sliders/{id}")
    Call<ResponseBody> fetch(@Path("id") Object id, @HeaderMap Map<String, String> headers);
}
