package com.melnemex.yabonet;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.cache.NetCache;
import com.melnemex.yabonet.utils.NetJsonUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Cache rules of a request (see CacheMode). The cache key also names the request for duplicate
 * blocking and cancel.
 */
final class CacheControl {

    private CacheControl() {
    }

    /**
     * md5 of method, base URL, path and every parameter (sorted), so equal requests share a key.
     */
    static String createCacheKey(Request<?> request) {
        RequestBuilder<?> b = request.requestBuilder;
        return createCacheKey(b, b.baseUrl);
    }

    static String createCacheKey(RequestBuilder<?> b, String baseUrl) {
        StringBuilder text = new StringBuilder()
                .append(b.method).append(' ').append(baseUrl).append(b.url)
                .append(new TreeMap<>(b.allStringParams));
        for (Map.Entry<String, File> entry : new TreeMap<>(b.fileMap).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue().getPath());
        }
        if (b.oparams != null) {
            text.append(NetJsonUtils.toJson(b.oparams));
        }
        return md5(text.toString());
    }

    /**
     * Delivers a valid cached body for the cache-first modes. True means the request is answered
     * and must not be sent.
     */
    static boolean useCacheBeforeRequest(Request<?> request) {
        RequestBuilder<?> b = request.requestBuilder;
        if (b.cacheMode != CacheMode.IF_NONE_CACHE_REQUEST.mode()
                && b.cacheMode != CacheMode.FIRST_CACHE_THEN_REQUEST.mode()) {
            return false;
        }
        String cached = NetCache.get(YaboNet.getContext(), request.cacheKey, b.cacheTime);
        if (cached == null || !deliver(request, cached)) {
            return false;
        }
        return b.cacheMode == CacheMode.IF_NONE_CACHE_REQUEST.mode();
    }

    private static <T> boolean deliver(Request<T> request, String cached) {
        T t;
        try {
            t = request.getRealResponseBody(cached);
        } catch (Exception e) {
            LogUtils.d(e);
            return false;
        }
        if (t == null) return false;
        request.callbackSuccess(request, t);
        return true;
    }

    /**
     * After a request: on 200 the body is stored (unless NO_CACHE) and returned, or null when it
     * equals the cache already delivered by FIRST_CACHE_THEN_REQUEST (the answer is then dropped).
     * On a failure code the valid cached body is returned, or null.
     */
    static String interceptCacheAfterRequest(Request<?> request, int code, String json) {
        RequestBuilder<?> b = request.requestBuilder;
        if (b.cacheMode == CacheMode.NO_CACHE.mode()) {
            return code == 200 ? json : null;
        }
        if (code == 200) {
            if (json == null) return null;
            String delivered = b.cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST.mode()
                    ? NetCache.get(YaboNet.getContext(), request.cacheKey, b.cacheTime) : null;
            NetCache.put(YaboNet.getContext(), request.cacheKey, json);
            return json.equals(delivered) ? null : json;
        }
        return NetCache.get(YaboNet.getContext(), request.cacheKey, b.cacheTime);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte d : digest) {
                hex.append(String.format("%02x", d & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
