package com.quadadex.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import json.GsonProvider;

public final class SessionPrefs {
    public static SessionPrefs instance;
    public static Context context;

    public SharedPreferences prefs;

    public static synchronized SessionPrefs getInstance() {
        return instance;
    }

    public final synchronized Customer getCustomer() {
        String string = this.prefs.getString("customer", null);
        if (string == null) {
            return null;
        }
        return (Customer) GsonProvider.getGson().fromJson(string, new CustomerTypeToken().getType());
    }

    public final synchronized Loyalty getLoyalty() {
        String string = this.prefs.getString("customer_loyalty", null);
        if (string == null) {
            return null;
        }
        return (Loyalty) GsonProvider.getGson().fromJson(string, new LoyaltyTypeToken().getType());
    }

    public final synchronized Tier getTier() {
        String string = this.prefs.getString("customer_loyalty_tier", null);
        if (string == null) {
            return null;
        }
        return (Tier) GsonProvider.getGson().fromJson(string, new TierTypeToken().getType());
    }

    public final synchronized String getDevice() {
        return this.prefs.getString("device", "");
    }

    public final synchronized String getDeviceId() {
        return this.prefs.getString("device_id", "");
    }

    public final synchronized String getFirebaseToken() {
        return this.prefs.getString("firebase", "");
    }

    public final synchronized int getProvider() {
        return this.prefs.getInt("provider", 0);
    }

    public final synchronized String getToken() {
        return this.prefs.getString("token", "");
    }

    public final synchronized String getUniqueId() {
        return this.prefs.getString("unique_id", "");
    }

    public final synchronized boolean hasCustomer() {
        return getCustomer() != null;
    }

    public final synchronized void setCustomer(Customer customer) {
        SharedPreferences preferences = this.prefs;
        SharedPreferences.Editor editorEdit = preferences.edit();
        if (customer != null) {
            String json = new Gson().toJson(customer);
            ((SharedPreferences.Editor) editorEdit).putString("customer", json);
        } else {
            ((SharedPreferences.Editor) editorEdit).remove("customer");
            ((SharedPreferences.Editor) editorEdit).remove("password");
        }
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setLoyalty(Loyalty loyalty) {
        SharedPreferences preferences = this.prefs;
        SharedPreferences.Editor editorEdit = preferences.edit();
        if (loyalty != null) {
            String json = new Gson().toJson(loyalty);
            ((SharedPreferences.Editor) editorEdit).putString("customer_loyalty", json);
        } else {
            ((SharedPreferences.Editor) editorEdit).remove("customer_loyalty");
        }
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setDevice(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("device", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setDeviceId(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("device_id", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setFirebaseToken(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("firebase", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setPassword(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("password", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setProvider(int provider) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putInt("provider", provider);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setToken(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("token", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void setUniqueId(String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("unique_id", str);
        ((SharedPreferences.Editor) editorEdit).apply();
    }

    public final synchronized void clearSecret() {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        ((SharedPreferences.Editor) editorEdit).putString("secret", "");
        ((SharedPreferences.Editor) editorEdit).apply();
    }
}
