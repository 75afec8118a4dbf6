/*
 * Fans one call out over a list of base URLs by creating a HostRequest per URL, in list order and
 * one at a time. send resets the per-call state and starts the first host; startNext then runs
 * either from the delayed handler post or directly after a host error, and the index of the next
 * URL is the number of host requests made so far. The flags done and isCancel gate every host
 * callback, so answers that arrive after the first success or the final failure are ignored. The
 * cache key sits in the shared requestsStatus set from send until success or final failure, which
 * blocks a duplicate call when isSingleEnable is set.
 */
package com.melnemex.yabonet;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.exception.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one call to several base URLs: the next one starts after intervalTime ms or as soon as
 * one fails; the first success is delivered and the others are cancelled. Each failed host is
 * reported to the OnBaseUrlErrorListener; the caller gets an error only when all have failed.
 */
class MultiBaseUrlRequest<T> extends Request<T> {

    /**
     * Bound to the main looper, so the delayed startNext posts run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Request<T>> hostRequests = new ArrayList<>();
    /**
     * The host request whose success was delivered; closeOthersRequest skips it and getBaseUrl
     * reports its URL.
     */
    private Request<T> winner;
    /**
     * Number of host errors so far; when it reaches the number of base URLs, the caller's error
     * callback runs.
     */
    private int failed;
    /**
     * Set once an outcome is delivered; later startNext runs and host callbacks then do nothing.
     */
    private boolean done;

    private final Runnable startNext = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    MultiBaseUrlRequest(RequestBuilder<T> requestBuilder) {
        super(requestBuilder);
    }

    @Override
    public void send(OnCallBack<T> callback) {
        this.callback = callback;
        isCancel = false;
        List<String> baseUrls = requestBuilder.baseUrls;
        if (baseUrls == null || baseUrls.isEmpty()) {
            handlerError(createError(11005, "baseUrls 为空",
                    new IllegalArgumentException(requestBuilder.url + " 的baseUrls 为空")), null);
            return;
        }
        // The key is built over the whole URL list, so the same call with another list is a
        // separate entry for duplicate blocking; a key that is already set is kept.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = CacheControl.createCacheKey(requestBuilder, baseUrls.toString());
        }
        if (YaboNet.requestsStatus.contains(cacheKey) && requestBuilder.isSingleEnable) {
            LogUtils.d("已拦截重复%s请求%s%s!", requestBuilder.method, baseUrls, requestBuilder.url);
            return;
        }
        YaboNet.requestsStatus.add(cacheKey);
        // Cancels host requests left from an earlier send before the list is cleared, since after
        // clear they can no longer be reached from here.
        closeOthersRequest();
        hostRequests.clear();
        winner = null;
        failed = 0;
        done = false;
        startNext();
    }

    private void startNext() {
        // A start triggered by an error cancels the pending timer, and a new one is posted below,
        // so the interval restarts from the newest host.
        handler.removeCallbacks(startNext);
        List<String> baseUrls = requestBuilder.baseUrls;
        // Example with three URLs: the first call uses index 0, the next uses index 1, and once
        // three host requests exist the method returns without starting more.
        int index = hostRequests.size();
        if (done || isCancel || index >= baseUrls.size()) {
            return;
        }
        final Request<T> hostRequest = new HostRequest<>(requestBuilder, baseUrls.get(index));
        hostRequests.add(hostRequest);
        // No timer is posted for the last URL; with intervalTime 0 or less, the next URL starts
        // only after a failure.
        if (requestBuilder.intervalTime > 0 && index + 1 < baseUrls.size()) {
            handler.postDelayed(startNext, requestBuilder.intervalTime);
        }
        hostRequest.send(new OnCallBack<T>() {
            @Override
            public void success(Request<T> request, T data) {
                if (done || isCancel) return;
                done = true;
                winner = hostRequest;
                // The winning host's raw request and response are copied here so callers reading
                // them on this request see the one that answered.
                mRequest = request.mRequest;
                mResponse = request.mResponse;
                // Removed before the callback, so a new send made from inside success is not
                // blocked as a duplicate.
                YaboNet.requestsStatus.remove(cacheKey);
                closeOthersRequest();
                callbackSuccess(MultiBaseUrlRequest.this, data);
            }

            @Override
            public void error(Request<T> request, ErrorMessage errorMessage, T data) {
                if (done || isCancel) return;
                if (requestBuilder.onBaseUrlErrorListener != null) {
                    requestBuilder.onBaseUrlErrorListener.onBaseUrlError(request.getBaseUrl(), errorMessage);
                }
                failed++;
                // Example with two URLs: the first error makes failed 1 and starts the next URL at
                // once; the second makes failed 2 and falls through to the final error.
                if (failed < requestBuilder.baseUrls.size()) {
                    startNext();
                    return;
                }
                done = true;
                // The caller receives the raw request and response, errorMessage and data of the
                // last host that failed.
                mRequest = request.mRequest;
                mResponse = request.mResponse;
                YaboNet.requestsStatus.remove(cacheKey);
                if (callback != null) {
                    // An exception from the caller's error callback is logged, not thrown back
                    // into the host request.
                    try {
                        callback.error(MultiBaseUrlRequest.this, errorMessage, data);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }
        });
    }

    /**
     * The base URL that answered, else the first one.
     */
    @Override
    public String getBaseUrl() {
        if (winner != null) return winner.getBaseUrl();
        List<String> baseUrls = requestBuilder.baseUrls;
        // With a null or empty list, the builder's single baseUrl is returned instead.
        return baseUrls == null || baseUrls.isEmpty() ? requestBuilder.baseUrl : baseUrls.get(0);
    }

    /**
     * Cancels every host request except the one that answered.
     */
    @Override
    protected void closeOthersRequest() {
        // The pending timer is removed too, so no further URL starts once the others are closed.
        handler.removeCallbacks(startNext);
        for (Request<T> hostRequest : hostRequests) {
            if (hostRequest != winner) {
                hostRequest.onCancelProgress();
            }
        }
    }

    @Override
    void destroy() {
        super.destroy();
        for (Request<T> hostRequest : hostRequests) {
            hostRequest.destroy();
        }
    }

    /**
     * The same call on one fixed base URL, with a cache key of its own.
     */
    private static final class HostRequest<T> extends Request<T> {
        private final String baseUrl;

        HostRequest(RequestBuilder<T> requestBuilder, String baseUrl) {
            super(requestBuilder);
            this.baseUrl = baseUrl;
            // Each host key includes its own base URL, unlike the parent's key over the whole
            // list.
            this.cacheKey = CacheControl.createCacheKey(requestBuilder, baseUrl);
        }

        @Override
        public String getBaseUrl() {
            // An empty URL or one not starting with http reports error 11005 through this host
            // request and yields an empty base URL.
            if (TextUtils.isEmpty(baseUrl) || !baseUrl.startsWith("http")) {
                handlerError(createError(11005, "不支持非http协议请求",
                        new IllegalArgumentException(baseUrl + requestBuilder.url + "不支持非http协议请求")), null);
                return "";
            }
            return baseUrl;
        }
    }
}
