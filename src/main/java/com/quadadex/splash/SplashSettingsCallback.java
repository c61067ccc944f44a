/*
 * Serves two roles depending on what target is. As an Rx mapping function with a JSONObject
 * target, it merges each response into a copy of that object. As a Boolean activity result
 * callback with a SplashActivity target, it records a denial. Then, on API 33 and above without
 * exact-alarm permission, it shows the exact-alarm dialog; otherwise it starts the app flow.
 */
package com.quadadex.splash;

import android.app.AlarmManager;
import android.os.Build;

import com.quadadex.R;
import com.quadadex.utils.helper.LocaleHelper;

import java.util.Iterator;

import org.json.JSONObject;

import io.reactivex.functions.Function;
import androidx.activity.result.ActivityResultCallback;

public final class SplashSettingsCallback implements ActivityResultCallback, Function {
    public final Object target;

    public SplashSettingsCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object apiResponse) {
        try {
            JSONObject[] jSONObjectArr = new JSONObject[2];
            // The response is reparsed from its string form, so a JSONObject or a JSON string both
            // work. Anything else throws JSONException, which is rethrown unchanged.
            JSONObject responseObj = new JSONObject(apiResponse.toString());
            // A new object is built, so neither input is modified, e.g. {a:1,b:2} then {b:3} gives
            // {a:1,b:3}.
            JSONObject mergedJson = new JSONObject();
            jSONObjectArr[0] = (JSONObject) this.target;
            jSONObjectArr[1] = responseObj;
            // Later objects overwrite keys of earlier ones.
            for (int i = 0; i < 2; i++) {
                JSONObject source = jSONObjectArr[i];
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mergedJson.put(key, source.get(key));
                }
            }
            return mergedJson;
        } catch (Throwable th) {
            // sneakyThrow rethrows checked exceptions unwrapped, since this apply override
            // declares none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        SplashActivity splashActivity = (SplashActivity) this.target;
        // A false result turns askNotificationPermission off, so SplashTaskRunnable's action 2
        // stops requesting it while the flag stays false.
        if (!granted) {
            splashActivity.askNotificationPermission = false;
        }
        if (Build.VERSION.SDK_INT >= 33 && !((AlarmManager) splashActivity.getSystemService("alarm")).canScheduleExactAlarms()) {
            String string;
            String string2;
            String string3;
            String string4;
            // The Arabic locale uses the base strings, and any other locale uses the _en variants.
            if (LocaleHelper.getInstance().isArabic()) {
                string = splashActivity.getResources().getString(R.string.exact_alarm_dialog_title);
                string2 = splashActivity.getResources().getString(R.string.exact_alarm_dialog_message);
                string3 = splashActivity.getResources().getString(R.string.settings);
                string4 = splashActivity.getResources().getString(R.string.cancel);
            } else {
                string = splashActivity.getResources().getString(R.string.exact_alarm_dialog_title_en);
                string2 = splashActivity.getResources().getString(R.string.exact_alarm_dialog_message_en);
                string3 = splashActivity.getResources().getString(R.string.settings_en);
                string4 = splashActivity.getResources().getString(R.string.cancel_en);
            }
            // The positive button opens the settings screen (action 0) and the negative one
            // continues the flow (action 1), so startAppFlow waits on the user's choice here.
            splashActivity.showAlertDialog(string, string2, string3, new SplashAlarmDialogListener(splashActivity, 0), string4, new SplashAlarmDialogListener(splashActivity, 1));
            return;
        }
        splashActivity.startAppFlow();
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape as if unchecked; it never returns,
     * and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
