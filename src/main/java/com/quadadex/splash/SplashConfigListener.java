package com.quadadex.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quadadex.util.hmac.HmacUtil;
import com.quadadex.utils.helper.AppPreferences;

import helpers.ModifierHelper;

/**
 * Ends the shared project's remote config fetch started in SplashActivity.onResume. The shared
 * string is stored only on success; prepareExit runs in every case, so the splash goes on whether
 * or not the fetch succeeded.
 */
public final class SplashConfigListener implements OnCompleteListener {
    public final SplashPresenter presenter;
    public final FirebaseRemoteConfig remoteConfig;

    public SplashConfigListener(SplashPresenter presenter, FirebaseRemoteConfig remoteConfig) {
        this.presenter = presenter;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            String value = remoteConfig.getString(HmacUtil.getSharedStringRemoteConfigKey());
            ModifierHelper.putString(AppPreferences.getInstance().prefs, "SharedStringConfig", value);
        }
        ((SplashActivity) presenter.view).prepareExit();
    }
}
