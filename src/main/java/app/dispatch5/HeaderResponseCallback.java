package app.dispatch5;

import http.HttpResponse;

/**
 * Like {@link ApiCallback}, for requests whose response headers matter: onSuccess also gets them.
 */
public interface HeaderResponseCallback {

    void onSuccess(HttpResponse response, Object body);

    void onError(Object error);
}
