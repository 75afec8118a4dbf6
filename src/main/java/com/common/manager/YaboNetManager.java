/*
 * Keeps the YaboNet client's base URL and TLS settings in step. setBaseUrl adds a trailing slash,
 * applies the URL, then calls setSsl. setSsl stores the socket factory and trust manager but
 * installs them only for an https base URL.
 */
package com.common.manager;

import android.text.TextUtils;

import com.melnemex.yabonet.YaboNet;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class YaboNetManager {

    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;

    private YaboNetManager() {
    }

    public static YaboNetManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            return;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        YaboNet.getConfig().baseUrl(baseUrl);
        // Reapplies the stored TLS settings, since the new base URL may now be https.
        setSsl(sslSocketFactory, trustManager);
    }

    public void setSsl(SSLSocketFactory factory, X509TrustManager trustManager) {
        this.sslSocketFactory = factory;
        this.trustManager = trustManager;
        String baseUrl = YaboNet.getConfig().getBaseUrl();
        // The settings are stored even when not applied, so a later setBaseUrl with an https URL
        // installs them.
        if (TextUtils.isEmpty(baseUrl) || !baseUrl.startsWith("https:") || factory == null || trustManager == null) {
            return;
        }
        YaboNet.getConfig().sslSocketFactory(factory, trustManager);
    }

    private static class Holder {
        public static final YaboNetManager INSTANCE = new YaboNetManager();
    }


}
