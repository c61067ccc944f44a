package com.quadadex.testing;

import com.ixravel.solosdk.api.models.objects.Application;
import com.quadadex.backend.Backend;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import java.io.InputStream;
import java.net.URL;
import json.GsonProvider;
import org.json.JSONObject;

/** Leaves the application settings in AppPreferences as the splash's load does (SplashCallback mode 0). */
public final class LoadedApplication {
    private LoadedApplication() {
    }

    public static void load(Backend backend) throws Exception {
        try (InputStream in = new URL(backend.url().replaceAll("/$", "") + "/application").openStream()) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data");
            Application application = GsonProvider.getGson().fromJson(data.toString(), new ApplicationTypeToken().getType());
            AppPreferences.getInstance().saveApplication(application);
        }
    }
}
