/*
 * Derives a per-request OkHttp client: it copies YaboNet's shared client, then layers on the
 * request builder's interceptors and the settings it has changed, plus NetConfig's SSL pair. Unset
 * values leave the shared client's setting in place.
 */
package com.melnemex.yabonet.manager;

import com.melnemex.yabonet.Request;
import com.melnemex.yabonet.RequestBuilder;
import com.melnemex.yabonet.YaboNet;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client of one request from YaboNet's shared client, so every request shares
 * its connection pool and threads while keeping its own settings.
 */
public class RequestManager {

    /**
     * Only static use; no instances.
     */
    private RequestManager() {
    }

    public static OkHttpClient getClient(Request<?> request, NetConfig config) {
        RequestBuilder<?> b = request.requestBuilder;
        OkHttpClient.Builder builder = YaboNet.getClient().newBuilder();
        // newBuilder keeps the shared client's interceptors, so these run after them.
        for (Interceptor interceptor : b.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (b.cookieJar != null) builder.cookieJar(b.cookieJar);
        if (b.dns != null) builder.dns(b.dns);
        // Zero or a negative value leaves the shared client's timeout, e.g. readTimeout 0 keeps
        // its value while 5000 sets 5 seconds.
        if (b.connectTimeout > 0) builder.connectTimeout(b.connectTimeout, TimeUnit.MILLISECONDS);
        if (b.readTimeout > 0) builder.readTimeout(b.readTimeout, TimeUnit.MILLISECONDS);
        if (b.writeTimeout > 0) builder.writeTimeout(b.writeTimeout, TimeUnit.MILLISECONDS);
        // Tri-state flags: -1 unset, 1 false, 0 true.
        if (b.followRedirects != -1) builder.followRedirects(b.followRedirects == 0);
        if (b.followSslRedirects != -1) builder.followSslRedirects(b.followSslRedirects == 0);
        if (b.retryOnConnectionFailure != -1) builder.retryOnConnectionFailure(b.retryOnConnectionFailure == 0);
        // The SSL pair comes from the global config, not from the request builder.
        if (config.getSslSocketFactory() != null && config.getTrustManager() != null) {
            builder.sslSocketFactory(config.getSslSocketFactory(), config.getTrustManager());
        }
        return builder.build();
    }
}
