package com.quadadex.splash;

import org.json.JSONObject;

import Dc.Function;
import Fc.ObjectHelper;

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
        Jc.c_2 created = new Jc.c_2(categoryMapper);
        // The menu object is the base of the merge, so later keys overwrite its keys.
        SplashSettingsCallback merger = new SplashSettingsCallback(menu);
        Jc.f_2 merged = new Jc.f_2(created, merger, 0);
        ObjectHelper.requireNonNull(menu, "item is null");
        Fc.c_2 menuValue = new Fc.c_2(menu, 0);
        return new Jc.f_2(merged, menuValue, 1);
    }
}
