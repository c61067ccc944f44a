// Stand-in for com.google.firebase:firebase-config (not served by the registry):
// FirebaseRemoteConfig. Values come from three layers: the active values (those fetched and then
// activated), then the defaults given with setDefaultsAsync, then the static defaults ("", false,
// 0). There is no console: setServerValue puts a value on this process's stand-in server, which
// the next fetch picks up and the next activate makes active. All tasks complete at once.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static final Map<String, String> SERVER = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    /** The default app's instance; it needs no initialised FirebaseApp, as it fetches from no server. */
    public static FirebaseRemoteConfig getInstance() {
        String name;
        try {
            name = FirebaseApp.getInstance().getName();
        } catch (IllegalStateException e) {
            name = FirebaseApp.DEFAULT_APP_NAME;
        }
        return instanceFor(name);
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return instanceFor(app.getName());
    }

    private static FirebaseRemoteConfig instanceFor(String appName) {
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(appName);
            if (config == null) {
                config = new FirebaseRemoteConfig();
                INSTANCES.put(appName, config);
            }
            return config;
        }
    }

    /** Stand-in hook: publishes a value on the in-process server for later fetches (null removes it). */
    public static void setServerValue(String key, String value) {
        synchronized (SERVER) {
            if (value == null) SERVER.remove(key); else SERVER.put(key, value);
        }
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (SERVER) {
            Map<String, String> copy = new HashMap<>(SERVER);
            synchronized (this) {
                fetched = copy;
            }
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; the task's result tells whether anything was pending. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    private synchronized String raw(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = raw(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        if (value == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        if (TRUE.matcher(value).matches()) return true;
        if (FALSE.matcher(value).matches()) return false;
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = raw(key);
        try {
            return value == null ? DEFAULT_VALUE_FOR_LONG : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        String value = raw(key);
        try {
            return value == null ? DEFAULT_VALUE_FOR_DOUBLE : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }
}
