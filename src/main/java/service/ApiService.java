/*
 * Declares the backend calls as a Retrofit interface: each annotation gives the HTTP verb and a
 * path relative to the client's base URL. Each method returns an unexecuted Call<ResponseBody>,
 * which callers enqueue or execute and whose raw body they parse themselves. Most calls take a
 * header map built by the caller; the content-host calls take none. Several pairs declare the
 * identical request under two names. Retrofit turns path values into text with toString and
 * URL-encodes them; a null path value makes building the request throw, while a null query or
 * header value is left out.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.*;

import services.MenuApi;
import api.ApiInterface;
import api.CartApi;
import api.LoyaltyApi;
import api.OrderApi2;
import api.BranchApi;
import services.StoreApi;
import services.FavoritesApi;
import services.CustomerApi;
import services.ImageApi;
import services.OrderHistoryService;
import services.OrderTrackingService;
import services.PaymentService;
import services.CurbsideService;
import remote.RemoteService;

/**
 * The ordering backend. It extends every other service interface, so the one proxy the
 * client creates serves callers that cast it to any of them.
 */
public interface ApiService extends MenuApi, CartApi, ApiInterface, LoyaltyApi, OrderApi2, OrderApi, BranchApi, StoreApi, StoreService, CustomerService, FavoritesApi, CustomerApi, ImageApi, MenuService, NotificationService, OrderHistoryService, OrderTrackingService, PaymentService, CurbsideService, RemoteService {

    /**
     * authenticate, login and loginSimple produce the same request for the same headers and body;
     * the body object is serialized by the converter the Retrofit instance was built with.
     */
    @POST("customers/login")
    Call<ResponseBody> authenticate(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("customers/login")
    Call<ResponseBody> login(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("customers/login")
    Call<ResponseBody> loginSimple(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * Same request shape as the password login, posted to the provider's own path; the caller
     * decides what the body carries.
     */
    @POST("customers/login/google")
    Call<ResponseBody> loginGoogle(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("customers/login/facebook")
    Call<ResponseBody> loginFacebook(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("customers")
    Call<ResponseBody> createCustomer(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * Guest creation goes to its own path, with the same header-and-body form as createCustomer.
     */
    @POST("customers/guest")
    Call<ResponseBody> createGuest(@HeaderMap Map<String, String> headers, @Body Object body);

    @POST("customers/resend-sms")
    Call<ResponseBody> resendSms(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * The customer id is a path segment, so the call can only be made once the id is known;
     * passing null throws when the request is built.
     */
    @POST("customers/{id}/verify-sms")
    Call<ResponseBody> verifySms(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    @POST("customers/forgot-password")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * Takes no id, so the account returned can differ only by what the headers identify.
     */
    @GET("customers/me")
    Call<ResponseBody> fetchAccount(@HeaderMap Map<String, String> headers);

    /** Deletes the signed-in customer's account (AccountCallback 11 reports it deleted). */
    @DELETE("customers/me")
    Call<ResponseBody> accountRequest(@HeaderMap Map<String, String> headers);

    /**
     * updateCustomer and updateCustomerWithPassword send the same PATCH; any password difference
     * lives entirely in the body the caller passes.
     */
    @PATCH("customers/{id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    @PATCH("customers/{id}")
    Call<ResponseBody> updateCustomerWithPassword(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    @PATCH("customers/{id}/password")
    Call<ResponseBody> updatePassword(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    /** The customer's saved cards: AccountActivity.onResume's request, which AccountCallback 1 ("load customer card") saves. */
    @GET("customers/{id}/cards")
    Call<ResponseBody> getBookmarkedAddresses(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    /**
     * Both the customer id and the address id are path segments, and each is encoded separately.
     */
    @DELETE("customers/{id}/addresses/{addressId}")
    Call<ResponseBody> deleteAddress(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Path("addressId") Object addressId);

    // whether the store delivers to the saved address
    @GET("locations/{id}/delivery")
    Call<ResponseBody> lookupAddress(@HeaderMap Map<String, String> headers, @Path("id") Object storeId, @Query("address") Object addressId);

    /**
     * sort and page are query parameters; a null page is dropped from the URL rather than sent as
     * the text null, so no page parameter goes out at all.
     */
    @GET("customers/{id}/orders")
    Call<ResponseBody> getCustomerOrders(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("sort") String sort, @Query("page") Object page);

    // the customer's order summary for personalisation
    @GET("customers/{id}/consumer-data")
    Call<ResponseBody> getConsumerData(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("sort") String sort, @Query("page") Object page);

    @GET("loyalty/tiers")
    Call<ResponseBody> getTiers(@HeaderMap Map<String, String> headers);

    @GET("customers/me/loyalty")
    Call<ResponseBody> getLoyaltyData(@HeaderMap Map<String, String> headers);

    /**
     * Paged like the order list, but only page is sent, with no sort.
     */
    @GET("customers/{id}/loyalty-transactions")
    Call<ResponseBody> getLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("page") Object page);

    @GET("loyalty-redemptions/{id}")
    Call<ResponseBody> getLoyaltyRedemption(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    @POST("customers/{id}/loyalty-redemptions")
    Call<ResponseBody> redeemPoints(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    /**
     * The provider name is typed String and goes into the path, so a value containing a slash is
     * sent encoded as %2F rather than adding a segment.
     */
    @POST("loyalty-providers/{provider}/redeem")
    Call<ResponseBody> redeemProvider(@HeaderMap Map<String, String> headers, @Path("provider") String provider, @Body Object body);

    /**
     * getRewards and fetchRewards are the same GET.
     */
    @GET("customers/{id}/rewards")
    Call<ResponseBody> getRewards(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    @GET("customers/{id}/rewards")
    Call<ResponseBody> fetchRewards(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    @GET("reward-objectives")
    Call<ResponseBody> getRewardObjectives(@HeaderMap Map<String, String> headers);

    @POST("reward-objectives/claim")
    Call<ResponseBody> claimReward(@HeaderMap Map<String, String> headers, @Body Object body);

    /**
     * The me form needs no id and sends no page; getFavorites below reaches favorites by id with a
     * page.
     */
    @GET("customers/me/favorites")
    Call<ResponseBody> fetchFavorites(@HeaderMap Map<String, String> headers);

    /**
     * The card token travels as a Card-Token header added to the header map's entries; if token is
     * null that header is omitted and only the map's headers go out.
     */
    @DELETE("customers/me/cards/{cardId}")
    Call<ResponseBody> deleteCard(@HeaderMap Map<String, String> headers, @Header("Card-Token") Object token, @Path("cardId") Object cardId);

    @GET("locations/{id}/upsells")
    Call<ResponseBody> getUpsells(@HeaderMap Map<String, String> headers, @Path("id") Object storeId);

    /** The order's rating topics (OrderResponseHandler kind 0); the name is its callers'. */
    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getRatings(@HeaderMap Map<String, String> headers, @Path("id") Object orderId);

    /**
     * role filters the employees through a query parameter; a null role sends the request with no
     * role parameter.
     */
    @GET("orders/{id}/employees")
    Call<ResponseBody> getOrderEmployees(@HeaderMap Map<String, String> headers, @Path("id") Object orderId, @Query("role") String role);

    @GET("employees/{id}")
    Call<ResponseBody> getEmployee(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    /**
     * relation fills one path segment: for example, id 42 with relation "items" becomes
     * orders/42/items, while a value like "a/b" is encoded to a%2Fb and stays one segment.
     */
    @GET("orders/{id}/{relation}")
    Call<ResponseBody> getOrderRelated(@HeaderMap Map<String, String> headers, @Path("id") Object orderId, @Path("relation") String relation);

    // body: token, language
    @POST("sessions/validate")
    Call<ResponseBody> validateSession(@HeaderMap Map<String, String> headers, @Body Object body);

    // signs the session out
    @DELETE("sessions/{token}")
    Call<ResponseBody> removeToken(@HeaderMap Map<String, String> headers, @Path("token") Object token);

    // body: token, unique-id, mobile, country-code
    @POST("devices")
    Call<ResponseBody> registerDevice(@HeaderMap Map<String, String> headers, @Body Object body);

    // body: language
    @PATCH("devices/{id}")
    Call<ResponseBody> updateDevice(@HeaderMap Map<String, String> headers, @Path("id") Object deviceId, @Body Object body);

    // body: token
    @POST("customers/me/push-token")
    Call<ResponseBody> registerToken(@HeaderMap Map<String, String> headers, @Body Object body);

    @GET("customers/{id}")
    Call<ResponseBody> getCustomer(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    @GET("customers/{id}/addresses")
    Call<ResponseBody> getAddresses(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    /**
     * Posts a new address under the customer's id; the address fields are whatever the caller's
     * body holds.
     */
    @POST("customers/{id}/addresses")
    Call<ResponseBody> createCustomerAddress(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Body Object body);

    @GET("customers/{id}/loyalty")
    Call<ResponseBody> getLoyalty(@HeaderMap Map<String, String> headers, @Path("id") Object customerId);

    /**
     * Unlike fetchFavorites, this one names the customer and can page; a null page leaves the
     * parameter out.
     */
    @GET("customers/{id}/favorites")
    Call<ResponseBody> getFavorites(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("page") Object page);

    // body: country-code, secret
    @POST("customers/verification-code")
    Call<ResponseBody> requestVerificationCode(@HeaderMap Map<String, String> headers, @Body Object body);

    // a payment gateway's public settings
    @GET("integrations/{gateway}")
    Call<ResponseBody> getIntegration(@HeaderMap Map<String, String> headers, @Path("gateway") Object gateway);

    @GET("loyalty-transactions/{id}")
    Call<ResponseBody> getLoyaltyTransaction(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body and only the
     * transaction id in the path identifies what is cancelled.
     */
    @POST("loyalty-transactions/{id}/cancel")
    Call<ResponseBody> cancelLoyaltyTransaction(@HeaderMap Map<String, String> headers, @Path("id") Object id);

    @GET("menu-items/{id}")
    Call<ResponseBody> getMenuItem(@HeaderMap Map<String, String> headers, @Path("id") Object itemId);

    /**
     * Either filter may be null, in which case that query parameter is left out of the URL.
     */
    @GET("campaigns")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers, @Query("location") Object storeId, @Query("type") String type);

    @DELETE("carts/{id}")
    Call<ResponseBody> clearCart(@HeaderMap Map<String, String> headers, @Path("id") Object cartId);

    /** The content pages the side menu lists (OrderCallback type 1). */
    @GET("cms-pages")
    Call<ResponseBody> getCmsPages(@HeaderMap Map<String, String> headers);

    // content host: the application record as published
    @GET("applications/{key}")
    Call<ResponseBody> getApplicationContent(@Path("key") Object applicationKey);

    // content host
    @GET("sliders")
    Call<ResponseBody> getSliders(@Query("application") Object applicationKey);

    // content host: loyalty programme of a region
    @GET("loyalty/{region}")
    Call<ResponseBody> getLoyaltyContent(@Path("region") Object region);

    /**
     * Unlike the content-host calls just above, this one carries the caller's headers.
     */
    @GET("concepts/{key}")
    Call<ResponseBody> getConcept(@HeaderMap Map<String, String> headers, @Path("key") Object key);

    // the same as getConsumerData
    @GET("customers/{id}/consumer-data")
    Call<ResponseBody> customerRequest(@HeaderMap Map<String, String> headers, @Path("id") Object customerId, @Query("sort") String sort, @Query("page") Object page);
}
