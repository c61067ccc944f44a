/*
 * Glide module that swaps Glide's URL network loader for one backed by OkHttp with an explicitly
 * built TLS socket factory. The client checks server certificates against the platform's default
 * trust store. Any setup failure is rethrown unchecked, so Glide's component registration fails
 * instead of keeping its default loader.
 */
package com.quadadex.util.glide;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class UnsafeAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client;
        try {
            // Trust managers backed by the platform's default trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the matching X509TrustManager along with the socket factory; the first
            // manager returned by the default factory is used as that one.
            builder.sslSocketFactory(socketFactory, (X509TrustManager) trustManagers[0]);
            client = builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Replace, not append, so every GlideUrl to InputStream load goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
