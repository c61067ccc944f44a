/*
 * Process-wide store for the signed-in session: customer, loyalty, tier, tokens and device ids,
 * kept in an encrypted preferences file. initialize must run before getInstance returns anything;
 * each accessor then locks the instance and reads or writes one key. Objects are kept as JSON
 * strings and decoded again on every read, so callers get a fresh copy, and changes to it are not
 * stored until it is passed back to a setter. Several getters are plain aliases over a single key.
 */
package com.quadadex.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.io.IOException;
import java.security.GeneralSecurityException;

import json.GsonProvider;

public final class SessionPrefs {
    /**
     * Null until initialize succeeds.
     */
    public static SessionPrefs instance;
    /**
     * The context passed to initialize, set only once the encrypted file has opened.
     */
    public static Context context;

    public SharedPreferences prefs;

    /**
     * Returns null when called before initialize.
     */
    public static synchronized SessionPrefs getInstance() {
        return instance;
    }

    /**
     * Builds the shared instance on the first call, over an encrypted preferences file, as the
     * SDK's token store does; later calls keep the first one. Key or file failures are rethrown
     * unchecked, so startup fails rather than keeping the session in plain text.
     */
    public static synchronized void initialize(Context appContext) {
        if (instance == null) {
            SessionPrefs sessionPrefs = new SessionPrefs();
            try {
                MasterKey masterKey = new MasterKey.Builder(appContext)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                sessionPrefs.prefs = EncryptedSharedPreferences.create(appContext, "Session_SharedPreferences", masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (GeneralSecurityException | IOException e) {
                throw new RuntimeException(e);
            }
            // Both statics are set only after the file opened, so a failed attempt leaves instance
            // null and a later call tries again.
            context = appContext;
            instance = sessionPrefs;
        }
    }

    /** Signed in means a customer is stored. */
    public final synchronized boolean isLoggedIn() {
        return hasCustomer();
    }

    /**
     * Same result as getCustomer, decoding the stored JSON again on each call; currentUser below
     * is another such alias.
     */
    public final synchronized Customer getUser() {
        return getCustomer();
    }

    public final synchronized Customer currentUser() {
        return getCustomer();
    }

    /** The stored customer's id, or "" when nobody is signed in. */
    public final synchronized String getCustomerId() {
        Customer customer = getCustomer();
        return customer != null && customer.getId() != null ? customer.getId() : "";
    }

    /**
     * Both token getters read the single "firebase" key written by setFirebaseToken.
     */
    public final synchronized String getNotificationToken() {
        return getFirebaseToken();
    }

    public final synchronized String getDeviceToken() {
        return getFirebaseToken();
    }

    /**
     * This getter and setter pair works on the same "device_id" key as getDeviceId and
     * setDeviceId.
     */
    public final synchronized String getDeviceUuid() {
        return getDeviceId();
    }

    public final synchronized void setDeviceUuid(String deviceUuid) {
        setDeviceId(deviceUuid);
    }

    public final synchronized Customer getCustomer() {
        // A missing key means no customer is stored; stored JSON is decoded with the shared Gson
        // from GsonProvider.
        String string = this.prefs.getString("customer", null);
        if (string == null) {
            return null;
        }
        return (Customer) GsonProvider.getGson().fromJson(string, new CustomerTypeToken().getType());
    }

    public final synchronized Loyalty getLoyalty() {
        // Same pattern as getCustomer, over the "customer_loyalty" key.
        String string = this.prefs.getString("customer_loyalty", null);
        if (string == null) {
            return null;
        }
        return (Loyalty) GsonProvider.getGson().fromJson(string, new LoyaltyTypeToken().getType());
    }

    public final synchronized Tier getTier() {
        // Same pattern again, over the "customer_loyalty_tier" key.
        String string = this.prefs.getString("customer_loyalty_tier", null);
        if (string == null) {
            return null;
        }
        return (Tier) GsonProvider.getGson().fromJson(string, new TierTypeToken().getType());
    }

    public final synchronized String getDevice() {
        // String getters return the default given here when their key was never written.
        return this.prefs.getString("device", "");
    }

    public final synchronized String getDeviceId() {
        return this.prefs.getString("device_id", "");
    }

    public final synchronized String getFirebaseToken() {
        return this.prefs.getString("firebase", "");
    }

    public final synchronized int getProvider() {
        // 0 when no provider was stored.
        return this.prefs.getInt("provider", 0);
    }

    public final synchronized String getToken() {
        return this.prefs.getString("token", "");
    }

    public final synchronized String getUniqueId() {
        return this.prefs.getString("unique_id", "");
    }

    public final synchronized boolean hasCustomer() {
        // Decodes the full customer only to test for one; isLoggedIn relies on this.
        return getCustomer() != null;
    }

    public final synchronized void setCustomer(Customer customer) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        if (customer != null) {
            String json = new Gson().toJson(customer);
            editorEdit.putString("customer", json);
        } else {
            // Clearing the customer also removes the stored password, so signing out drops both in
            // one write.
            editorEdit.remove("customer");
            editorEdit.remove("password");
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        editorEdit.apply();
    }

    public final synchronized void setLoyalty(Loyalty loyalty) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        if (loyalty != null) {
            String json = new Gson().toJson(loyalty);
            editorEdit.putString("customer_loyalty", json);
        } else {
            // Null removes the loyalty entry instead of storing JSON for null.
            editorEdit.remove("customer_loyalty");
        }
        editorEdit.apply();
    }

    public final synchronized void setDevice(String device) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        // Unlike setCustomer, the plain setters store whatever they get; a null string acts as
        // removing the key in SharedPreferences.
        editorEdit.putString("device", device);
        editorEdit.apply();
    }

    public final synchronized void setDeviceId(String deviceId) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putString("device_id", deviceId);
        editorEdit.apply();
    }

    public final synchronized void setFirebaseToken(String firebaseToken) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putString("firebase", firebaseToken);
        editorEdit.apply();
    }

    public final synchronized void setPassword(String password) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        // Removed again by setCustomer(null).
        editorEdit.putString("password", password);
        editorEdit.apply();
    }

    public final synchronized void setProvider(int provider) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putInt("provider", provider);
        editorEdit.apply();
    }

    public final synchronized void setToken(String token) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putString("token", token);
        editorEdit.apply();
    }

    public final synchronized void setUniqueId(String uniqueId) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putString("unique_id", uniqueId);
        editorEdit.apply();
    }

    public final synchronized void clearSecret() {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        // The key is overwritten rather than removed, so it stays present in the file.
        editorEdit.putString("secret", "");
        editorEdit.apply();
    }
}
