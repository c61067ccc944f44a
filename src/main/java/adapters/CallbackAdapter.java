/*
 * Adapts a Retrofit callback for a raw ResponseBody to one of two app callback types, chosen at
 * runtime by instanceof. Responses go through api.ApiClient.deliver, which decides between success
 * and error. For a HeaderResponseCallback, an anonymous ApiCallback wraps the target so that a
 * success also carries the response headers. Network failures skip deliver and pass the Throwable
 * straight to the target's onError.
 */
package adapters;

import app.dispatch5.ApiCallback;
import app.dispatch5.HeaderResponseCallback;
import http.HttpResponse;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit response to an {@link ApiCallback}, or to a {@link HeaderResponseCallback}
 * together with the response headers, the same way {@link api.ApiClient#enqueue} does.
 */
public final class CallbackAdapter implements Callback<ResponseBody> {

    private final Object callback;
    public final int kind;

    public CallbackAdapter(Object callback) {
        this(callback, 0);
    }

    public CallbackAdapter(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Header callbacks need the response itself, which the plain ApiCallback path never sees,
        // so the anonymous wrapper closes over it.
        if (callback instanceof HeaderResponseCallback) {
            HeaderResponseCallback target = (HeaderResponseCallback) callback;
            api.ApiClient.deliver(response, new ApiCallback() {
                @Override
                public void onSuccess(Object body) {
                    target.onSuccess(new HttpResponse(response.headers()), body);
                }

                @Override
                public void onError(Object error) {
                    target.onError(error);
                }
            });
        } else {
            // Any callback that is not a HeaderResponseCallback is cast here, so an object of
            // neither type throws ClassCastException.
            api.ApiClient.deliver(response, (ApiCallback) callback);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The failure is logged, then the Throwable itself becomes the error object the target
        // receives.
        t.printStackTrace();
        if (callback instanceof HeaderResponseCallback) {
            ((HeaderResponseCallback) callback).onError(t);
        } else {
            ((ApiCallback) callback).onError(t);
        }
    }
}
