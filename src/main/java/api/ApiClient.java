package api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quadadex.util.hmac.HmacHeaderInterceptor;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.SessionPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.dispatch5.ApiCallback;
import headers.ApiHeaders;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import service.ApiService;
import service.NotificationService;
import service.OrderApi;

/**
 * The one client of the ordering backend. service (also api, cartApi, orderApi,
 * notificationService) is a Retrofit proxy of {@link ApiService}, which extends every service
 * interface, so callers may cast it to the one they need and hand the call to enqueue with an
 * {@link ApiCallback}. The named accessors (getOrderClient, authClient, ...) all give the backend
 * client; main, application, sliders, integrations and loyalty give the client of the content
 * host. HmacHeaderInterceptor signs the endpoints the application lists.
 */
public class ApiClient {

    private static final String CONTENT_URL = "https://cdn.getsolo.io/content/";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static ApiClient instance;
    /** Reads concepts (brands) by key. */
    public static final Concepts conceptsApi = new Concepts();
    private static ApiClient content;
    private static Handler worker;

    public ApiService service;
    public ApiService api;
    public api.CartApi cartApi;
    public NotificationService notificationService;
    public OrderApi orderApi;
    /** Interceptors every request passes; adding one rebuilds the client. */
    public final List<Interceptor> interceptors = new ArrayList<Interceptor>() {
        @Override
        public boolean add(Interceptor interceptor) {
            boolean added = super.add(interceptor);
            build();
            return added;
        }
    };

    private final String baseUrl;
    private OkHttpClient http;

    public ApiClient() {
        this(backendUrl());
    }

    ApiClient(String baseUrl) {
        this.baseUrl = BackendUrl.of(baseUrl);
        interceptors.add(new HmacHeaderInterceptor());
    }

    private void build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        http = builder.build();
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(http)
                .callbackExecutor(main::post)
                .addConverterFactory(new BodyConverterFactory())
                .build();
        service = retrofit.create(ApiService.class);
        api = service;
        cartApi = service;
        notificationService = service;
        orderApi = service;
    }

    /** The backend's base URL (AppUtils.getBaseUrl(), which the quadadex.backend setting can point elsewhere). */
    private static String backendUrl() {
        return AppUtils.INSTANCE.getBaseUrl();
    }

    /** Starts a new backend client, e.g. for a new session (TaskDispatcher.launchSession). */
    public static synchronized void initialize(Context context) {
        instance = new ApiClient();
    }

    /** The backend client; made anew when the backend's base URL (or its setting) has changed. */
    public static synchronized ApiClient getInstance() {
        if (instance == null || !instance.baseUrl.equals(BackendUrl.of(backendUrl()))) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient getDefault() { return getInstance(); }
    public static ApiClient getDefaultInstance() { return getInstance(); }
    public static ApiClient defaultClient() { return getInstance(); }
    public static ApiClient instance() { return getInstance(); }
    public static ApiClient get() { return getInstance(); }
    public static ApiClient getClient() { return getInstance(); }
    public static ApiClient getShared() { return getInstance(); }
    public static ApiClient getSharedInstance() { return getInstance(); }
    public static ApiClient shared() { return getInstance(); }
    public static ApiClient getSecondaryInstance() { return getInstance(); }
    public static ApiClient getAuthenticatedInstance() { return getInstance(); }
    public static ApiClient authClient() { return getInstance(); }
    public static ApiClient customerClient() { return getInstance(); }
    public static ApiClient getCustomerClient() { return getInstance(); }
    public static ApiClient getDeviceClient() { return getInstance(); }
    public static ApiClient getDeviceInstance() { return getInstance(); }
    public static ApiClient getApplicationClient() { return getInstance(); }
    public static ApiClient storeClient() { return getInstance(); }
    public static ApiClient getStoreClient() { return getInstance(); }
    public static ApiClient getBranchClient() { return getInstance(); }
    public static ApiClient forBranches() { return getInstance(); }
    public static ApiClient orderClient() { return getInstance(); }
    public static ApiClient getOrderClient() { return getInstance(); }
    public static ApiClient getOrderService() { return getInstance(); }
    public static ApiClient forOrders() { return getInstance(); }
    public static ApiClient forQuotes() { return getInstance(); }
    public static ApiClient getHistoryClient() { return getInstance(); }
    public static ApiClient getTrackingClient() { return getInstance(); }
    public static ApiClient getMenuClient() { return getInstance(); }
    public static ApiClient getOffersClient() { return getInstance(); }
    public static ApiClient getFavoritesInstance() { return getInstance(); }
    public static ApiClient getLoyaltyClient() { return getInstance(); }
    public static ApiClient getLoyaltyService() { return getInstance(); }
    public static ApiClient forLoyalty() { return getInstance(); }
    public static ApiClient getPaymentClient() { return getInstance(); }
    public static ApiClient getPaymentInstance() { return getInstance(); }
    public static ApiClient paymentClient() { return getInstance(); }
    public static ApiClient registrationInstance() { return getInstance(); }
    public static ApiClient getPaymentApi() { return getInstance(); }
    public static ApiClient getCustomerApi() { return getInstance(); }

    /** The client of the content host. */
    public static synchronized ApiClient main() {
        if (content == null || !content.baseUrl.equals(BackendUrl.of(CONTENT_URL))) {
            content = new ApiClient(CONTENT_URL);
        }
        return content;
    }

    public static ApiClient application() { return main(); }
    public static ApiClient sliders() { return main(); }
    public static ApiClient integrations() { return main(); }
    public static ApiClient loyalty() { return main(); }

    /** A background thread for work that leads to requests. */
    public static synchronized Handler getWorker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("api-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public void execute(Runnable runnable) {
        getWorker().post(runnable);
    }

    /** Sends the call; the callback hears the outcome on the main thread. */
    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                deliver(response, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callback.onError(t);
            }
        });
    }

    /** Sends the call to a Retrofit callback as it is. */
    public void enqueue(Call<ResponseBody> call, Callback<ResponseBody> callback) {
        call.enqueue(callback);
    }

    public void execute(Call<ResponseBody> call, ApiCallback callback) {
        enqueue(call, callback);
    }

    /**
     * A body starting with '[' is handed over as {"translations": [...]}, so callbacks always get
     * a JSONObject; an empty body gives "". An error body is handed to onError as a JSONObject, or
     * as the JSONException when it is not JSON.
     */
    public static void deliver(Response<ResponseBody> response, ApiCallback callback) {
        try {
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : "";
                if (text.isEmpty()) {
                    callback.onSuccess("");
                } else if (text.startsWith("[")) {
                    JSONObject wrapped = new JSONObject();
                    wrapped.put("translations", new JSONArray(text));
                    callback.onSuccess(wrapped);
                } else {
                    callback.onSuccess(new JSONObject(text));
                }
            } else {
                ResponseBody errorBody = response.errorBody();
                callback.onError(new JSONObject(errorBody != null ? errorBody.string() : ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setToken(String token) {
        SessionPrefs.getInstance().setToken(token);
    }

    public Dispatcher getCallManager() {
        return http.dispatcher();
    }

    private static HashMap<String, String> headers() {
        return ApiHeaders.INSTANCE.getHeaders();
    }

    private static HashMap<String, Object> body(Object... keysAndValues) {
        HashMap<String, Object> body = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return body;
    }

    // Sessions and devices.

    public void validateSession(String token, String language, ApiCallback callback) {
        enqueue(service.validateSession(headers(), body("token", token, "language", language)), callback);
    }

    public void removeToken(String token, ApiCallback callback) {
        enqueue(service.removeToken(headers(), token), callback);
    }

    public void registerDevice(String pushToken, String uniqueId, String mobile, String countryCode, ApiCallback callback) {
        enqueue(service.registerDevice(headers(), body("token", pushToken, "unique-id", uniqueId, "mobile", mobile, "country-code", countryCode)), callback);
    }

    public void registerPush(String pushToken, String uniqueId, String mobile, String countryCode, ApiCallback callback) {
        registerDevice(pushToken, uniqueId, mobile, countryCode, callback);
    }

    public void updateDevice(String deviceId, String language, ApiCallback callback) {
        enqueue(service.updateDevice(headers(), deviceId, body("language", language)), callback);
    }

    public void updateLanguage(String deviceId, String language, ApiCallback callback) {
        updateDevice(deviceId, language, callback);
    }

    public void refresh(String deviceId, String language, ApiCallback callback) {
        updateDevice(deviceId, language, callback);
    }

    public void registerToken(String token, ApiCallback callback) {
        enqueue(service.registerToken(headers(), body("token", token)), callback);
    }

    // Application and content.

    public void getConfiguration(ApiCallback callback) {
        enqueue(service.loadConfiguration(headers()), callback);
    }

    public void getApplication(ApiCallback callback) {
        enqueue(service.getApplication(headers()), callback);
    }

    /** The application record from the content host. */
    public void fetch(ApiCallback callback) {
        enqueue(service.getApplicationContent(ApiHeaders.applicationKey()), callback);
    }

    public void fetchSliders(ApiCallback callback) {
        enqueue(service.getSliders(ApiHeaders.applicationKey()), callback);
    }

    public void fetchLoyalty(Object region, ApiCallback callback) {
        enqueue(service.getLoyaltyContent(region), callback);
    }

    public void fetchIntegration(Object gateway, ApiCallback callback) {
        enqueue(service.getIntegration(headers(), gateway), callback);
    }

    public void getPaymentIntegration(Object gateway, ApiCallback callback) {
        fetchIntegration(gateway, callback);
    }

    public void fetchPaymentGateway(Object gateway, ApiCallback callback) {
        fetchIntegration(gateway, callback);
    }

    public void loadPaymentGateway(Object gateway, ApiCallback callback) {
        fetchIntegration(gateway, callback);
    }

    // Customers.

    public void getCustomer(Object customerId, ApiCallback callback) {
        enqueue(service.getCustomer(headers(), customerId), callback);
    }

    public void fetchCustomer(Object customerId, ApiCallback callback) {
        getCustomer(customerId, callback);
    }

    /** The customer's loyalty: a sign-in hands the answer to HttpStackAdapter 18, which stores it in the session. */
    public void fetchCustomerProfile(Object customerId, ApiCallback callback) {
        getLoyalty(customerId, callback);
    }

    /** The customer's loyalty: LoginPresenter's sign-in hands the answer to HttpStackAdapter 5, which stores it in the session. */
    public void fetchCustomerData(Object customerId, ApiCallback callback) {
        getLoyalty(customerId, callback);
    }

    /** One page of the customer's favourites. */
    public void fetchCustomerPage(Object customerId, Object page, ApiCallback callback) {
        fetchFavorites(customerId, page, callback);
    }

    /** The signed-in customer; token is the session token to send. */
    public void loadCustomer(String token, ApiCallback callback) {
        HashMap<String, String> headers = headers();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        enqueue(service.fetchAccount(headers), callback);
    }

    public void updateCustomerLanguage(Object customerId, Object language, ApiCallback callback) {
        enqueue(service.updateCustomer(headers(), customerId, body("language", language)), callback);
    }

    public void requestVerificationCode(Object countryCode, Object secret, ApiCallback callback) {
        enqueue(service.requestVerificationCode(headers(), body("country-code", countryCode, "secret", secret)), callback);
    }

    /**
     * The signed-in customer's addresses. Callers pass the session token or the customer's id; the
     * session's own headers identify the customer either way.
     */
    public void getAddresses(Object tokenOrCustomerId, ApiCallback callback) {
        enqueue(service.getAddresses(headers(), "me"), callback);
    }

    public void getCustomerAddresses(Object customerId, ApiCallback callback) {
        getAddresses(customerId, callback);
    }

    public void createCustomerAddress(Object body, Object customerId, ApiCallback callback) {
        enqueue(service.createCustomerAddress(headers(), customerId, body), callback);
    }

    /**
     * Adds an address to the signed-in customer. Callers pass the session token or the customer's
     * id as the second argument; the session's own headers identify the customer either way.
     */
    public void createAddress(Object body, Object tokenOrCustomerId, ApiCallback callback) {
        enqueue(service.createCustomerAddress(headers(), "me", body), callback);
    }

    public void fetchFavorites(Object customerId, Object page, ApiCallback callback) {
        enqueue(service.getFavorites(headers(), customerId, page), callback);
    }

    // Loyalty.

    public void getLoyalty(Object customerId, ApiCallback callback) {
        enqueue(service.getLoyalty(headers(), customerId), callback);
    }

    public void fetchTransaction(Object transactionId, ApiCallback callback) {
        enqueue(service.getLoyaltyTransaction(headers(), transactionId), callback);
    }

    public void fetchImage(Object transactionId, ApiCallback callback) {
        fetchTransaction(transactionId, callback);
    }

    public void cancelTransaction(Object transactionId, ApiCallback callback) {
        enqueue(service.cancelLoyaltyTransaction(headers(), transactionId), callback);
    }

    /** Cancels the points transaction a cart holds. */
    public void clearRemoteCart(Object transactionId, ApiCallback callback) {
        cancelTransaction(transactionId, callback);
    }

    // Menu, campaigns and orders.

    public void fetchMenuItem(Object itemId, ApiCallback callback) {
        enqueue(service.getMenuItem(headers(), itemId), callback);
    }

    public void fetchItem(Object itemId, ApiCallback callback) {
        fetchMenuItem(itemId, callback);
    }

    public void fetchOffers(ApiCallback callback) {
        enqueue(service.getCampaigns(headers(), null, null), callback);
    }

    public void addCallback(ApiCallback callback) {
        fetchOffers(callback);
    }

    public void fetchCouponCampaigns(ApiCallback callback) {
        enqueue(service.getCampaigns(headers(), null, "coupon"), callback);
    }

    public void fetchLoyaltyForStore(Object storeId, ApiCallback callback) {
        enqueue(service.getCampaigns(headers(), storeId, null), callback);
    }

    /** Prices an order without placing it. */
    public void createOrder(Object order, ApiCallback callback) {
        enqueue(service.createOrder(headers(), order), callback);
    }

    public void submitQuote(Object order, ApiCallback callback) {
        createOrder(order, callback);
    }

    public void sendOrder(Object order, ApiCallback callback) {
        createOrder(order, callback);
    }

    /** Prices the cart with a coupon (the quote): the answer tells whether the coupon applies; no order is placed. */
    public void placeCouponOrder(Object order, ApiCallback callback) {
        createOrder(order, callback);
    }

    public void getCustomerOrder(Object customerId, Object orderId, ApiCallback callback) {
        enqueue(service.getOrder(headers(), orderId), callback);
    }

    /** body holds "customer": the customer's id. */
    public void getOrderHistory(JsonElement body, ApiCallback callback) {
        Object customerId = body.getAsJsonObject().get("customer").getAsString();
        enqueue(service.getCustomerOrders(headers(), customerId, "desc", 1), callback);
    }

    public void clearCart(Object cartId, ApiCallback callback) {
        enqueue(service.clearCart(headers(), cartId), callback);
    }

    /** A request waiting for its callback. */
    public interface PendingCall {
        void execute(ApiCallback callback);
    }

    public static final class Concepts {
        public PendingCall getConcept(String key) {
            return callback -> getInstance().enqueue(getInstance().service.getConcept(headers(), key), callback);
        }
    }

    /**
     * Writes request bodies: org.json and Gson trees and strings as their JSON text, anything
     * else through Gson (body classes name their wire keys with SerializedName).
     */
    static final class BodyConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> {
                String text;
                if (value instanceof JSONObject || value instanceof JSONArray || value instanceof JsonElement) {
                    text = value.toString();
                } else if (value instanceof String) {
                    text = (String) value;
                } else {
                    text = gson.toJson(value);
                }
                return RequestBody.create(JSON, text);
            };
        }
    }
}
