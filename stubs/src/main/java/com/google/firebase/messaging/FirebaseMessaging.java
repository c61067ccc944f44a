// Stand-in for com.google.firebase:firebase-messaging (not served by the registry):
// FirebaseMessaging. getToken hands out this install's registration token: made once at random,
// kept in shared preferences until deleteToken. A newly made token is sent to the app's
// messaging service (the service answering com.google.firebase.MESSAGING_EVENT) as a NEW_TOKEN
// intent, which calls its onNewToken. Topic subscriptions are kept in the same preferences.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOPICS = "topics";
    private static final String KEY_AUTO_INIT = "auto_init";
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Task<String> getToken() {
        String token;
        boolean created = false;
        synchronized (this) {
            token = prefs().getString(KEY_TOKEN, null);
            if (token == null) {
                byte[] id = new byte[8];
                byte[] secret = new byte[105];
                SecureRandom random = new SecureRandom();
                random.nextBytes(id);
                random.nextBytes(secret);
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                token = Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(secret, flags);
                prefs().edit().putString(KEY_TOKEN, token).apply();
                created = true;
            }
        }
        if (created) {
            deliverNewToken(token);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        prefs().edit().remove(KEY_TOKEN).apply();
        return Tasks.forResult(null);
    }

    private void deliverNewToken(String token) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return;
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name))
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        context.startService(intent);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    private synchronized Task<Void> changeTopic(String topic, boolean subscribe) {
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        Set<String> topics = new HashSet<>(prefs().getStringSet(KEY_TOPICS, new HashSet<String>()));
        if (subscribe) topics.add(topic); else topics.remove(topic);
        prefs().edit().putStringSet(KEY_TOPICS, topics).apply();
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() {
        return prefs().getBoolean(KEY_AUTO_INIT, true);
    }

    public void setAutoInitEnabled(boolean enable) {
        prefs().edit().putBoolean(KEY_AUTO_INIT, enable).apply();
    }
}
