/*
 * Holds the library-wide defaults as one mutable object: fluent setters store values, and getters
 * hand them to the request code. Interceptors, headers and params are live collections returned as
 * they are, so changes to them reach every later read. RequestManager reads only the SSL pair from
 * here when it builds a per-request client, and DownloadRequest reads the headers and interceptors
 * on each send.
 */
package com.melnemex.yabonet.manager;

import com.melnemex.yabonet.Util;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.converter.DataConverter;
import com.melnemex.yabonet.converter.GsonDataConverter;
import com.melnemex.yabonet.exception.YaboNetGlobalExceptionHandler;
import com.melnemex.yabonet.interceptor.ParamsDynamicHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Global settings every request starts from; each RequestBuilder copies them and may override
 * them for its own call. Timeouts are in milliseconds.
 */
public class NetConfig {

    /**
     * 15000 ms, i.e. 15 seconds for connect, read and write until a setter changes it.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    private int connectTimeout = DEFAULT_TIMEOUT;
    private int readTimeout = DEFAULT_TIMEOUT;
    private int writeTimeout = DEFAULT_TIMEOUT;
    private boolean needLog;
    private String baseUrl;
    /**
     * Kept in insertion order; addInterceptor skips nulls, and DownloadRequest adds them to its
     * client in this order.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * LinkedHashMap keeps headers in the order their keys were first added.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * No setter is shown for it; it is filled only through the map that getParamsMap returns.
     */
    private final Map<String, String> paramsMap = new LinkedHashMap<>();
    private int cacheMode = CacheMode.NO_CACHE.mode();
    private long cacheTime;
    /**
     * Defaults to OkHttp's jar that stores and sends no cookies.
     */
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    /**
     * Null by default.
     */
    private Dns dns;
    private DataConverter jsonConverter = new GsonDataConverter();
    private YaboNetUiControlFactory uiControlFactory = new DefaultUiControlFactory();
    private ParamsDynamicHandler paramsDynamicHandler;
    private YaboNetGlobalExceptionHandler globalExceptionHandler;
    /**
     * sslSocketFactory and trustManager are set together; RequestManager applies them only when
     * both are non-null.
     */
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager trustManager;

    public NetConfig connectTimeout(int connectTimeout) {
        this.connectTimeout = Util.checkTimeOut("connect time out", connectTimeout);
        return this;
    }

    public NetConfig readTimeout(int readTimeout) {
        this.readTimeout = Util.checkTimeOut("read time out", readTimeout);
        return this;
    }

    public NetConfig writeTimeout(long writeTimeout) {
        this.writeTimeout = Util.checkTimeOut("write time out", writeTimeout);
        return this;
    }

    public NetConfig needLog(boolean needLog) {
        this.needLog = needLog;
        return this;
    }

    public NetConfig addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return this;
    }

    /**
     * Sets a header sent with every request; a null value removes it (OkHttp takes no null
     * header values).
     */
    public NetConfig addHeader(String key, String value) {
        if (value == null) {
            headers.remove(key);
        } else {
            // put on an existing key replaces the value but keeps the key's original position in
            // the map.
            headers.put(key, value);
        }
        return this;
    }

    public NetConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetConfig sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
        return this;
    }

    public List<Interceptor> getInterceptors() {
        // The live list: items added here directly bypass the null check in addInterceptor.
        return interceptors;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public DataConverter getJsonConverter() {
        return jsonConverter;
    }

    public YaboNetUiControlFactory getUiControlFactory() {
        return uiControlFactory;
    }

    public ParamsDynamicHandler getParamsDynamicHandler() {
        return paramsDynamicHandler;
    }

    public Dns getDns() {
        return dns;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    /**
     * The live map: changes made to it reach every later request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isNeedLog() {
        return needLog;
    }

    public YaboNetGlobalExceptionHandler getGlobalExceptionHandler() {
        return globalExceptionHandler;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
