/*
 * Gathers the settings for one call of a service method and then starts it. The constructor first
 * fills the fields from the global YaboNet config. It then lets each parameter handler apply its
 * argument to this builder, and the fluent setters can change any setting after that. getFlowable,
 * getRxResult and send each create a Request, or a MultiBaseUrlRequest when baseUrls is set, from
 * this builder and keep it in request. The lifecycle and dialog methods hook an owner's destroy
 * event to cancelRequest, which tears down that stored request.
 */
package com.melnemex.yabonet;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.lifecycle.Action;
import com.melnemex.lifecycle.Life;
import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.callback.OnBaseUrlErrorListener;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.converter.DataConverter;
import com.melnemex.yabonet.dialog.LoadingBody;
import com.melnemex.yabonet.interceptor.ParamsDynamicHandler;
import com.melnemex.yabonet.manager.YaboNetUiControlFactory;
import com.melnemex.yabonet.request.YaboCall;
import com.melnemex.yabonet.utils.StatusBody;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

@SuppressWarnings("unchecked")
public class RequestBuilder<T> implements YaboCall<T>, LifecycleObserver {

    /**
     * Supplies the relative URL, HTTP method and parameter handlers read by the constructor;
     * RequestHandler later reads its requestAdapter response type.
     */
    final ServiceMethod<T, ?> serviceMethod;
     final Object[] args;

    /**
     * Stays null until a terminal method runs; until then cancelRequest only removes the lifecycle
     * observer.
     */
    Request<T> request;

    DataConverter jsonConverter;
    /**
     * Holds the int from CacheMode.mode(), not the enum itself.
     */
    int cacheMode;
    long cacheTime;
    MediaType mMediaType;
    LoadingBody loadingBody;
    StatusBody statusBody;
    OnBaseUrlErrorListener onBaseUrlErrorListener;
    int retryCount;
    /**
     * A non-null list makes every terminal method build a MultiBaseUrlRequest instead of a plain
     * Request; intervalTime is set with it.
     */
    public List<String> baseUrls;
    public Map<String, File> fileMap = new HashMap<>();
    public Map<String, String> allStringParams = new HashMap<>();
    public List<okhttp3.Interceptor> interceptors = new ArrayList<>();
    public Headers.Builder headers;
    public okhttp3.CookieJar cookieJar;
    public String url;
    public String method;
    public String baseUrl;
    public Object oparams;
    public String cacheKey;
    public long intervalTime;
    /**
     * Tri-state flag shared with retryOnConnectionFailure and followSslRedirects: -1 means never
     * set, and the setters store 0 for true and 1 for false.
     */
    public int followRedirects = -1;
    public Dns dns;
    public int retryOnConnectionFailure = -1;
    public int followSslRedirects = -1;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    protected OnCallBack<T> callback;
    long retryPeriod = 0;
    boolean isSingleEnable;
    boolean isRemoveCallback = true;
    /**
     * When true, RequestHandler returns a response even if conversion produced null, instead of
     * throwing JsonParseException.
     */
    boolean isCanBackNull = false;
    Lifecycle lifeCycle;

    ParamsDynamicHandler mParamsDynamicHandler;
    YaboNetUiControlFactory uiControlFactory;

    /**
     * The constructor is package-private, so builders are created inside this package with the
     * service method and the raw call arguments.
     */
    RequestBuilder(ServiceMethod<T, ?> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
        url = serviceMethod.relativeUrl;
        method = serviceMethod.httpMethod;
        isSingleEnable = false;
        // addAll copies the global interceptors into this builder's own list, so addInterceptor
        // extends only this request.
        interceptors.addAll(YaboNet.getConfig().getInterceptors());
        cacheMode = YaboNet.getConfig().getCacheMode();
        cacheTime = YaboNet.getConfig().getCacheTime();
        cookieJar = YaboNet.getConfig().getCookieJar();
        jsonConverter = YaboNet.getConfig().getJsonConverter();
        cacheMode = YaboNet.getConfig().getCacheMode();
        uiControlFactory = YaboNet.getConfig().getUiControlFactory();
        mParamsDynamicHandler = YaboNet.getConfig().getParamsDynamicHandler();
        dns = YaboNet.getConfig().getDns();
        connectTimeout = YaboNet.getConfig().getConnectTimeout();
        readTimeout = YaboNet.getConfig().getReadTimeout();
        writeTimeout = YaboNet.getConfig().getWriteTimeout();
        baseUrl = YaboNet.getConfig().getBaseUrl();
        // Global params are copied first, so a later paramMap or params call with the same key
        // replaces the global value.
        Map<String, String> paramsMap = YaboNet.getConfig().getParamsMap();
        if (paramsMap != null && paramsMap.size() != 0) {
            allStringParams.putAll(paramsMap);
        }
        Map<String, String> headers = YaboNet.getConfig().getHeaders();
        // A null or empty header map still yields an empty builder, so addHeader, setHeader and
        // removeHeader have a builder to work on.
        if (headers != null && headers.size() != 0) {
            this.headers = Headers.of(headers).newBuilder();
        } else {
            this.headers = new Headers.Builder();
        }

        // Form-urlencoded UTF-8 is the default until mediaType is called.
        mMediaType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
        AbstractParameterHandler<Object>[] handlers = (AbstractParameterHandler<Object>[]) serviceMethod.mParameterHandlers;
        // Runs last, so whatever a handler sets on this builder is not overwritten by the config
        // defaults above.
        initParameter(handlers, args);

    }

    /**
     * Creates the loading body lazily, so the loading-dialog and lifecycle methods can each set
     * their part on one shared object.
     */
    private void checkLoadingBody() {
        if (loadingBody == null) {
            loadingBody = new LoadingBody();
        }
    }

    private void checkStatusBody() {
        if (statusBody == null) {
            statusBody = new StatusBody();
        }
    }

    /**
     * A null args array counts as zero arguments, and the count must equal the handler count. An
     * IOException from a handler is logged and rethrown, so no request is built.
     */
    private void initParameter(AbstractParameterHandler<Object>[] handlers, Object[] args) {
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + handlers.length + ")");
        }
        // Argument p goes to handler p, e.g. args {"a", 5} calls handlers[0].apply(this, "a") and
        // then handlers[1].apply(this, 5).
        for (int p = 0; p < argumentCount; p++) {
            try {
                handlers[p].apply(this, args[p]);
            } catch (IOException e) {
                LogUtils.d(e);
                throw new IllegalArgumentException("Parameter handler failed for argument " + p, e);
            }
        }
    }

    @Override
    public YaboCall<T> url(String url) {
        // Appends to the method's relative URL rather than replacing it: "user/" plus "42" gives
        // "user/42"; a null or empty argument is ignored.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(this.url)) {
                this.url = this.url + url;
            } else {
                this.url = url;
            }
        }
        return this;
    }

    @Override
    public YaboCall<T> baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public YaboCall<T> params(Object oparams) {
        this.oparams = oparams;
        return this;
    }

    @Override
    public YaboCall<T> paramMap(Map<String, String> params) {
        // A null or empty map is ignored; putAll replaces values for keys that already exist.
        if (params != null && params.size() > 0) {
            this.allStringParams.putAll(params);
        }
        return this;
    }

    @Override
    public YaboCall<T> paramFileMap(Map<String, File> paramFiles) {
        if (paramFiles != null && paramFiles.size() > 0) {
            fileMap.putAll(paramFiles);
        }
        return this;
    }

    @Override
    public YaboCall<T> params(String key, String value) {
        allStringParams.put(key, value);
        return this;
    }

    @Override
    public YaboCall<T> params(String key, File file) {
        fileMap.put(key, file);
        return this;
    }

    @Override
    public YaboCall<T> setParamsDynamicHandler(ParamsDynamicHandler handler) {
        mParamsDynamicHandler = handler;
        return this;
    }

    @Override
    public YaboCall<T> setRemoveCallbackEnble(boolean isRemoveCallback) {
        this.isRemoveCallback = isRemoveCallback;
        return this;
    }

    @Override
    public YaboCall<T> isCanBackNullEnble(boolean isCanBackNullEnble) {
        this.isCanBackNull = isCanBackNullEnble;
        return this;
    }

    @Override
    public YaboCall<T> dns(Dns dns) {
        this.dns = dns;
        return this;
    }

    @Override
    public YaboCall<T> mediaType(String mediaType) {
        // OkHttp's MediaType.parse returns null for a malformed string, and that null is stored as
        // the media type.
        return mediaType(MediaType.parse(mediaType));
    }

    @Override
    public YaboCall<T> mediaType(MediaType mediaType) {
        this.mMediaType = mediaType;
        return this;
    }

    @Override
    public YaboCall<T> baseUrls(List<String> baseUrls, long millisInFuture) {
        this.baseUrls = baseUrls;
        this.intervalTime = millisInFuture;
        return this;
    }

    @Override
    public YaboCall<T> baseUrls(String[] baseUrls, long millisInFuture) {
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.baseUrls = Arrays.asList(baseUrls);
        this.intervalTime = millisInFuture;
        return this;
    }

    @Override
    public RequestBuilder<T> isSingleEnable(boolean isSingleEnable) {
        this.isSingleEnable = isSingleEnable;
        return this;
    }


    @Override
    public RequestBuilder<T> setOnBaseUrlErrorListener(OnBaseUrlErrorListener listener) {
        onBaseUrlErrorListener = listener;
        return this;
    }

    @Override
    public RequestBuilder<T> jsonConverter(DataConverter jsonConverter) {
        this.jsonConverter = jsonConverter;
        return this;
    }

    @Override
    public RequestBuilder<T> addHeader(String key, String value) {
        // add keeps any existing values under the key, set replaces them all, and removeAll drops
        // every value for it.
        headers.add(key, value);
        return this;
    }

    @Override
    public RequestBuilder<T> setHeader(String key, String value) {
        headers.set(key, value);
        return this;
    }

    @Override
    public RequestBuilder<T> removeHeader(String key) {
        headers.removeAll(key);
        return this;
    }

    @Override
    public YaboCall<T> headers(Map<String, String> headers) {
        // Replaces the whole builder, discarding the config headers and any earlier addHeader or
        // setHeader calls.
        this.headers = Headers.of(headers).newBuilder();
        return this;
    }

    @Override
    public RequestBuilder<T> headers(Headers.Builder headerParams) {
        this.headers = headerParams;
        return this;
    }


    @Override
    public RequestBuilder<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode.mode();
        return this;
    }

    @Override
    public RequestBuilder<T> cacheTime(long cacheTime) {
        // Stores whatever Util.checkTimeOut returns for the value, the same as the three timeout
        // setters below.
        this.cacheTime = Util.checkTimeOut("cache time ", cacheTime);
        return this;
    }

    @Override
    public RequestBuilder<T> retryCount(int retryCount, long retryPeriod) {
        this.retryCount = retryCount;
        this.retryPeriod = retryPeriod;
        return this;
    }

    @Override
    public RequestBuilder<T> showLoaddingDialog(String loadingMessage) {
        checkLoadingBody();
        // Sets only the message; the dialog context stays whatever another call has set, or none.
        loadingBody.message = loadingMessage;
        return this;
    }

    @Override
    public YaboCall<T> showLoaddingDialog(FragmentActivity context, String loadingMessage) {
        checkLoadingBody();
        // Registering makes this builder an observer of the activity, so the activity's ON_DESTROY
        // invokes cancelRequest.
        registerLifecycle(context);
        loadingBody.setContext(context);
        loadingBody.message = loadingMessage;
        return this;
    }

    @Override
    public YaboCall<T> setUiControlFactory(YaboNetUiControlFactory factory) {
        this.uiControlFactory = factory;
        return this;
    }

    @Override
    public RequestBuilder<T> setStatusView(View targetView) {
        checkStatusBody();
        // The view's context is registered only if it is a FragmentActivity; other contexts get no
        // automatic cancellation.
        registerLifecycle(targetView.getContext());
        statusBody.targetView = targetView;
        return this;
    }

    @Override
    public RequestBuilder<T> connectTimeout(int connectTimeout) {
        this.connectTimeout = Util.checkTimeOut("connect time out", connectTimeout);
        return this;
    }

    @Override
    public RequestBuilder<T> readTimeout(int readTimeout) {
        this.readTimeout = Util.checkTimeOut("read time out", readTimeout);
        return this;
    }

    @Override
    public RequestBuilder<T> writeTimeout(long writeTimeout) {
        this.writeTimeout = Util.checkTimeOut("write time out", writeTimeout);
        return this;
    }

    @Override
    public RequestBuilder<T> cookieJar(CookieJar cookieJar) {
        if (cookieJar == null) {
            throw new NullPointerException("cookieJar == null");
        }
        this.cookieJar = cookieJar;
        return this;
    }

    @Override
    public RequestBuilder<T> followSslRedirects(boolean followSslRedirects) {
        this.followSslRedirects = !followSslRedirects ? 1 : 0;
        return this;
    }

    @Override
    public RequestBuilder<T> followRedirects(boolean followRedirects) {
        this.followRedirects = !followRedirects ? 1 : 0;
        return this;
    }

    @Override
    public RequestBuilder<T> retryOnConnectionFailure(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = !retryOnConnectionFailure ? 1 : 0;
        return this;
    }

    @Override
    public RequestBuilder<T> addInterceptor(Interceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    /**
     * Any context that is not a FragmentActivity is silently skipped.
     */
    private void registerLifecycle(Context context) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    public YaboCall<T> lifecycle(FragmentActivity owner) {
        // A null owner leaves the builder unchanged.
        if (owner == null) {
            return this;
        }
        lifeCycle = owner.getLifecycle();
        lifeCycle.addObserver(this);
        // Keeps a loading context that was already set, for example by
        // showLoaddingDialog(activity) or lifecycle(dialog).
        if (loadingBody != null && loadingBody.getContext() != null) {
            return this;
        }
        checkLoadingBody();
        loadingBody.setContext(owner);
        return this;
    }

    @Override
    public YaboCall<T> lifecycle(Fragment owner) {
        if (owner == null) {
            return this;
        }
        // Detaches from any earlier lifecycle before observing the fragment, so one destroy event
        // is watched.
        if (lifeCycle != null) {
            lifeCycle.removeObserver(this);
            lifeCycle = null;
        }
        lifeCycle = owner.getLifecycle();
        lifeCycle.addObserver(this);

        checkLoadingBody();
        // Unlike the activity variant, this always overwrites the loading context with the
        // fragment's activity.
        loadingBody.setContext(owner.getActivity());
        return this;
    }

    @Override
    public RequestBuilder<T> lifecycle(Dialog owner) {
        // Hooks cancelRequest to the dialog's destroy through Life, without storing a Lifecycle in
        // lifeCycle.
        Life.beginTransaction(owner).setDestroy(new Action() {
            @Override
            public void accept() {
                cancelRequest();
            }
        });
        checkLoadingBody();
        // Dialog.getOwnerActivity returns null when no owner activity was set, leaving the loading
        // context null.
        loadingBody.setContext(owner.getOwnerActivity());
        return this;
    }

    /**
     * Runs on ON_DESTROY of an observed lifecycle and can also be called directly; the observer is
     * removed before the request's progress is cancelled, other requests closed and the request
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void cancelRequest() {
        if (lifeCycle != null) {
            lifeCycle.removeObserver(this);
        }
        if (request != null) {
            request.onCancelProgress();
            request.closeOthersRequest();
            request.destroy();
        }
    }


    @Override
    public RequestBuilder<T> setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    @Override
    public Flowable<T> getFlowable() {
        // Each call builds a fresh request and replaces the stored one, so cancelRequest reaches
        // only the latest.
        if (baseUrls != null) request = new MultiBaseUrlRequest<>(this);
        else request = new Request<>(this);
        return request.getFlowable();
    }

    @Override
    public Flowable<RxResponse<T>> getRxResult() {
        if (baseUrls != null) request = new MultiBaseUrlRequest<>(this);
        else request = new Request<>(this);
        return request.getRxResult();
    }

    @Override
    public Request<T> send(OnCallBack<T> callBack) {
        // The callback is kept on the builder before the request is created from it, then passed
        // to send as well.
        callback = callBack;
        if (baseUrls != null) request = new MultiBaseUrlRequest<>(this);
        else request = new Request<>(this);
        request.send(callback);
        return request;
    }

}
