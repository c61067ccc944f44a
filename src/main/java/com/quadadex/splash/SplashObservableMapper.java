package com.quadadex.splash;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Each call builds a new mapper with the same owner and json. A null menu fails with "item is
 * null".
 */
public final class SplashObservableMapper implements Function {

    public final SplashPresenter owner;
    public final String json;

    public SplashObservableMapper(SplashPresenter owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public Object apply(Object item) {
        JSONObject menu = (JSONObject) item;
        SplashPresenter presenter = owner;
        SplashObservableMapper categoryMapper = new SplashObservableMapper(presenter, json);

        // Each emitted object is merged into the menu object.
        Single created = Single.create(categoryMapper);
        // The menu object is the base of the merge, so later keys overwrite its keys.
        SplashSettingsCallback merger = new SplashSettingsCallback(menu);
        Single merged = created.map(merger);
        ObjectHelper.requireNonNull(menu, "item is null");
        Function menuValue = Functions.justFunction(menu);
        return merged.onErrorReturn(menuValue);
    }
}
