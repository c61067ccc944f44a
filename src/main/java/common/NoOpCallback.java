package common;

import app.dispatch5.ApiCallback;

/**
 * A backend callback for requests whose outcome is ignored (the push token registration).
 */
public class NoOpCallback implements ApiCallback {

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onError(Object error) {
    }
}
