/*
 * Retrofit calls that page through notifications and fetch or delete one by id. Callers pass the
 * headers each time and parse the raw body themselves.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Customer notifications.
 */
public interface NotificationService {

    @GET("notifications")
    Call<ResponseBody> getNotifications(@Query("page") Object page, @HeaderMap Map<String, String> headers);

    @GET("notifications/{id}")
    Call<ResponseBody> getNotification(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    @DELETE("notifications/{id}")
    Call<ResponseBody> deleteNotification(@HeaderMap Map<String, String> headers, @Path("id") Object id);
}
