package app.dispatch5;

/**
 * Receives the outcome of one backend request made through {@link api.ApiClient}. onSuccess gets
 * the parsed JSON body (a JSONObject; a top-level array arrives wrapped as {"translations": [...]},
 * an empty body as ""). onError gets the parsed error body as a JSONObject, or the Throwable when
 * there was no usable response.
 */
public interface ApiCallback {

    void onSuccess(Object response);

    void onError(Object error);
}
