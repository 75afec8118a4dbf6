/*
 * Declares the fluent API for one call: each setter returns a YaboCall<T> so settings chain. They
 * cover the target (url, baseUrl or a list of base URLs), the body and form or file params,
 * headers, caching, retries, UI feedback (loading dialog, status view, UI factory), OkHttp client
 * options and lifecycle owners. The chain is ended by send with an OnCallBack, which returns the
 * Request<T>, or by getRxResult, or the deprecated getFlowable.
 */
package com.melnemex.yabonet.request;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melnemex.yabonet.Request;
import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.callback.OnBaseUrlErrorListener;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.converter.DataConverter;
import com.melnemex.yabonet.interceptor.ParamsDynamicHandler;
import com.melnemex.yabonet.manager.YaboNetUiControlFactory;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

/**
 * One call of an Api interface method: per-call settings, then send, getRxResult or getFlowable.
 */
public interface YaboCall<T> {

    YaboCall<T> url(String url);

    YaboCall<T> baseUrl(String baseUrl);

    /**
     * Body object, sent as JSON.
     */
    YaboCall<T> params(Object body);

    /**
     * Key-value param, kept apart from the body object of params(Object).
     */
    YaboCall<T> params(String key, String value);

    /**
     * File param under a key; paramFileMap sets several at once.
     */
    YaboCall<T> params(String key, File file);

    YaboCall<T> paramMap(Map<String, String> params);

    YaboCall<T> paramFileMap(Map<String, File> paramFiles);

    YaboCall<T> setParamsDynamicHandler(ParamsDynamicHandler handler);

    YaboCall<T> setRemoveCallbackEnble(boolean isRemoveCallback);

    /**
     * Name kept as declared.
     */
    YaboCall<T> isCanBackNullEnble(boolean isCanBackNullEnble);

    YaboCall<T> dns(Dns dns);

    YaboCall<T> mediaType(String mediaType);

    /**
     * Takes an OkHttp MediaType directly, while the overload above takes its text form.
     */
    YaboCall<T> mediaType(MediaType mediaType);

    /**
     * Tries these base URLs in turn, starting the next one after millisInFuture ms or on a failure.
     */
    YaboCall<T> baseUrls(List<String> baseUrls, long millisInFuture);

    /**
     * Array form of the list overload, with the same timing in milliseconds.
     */
    YaboCall<T> baseUrls(String[] baseUrls, long millisInFuture);

    /**
     * When true, a send is dropped while an identical request is still running.
     */
    YaboCall<T> isSingleEnable(boolean isSingleEnable);

    YaboCall<T> setOnBaseUrlErrorListener(OnBaseUrlErrorListener listener);

    YaboCall<T> jsonConverter(DataConverter jsonConverter);

    YaboCall<T> addHeader(String key, String value);

    YaboCall<T> setHeader(String key, String value);

    YaboCall<T> removeHeader(String key);

    YaboCall<T> headers(Map<String, String> headers);

    YaboCall<T> headers(Headers.Builder headers);

    YaboCall<T> cacheMode(CacheMode cacheMode);

    YaboCall<T> cacheTime(long cacheTime);

    /**
     * Takes a retry count together with the period between tries.
     */
    YaboCall<T> retryCount(int retryCount, long retryPeriod);

    YaboCall<T> showLoaddingDialog(String loadingMessage);

    /**
     * Overload that takes the FragmentActivity to show the dialog in.
     */
    YaboCall<T> showLoaddingDialog(FragmentActivity context, String loadingMessage);

    YaboCall<T> setUiControlFactory(YaboNetUiControlFactory factory);

    YaboCall<T> setStatusView(View targetView);

    YaboCall<T> connectTimeout(int connectTimeout);

    YaboCall<T> readTimeout(int readTimeout);

    /**
     * Takes a long while connectTimeout and readTimeout take an int, matching NetConfig's setters.
     */
    YaboCall<T> writeTimeout(long writeTimeout);

    YaboCall<T> cookieJar(CookieJar cookieJar);

    YaboCall<T> followSslRedirects(boolean followSslRedirects);

    YaboCall<T> followRedirects(boolean followRedirects);

    YaboCall<T> retryOnConnectionFailure(boolean retryOnConnectionFailure);

    YaboCall<T> addInterceptor(Interceptor interceptor);

    /**
     * Three overloads bind the call to an activity, a fragment or a dialog.
     */
    YaboCall<T> lifecycle(FragmentActivity owner);

    YaboCall<T> lifecycle(Fragment owner);

    YaboCall<T> lifecycle(Dialog owner);

    /**
     * Returns void, so it ends a chain.
     */
    void cancelRequest();

    YaboCall<T> setCacheKey(String cacheKey);

    /**
     * Emits T alone; getRxResult wraps it in RxResponse<T>.
     */
    @Deprecated
    Flowable<T> getFlowable();

    Flowable<RxResponse<T>> getRxResult();

    /**
     * The returned Request<T> is the type that YaboNetError takes and whose requestBuilder
     * RequestManager reads.
     */
    Request<T> send(OnCallBack<T> callBack);
}
