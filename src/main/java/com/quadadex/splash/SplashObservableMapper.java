/*
 * Serves as both a Single source and a mapping function for the menu request. As a source, it
 * calls getMenu with the shared headers and json, and a SplashResultCallback with action 0
 * completes the emitter. As a function, it takes a menu object and starts a new request from the
 * same json. It merges that result into the menu through SplashSettingsCallback and falls back to
 * the unchanged menu if the request fails.
 */
package com.quadadex.splash;

import org.json.JSONObject;

import api.ApiClient;
import api.CartApi;
import headers.ApiHeaders;

import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class SplashObservableMapper implements Function, SingleOnSubscribe {

    public final SplashPresenter owner;
    public final String json;

    public SplashObservableMapper(SplashPresenter owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /**
     * Fetches the JSON at json. The response, or the failure, reaches the emitter through
     * SplashResultCallback's default action.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        ApiClient client = ApiClient.getInstance();
        HashMap headers = ApiHeaders.instance.getHeaders();
        client.enqueue(((CartApi) client.service).getMenu(headers, json), new SplashResultCallback(emitter, 0));
    }

    @Override
    public Object apply(Object item) {
        JSONObject menu = (JSONObject) item;
        SplashPresenter presenter = owner;
        // A fresh mapper, so subscribing repeats the request with the same json and owner.
        SplashObservableMapper categoryMapper = new SplashObservableMapper(presenter, json);

        // Each emitted object is merged into the menu object.
        Single created = Single.create(categoryMapper);
        SplashSettingsCallback merger = new SplashSettingsCallback(menu);
        Single merged = created.map(merger);
        ObjectHelper.requireNonNull(menu, "item is null");
        Function menuValue = Functions.justFunction(menu);
        // Any error in the merged Single is replaced by the original menu, so the chain goes on.
        // For example, a network failure yields the first menu alone.
        return merged.onErrorReturn(menuValue);
    }
}
