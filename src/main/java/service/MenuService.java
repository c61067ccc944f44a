/*
 * Retrofit calls for listing menus, fetching a menu's reward items and redeeming a reward. The
 * headers are supplied on every call and each response comes back as an unparsed body.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Menus and reward items.
 */
public interface MenuService {

    @GET("menus")
    Call<ResponseBody> getMenus(@HeaderMap Map<String, String> headers, @Query("excluded-apps") Object excludedApps);

    @GET("menus/{id}/reward-items")
    Call<ResponseBody> getRewardItems(@Path("id") Object menuId, @HeaderMap Map<String, String> headers);

    @POST("rewards/{id}/redeem")
    Call<ResponseBody> redeemReward(@Path("id") Object rewardId, @Body Object body, @HeaderMap Map<String, String> headers);
}
