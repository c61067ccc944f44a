package api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * Menu items as the cart needs them: a menu, its search, upsell items.
 */
public interface CartApi {

    // the items of a menu, best sellers first
    @GET("menus/{menuId}/items")
    Call<ResponseBody> fetchCart(@HeaderMap Map<String, String> headers, @Path("menuId") Object menuId);

    @GET("upsells")
    Call<ResponseBody> getUpsellItems(@HeaderMap Map<String, String> headers, @Query("menu") Object menuId);

    // url: a full or base-relative address built by the caller
    @GET
    Call<ResponseBody> getMenu(@HeaderMap Map<String, String> headers, @Url String url);

    @GET("menus/{menuId}/items")
    Call<ResponseBody> searchMenuItems(@HeaderMap Map<String, String> headers, @Path("menuId") Object menuId, @Query("search") Object query);

    @POST("menus/{menuId}/items/{itemId}/cart")
    Call<ResponseBody> addItem(@HeaderMap Map<String, String> headers, @Path("menuId") Object menuId, @Path("itemId") Object itemId);
}
