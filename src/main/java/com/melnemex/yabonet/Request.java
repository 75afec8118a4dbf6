/*
 * Builds one HTTP request with OkHttp from the settings held in a RequestBuilder and delivers the
 * outcome to an OnCallBack on the main looper. send checks the base URL, the network, in-flight
 * duplicates and the cache, shows loading UI, and builds an okhttp3.Request by method. execute
 * hands it to RequestHandler on the I/O scheduler. reqeustResultHandler takes the result, releases
 * the in-flight key and UI through finishRequest, then calls success or goes through handlerError.
 * handlerError may schedule a retry before reporting. isCancel, set by onCancelProgress, is
 * checked at each delivery step so a cancelled request reaches no callback.
 */
package com.melnemex.yabonet;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.converter.DataConverter;
import com.melnemex.yabonet.dialog.LoadingBody;
import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.HttpException;
import com.melnemex.yabonet.exception.JsonParseException;
import com.melnemex.yabonet.exception.NetworkException;
import com.melnemex.yabonet.exception.StatusTipControl;
import com.melnemex.yabonet.exception.YaboNetCancelException;
import com.melnemex.yabonet.lib.R;
import com.melnemex.yabonet.utils.NetJsonUtils;
import com.melnemex.yabonet.utils.NetResUtils;
import com.melnemex.yabonet.utils.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Holds the state of one logical request across re-sends and retries: the built OkHttp request,
 * its response, the UI controls, the subscription and the retry counter.
 */
public class Request<T> {
    public transient RequestBuilder<T> requestBuilder;
    /**
     * Rebuilt on each send. onError replaces it with the request taken from the handler's Call,
     * and createError attaches it to every ErrorMessage, so it may still be null on early
     * failures.
     */
    public transient okhttp3.Request mRequest;
    /**
     * Set from a successful result in onNext, or from the response carried by an HTTP, network or
     * JSON exception in onError.
     */
    public transient Response mResponse;
    /**
     * Created lazily by checkUiControlManager only when a live activity exists; destroy clears it.
     */
    private transient UiControlManager mUiControlManager;
    public OnCallBack<T> callback;
    /**
     * Replaced on every execute by onSubscribe; handlerError cancels it before reporting.
     */
    protected transient Subscription requestScription;
    /**
     * Not reset by send, so retries stay bounded across every re-send of this object.
     */
    private transient int currRetryCount = 0;
    /**
     * Also the entry in YaboNet.requestsStatus that marks this request as in flight; it is
     * computed once and then reused, so retries and re-sends match the same key.
     */
    transient String cacheKey;
    /**
     * Cleared at the start of each send and set by onCancelProgress.
     */
    transient boolean isCancel = false;
    private RequestHandler<T> mRequestHandler = new RequestHandler<T>();

    /**
     * A key preset on the builder is kept; otherwise send derives one on first use.
     */
    Request(RequestBuilder<T> requestBuilder) {
        this.cacheKey = requestBuilder.cacheKey;
        this.requestBuilder = requestBuilder;
    }

    /**
     * Reports a bad base URL through handlerError with code 11005 and returns "", so callers must
     * treat "" as a signal to stop.
     */
    public String getBaseUrl() {
        String baseUrl = requestBuilder.baseUrl;
        if (TextUtils.isEmpty(baseUrl)) {
            handlerError(createError(11005, "baseUrl 为空",
                    new NullPointerException(requestBuilder.url + " 的baseUrl 为空")),null);
            return "";
        }
        // Any prefix starting with "http", including "https", passes. Other schemes are reported,
        // and an empty value is returned.
        if (TextUtils.isEmpty(baseUrl) || !baseUrl.startsWith("http")) {
            handlerError(createError(11005, "不支持非http协议请求",
                    new IllegalArgumentException(requestBuilder.baseUrl + requestBuilder.url + "不支持非http协议请求")),null);
            return "";
        }
        return baseUrl;
    }

    /**
     * Attaches whatever mRequest and mResponse hold at the moment, which may be null before the
     * call is built or answered.
     */
    ErrorMessage createError(int errorCode, String msg, Throwable throwable) {
        return new ErrorMessage(errorCode, msg, throwable)
                .setRequest(mRequest)
                .setResponse(mResponse);
    }

    /**
     * Turns a null path into "" so String.format does not insert the text "null" into the URL.
     */
    String getUrl() {
        if (requestBuilder.url == null) {
            requestBuilder.url = "";
        }
        return requestBuilder.url;
    }

    /**
     * 重新请求
     */
    public void reRequest() {
        // Uses the callback stored on the builder, not the one most recently passed to send.
        send(requestBuilder.callback);
    }

    public void send(OnCallBack<T> callback) {
        this.callback = callback;
        isCancel = false;
        // A cancelled handler stays cancelled, so a new send gets a new one.
        mRequestHandler = new RequestHandler<T>();
        // Computing the key before any check keeps one key for cache lookup, duplicate detection
        // and cancellation.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = CacheControl.createCacheKey(this);
        }
        if (TextUtils.isEmpty(getBaseUrl())) {
            return;
        }
        // When offline, cached data is looked up with status 404 and passed to the error path as a
        // possible body, with code 11001; the error path may still schedule a retry.
        if (!Util.isAvailable(YaboNet.getContext())) {
            String cacheData = CacheControl.interceptCacheAfterRequest(this, HttpURLConnection.HTTP_NOT_FOUND, null);
            ErrorMessage errorMessage = createError(11001, NetResUtils.getString(YaboNet.getContext(), R.string.yabo_no_network), new Throwable(NetResUtils.getString(YaboNet.getContext(), R.string.yabo_no_network)));
            errorMessage.setUrl(requestBuilder.baseUrl, requestBuilder.url);
            handlerError(errorMessage, cacheData);
            return;
        }
        // With isSingleEnable, a second send under the same key while the first is in flight is
        // dropped with no callback at all.
        if (YaboNet.requestsStatus.contains(cacheKey) && requestBuilder.isSingleEnable) {
            LogUtils.d("已拦截重复%s请求%s%s!", requestBuilder.method, requestBuilder.baseUrl, requestBuilder.url);
            return;
        } else {
            YaboNet.requestsStatus.add(cacheKey);
        }
        // If the cache has answered before the network, the in-flight mark is removed at once,
        // since no call will release it.
        if (CacheControl.useCacheBeforeRequest(this)) {
            YaboNet.requestsStatus.remove(cacheKey);
            return;
        }
        showLoadingDialog();
        // The dynamic handler runs before the URL and body are built, so any parameters it changes
        // are sent.
        if (requestBuilder.mParamsDynamicHandler != null) {
            requestBuilder.mParamsDynamicHandler.intercept(this);
        }
        // The base URL is read again here, after the interceptor has run.
        String baseUrl = getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return;
        }
        // GET and HEAD put parameters in the query string with a null body; DELETE, PUT, PATCH and
        // POST carry them in a body built by post.
        switch (requestBuilder.method) {
            case "GET":
            case "HEAD":
                String params = Util.convertGetParams(requestBuilder.allStringParams);
                String url;
                if (TextUtils.isEmpty(params)) {
                    url = String.format("%s%s", baseUrl, getUrl());
                } else {
                    url = String.format("%s%s?%s", baseUrl, getUrl(), params);
                }
                mRequest = new okhttp3.Request.Builder()
                        .headers(requestBuilder.headers.build())
                        .url(url)
                        .method(requestBuilder.method, null)
                        .build();
                execute();
                break;
            case "DELETE":
            case "PUT":
            case "PATCH":
            case "POST":
                post();
                break;
        }

    }

    /**
     * A non-empty file map chooses a multipart body; otherwise the body is JSON or a form string.
     */
    protected void post() {
        if (requestBuilder.fileMap.size() != 0) {
            executeHasFileRequest();
        } else {
            executeJsonRequest();
        }
    }

    /**
     * Flowable.just emits this request once. The handler maps it to a YaboResponse, and anything
     * it throws reaches onError instead.
     */
    protected void execute() {
        printLog();
        // Response handling runs on the I/O scheduler. Results are delivered on the main
        // looper so callbacks may touch views.
        Flowable.just(this)
                .observeOn(Schedulers.io())
                .map(mRequestHandler)
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribe(reqeustResultHandler);

    }

    /**
     * Runs first in both onNext and onError, before the cancel checks. This way the in-flight key,
     * the tip, the dialog and the lifecycle observer are released even for a cancelled request.
     */
    private void finishRequest() {
        YaboNet.requestsStatus.remove(cacheKey);
        StatusTipControl statusTipControl = getExceptionTipControl();
        if(statusTipControl!=null)
        statusTipControl.dissmissTip();

        dissmissLoadingDialog();
        if (requestBuilder.lifeCycle != null) {
            requestBuilder.lifeCycle.removeObserver(requestBuilder);
        }
    }

    /**
     * One subscriber is kept for the whole object and subscribed again by every execute, so
     * onSubscribe overwrites requestScription each time.
     */
    private Subscriber<YaboResponse<T>> reqeustResultHandler = new Subscriber<YaboResponse<T>>() {
        @Override
        public void onSubscribe(Subscription s) {
            // Unbounded demand is fine because only one item is ever emitted.
            s.request(Long.MAX_VALUE);
            requestScription = s;
        }

        @Override
        public void onNext(YaboResponse<T> tYaboResponse) {
            T t = tYaboResponse.t;
            mResponse = tYaboResponse.response;
            LogUtils.e("t %s", t == null ? " is null" : "is not null");
            finishRequest();
            // A request cancelled while in flight has its UI cleaned up but receives no callback.
            if(isCancel)return;
            // With isCanBackNull, success may receive null. Without it, a null result ends the
            // request silently, with neither success nor error.
            if (requestBuilder.isCanBackNull) {
                callbackSuccess(Request.this, t);
            } else if (t != null) {
                callbackSuccess(Request.this, t);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            finishRequest();
            // A cancel exception ends the request quietly, with no error callback and no retry.
            if (throwable instanceof YaboNetCancelException) {
                return;
            }
            if(isCancel)return;
            // Cached data is looked up with code 11005 so the error callback can offer it as a
            // fallback body.
            String cacheData = CacheControl.interceptCacheAfterRequest(Request.this, 11005, null);
            ErrorMessage errorMessage = createError(11005, throwable.getMessage(), throwable);
            // The URL of the request the Call actually sent is preferred. It is split into the
            // host part from Util.getHostByUrl and the rest, found by removing that host text.
            Call call = mRequestHandler.getCall();
            if (call != null) {
                mRequest = call.request();
                String url = mRequest.url().toString();
                if (!TextUtils.isEmpty(url)) {
                    String baseUrl = Util.getHostByUrl(url);
                    String path = url.replace(baseUrl, "");
                    errorMessage.setUrl(baseUrl, path);
                } else {
                    errorMessage.setUrl(requestBuilder.baseUrl, requestBuilder.url);
                }
            }
            // Error codes by type: HTTP and JSON exceptions give their own code, and JSON also its
            // message; a network exception gives its code only if it carries a response; other
            // IOExceptions give 11005; RuntimeExceptions give 11007; anything else keeps the 11005
            // from createError.
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) (throwable);
                mResponse = httpException.response();
                errorMessage.setCode(httpException.code());
            } else if (throwable instanceof NetworkException) {
                NetworkException networkException = (NetworkException) (throwable);
                Response response = networkException.response();
                if (response != null) {
                    mResponse = response;
                    errorMessage.setCode(networkException.code());
                }
            } else if (throwable instanceof JsonParseException) {
                JsonParseException jsonParseException = (JsonParseException) (throwable);
                mResponse = jsonParseException.response();
                errorMessage.setCode(jsonParseException.code());
                errorMessage.setMessage(jsonParseException.getMessage());
            } else if (throwable instanceof IOException) {
                errorMessage.setCode(11005);
            } else if (throwable instanceof RuntimeException) {
                errorMessage.setCode(11007);
            }
            // Re-attached because mRequest and mResponse may have been replaced in the branches
            // above.
            errorMessage.setRequest(mRequest).setResponse(mResponse);
            handlerError(errorMessage, cacheData);
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Logs oparams as JSON when it is set; otherwise it logs the string map plus the file paths.
     */
    private void printLog() {
        if (YaboNet.getConfig().isNeedLog()) {
            LogUtils.d("****************准备 发送%s请求  %s%s**************************\n请求参数: %s",
                    requestBuilder.method, requestBuilder.baseUrl, requestBuilder.url, requestBuilder.oparams == null ? toStringParamsMap() : NetJsonUtils.toJson(requestBuilder.oparams));
        }
    }

    /**
     * For params {a=1} and one file f at /x, this gives "params :{a=1}file params : [{key =f,file
     * path =/x}]".
     */
    private String toStringParamsMap() {
        StringBuffer buffer = new StringBuffer(String.format("params :%s", requestBuilder.allStringParams.toString()));
        buffer.append("file params : [");
        for (Map.Entry<String, File> stringFileEntry : requestBuilder.fileMap.entrySet()) {

            String key = stringFileEntry.getKey();
            File value = stringFileEntry.getValue();
            buffer.append("{");
            buffer.append("key =");
            buffer.append(key);
            buffer.append(",");
            buffer.append("file path =");
            buffer.append(value.getPath());
            buffer.append("}");

        }

        buffer.append("]");
        return buffer.toString();
    }


    /**
     * Cancelling the subscription first stops a late result from the current attempt from also
     * being delivered.
     */
    protected void handlerError(ErrorMessage errorMessage, String cacheData) {
        if (requestScription != null) {
            requestScription.cancel();
        }
        if(isCancel)return;
        // With no global exception handler, retry is allowed by default; a handler can veto it for
        // this error.
        boolean isRetry = YaboNet.getConfig().getGlobalExceptionHandler() != null ? YaboNet.getConfig().getGlobalExceptionHandler().needRetry(this, errorMessage) : true;
        // When a retry is scheduled, neither the callback nor the global handler hears of this
        // failure.
        if (needRetry(isRetry)) {
            return;
        }
        if (callback != null&&!isCancel) {
            T body = null;
            try {
                body = getRealResponseBody(cacheData);
            } catch (Exception e) {
                // If the cached body cannot be converted, error is called with a null body,
                // so the caller is still told of the failure.
                LogUtils.e(e);
            }
            try {
                callback.error(this, errorMessage, body);
            } catch (Exception e1) {
                LogUtils.e(e1);
            }
            // The status tip shows the error only when a target view was given.
            if (requestBuilder.statusBody != null && requestBuilder.statusBody.targetView != null) {
                StatusTipControl statusTipControl = getExceptionTipControl();
                if(statusTipControl!=null)
                statusTipControl.showErrorMessage(requestBuilder.statusBody, this, errorMessage);
            }
        }
        // The global handler is told of every error that is not retried and not cancelled, even
        // when there is no callback.
        if (YaboNet.getConfig().getGlobalExceptionHandler() != null) {
            YaboNet.getConfig().getGlobalExceptionHandler().exception(this, errorMessage);
        }
    }

    /**
     * If success throws, that exception becomes a code 11007 error, so error can follow success
     * for the same request and may even trigger a retry.
     */
    protected void callbackSuccess(Request<T> request, T t) {
        dissmissLoadingDialog();
        if (callback != null&&!isCancel) {
            try {
                callback.success(request, t);
            } catch (Exception e) {
                String cacheData = CacheControl.interceptCacheAfterRequest(this, HttpURLConnection.HTTP_NOT_FOUND, null);
                ErrorMessage errorMessage = createError(11007, e.getMessage(), e);
                errorMessage.setUrl(requestBuilder.baseUrl, requestBuilder.url);
                handlerError(errorMessage, cacheData);
            }
        }
    }

    /**
     * Returns null for an empty cache string. A String return type gets the raw text; any other
     * type goes through the JSON converter.
     */
    protected T getRealResponseBody(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Type returnType = requestBuilder.serviceMethod.requestAdapter.responseType();
        if (StringUtils.isStringType(returnType)) {
            return (T) response;
        }
        T t = getJsonConverter().converter(response, returnType);
        return t;
    }

    /**
     * 查看是否需要重试
     *
     * @param isRetry 外部拦截处理
     */
    private boolean needRetry(boolean isRetry) {
        if (!isRetry) return false;
        if (requestBuilder.retryCount > currRetryCount) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A cancel made during the delay stops the retry before it sends.
                    if (isCancel) return;
                    send(callback);
                    currRetryCount++;
                }
            }, requestBuilder.retryPeriod);
            return true;
        }
        return false;
    }

    /**
     * Each file becomes an octet-stream part under its key with the file's name, and string params
     * become plain form fields in the same body.
     */
    private void executeHasFileRequest() {
        RequestBody body;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Set<Map.Entry<String, File>> stringFileEntrySet = requestBuilder.fileMap.entrySet();
        for (Map.Entry<String, File> stringFileEntry : stringFileEntrySet) {
            String key = stringFileEntry.getKey();
            File file = stringFileEntry.getValue();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart(key, file.getName(), requestBody);
        }
        if (requestBuilder.allStringParams != null && requestBuilder.allStringParams.size() != 0) {
            Set<Map.Entry<String, String>> stringEntrySet = requestBuilder.allStringParams.entrySet();
            for (Map.Entry<String, String> stringStringEntry : stringEntrySet) {
                builder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }
        body = builder.build();
        // The caller's Content-Type is removed so the multipart body's own type, with its
        // boundary, is used.
        requestBuilder.headers.removeAll("Content-Type");
        mRequest = new okhttp3.Request.Builder()
                .headers(requestBuilder.headers.build())
                .url(String.format("%s%s", getBaseUrl(), getUrl()))
                .method(requestBuilder.method, body)
                .build();
        execute();
    }

    /**
     * When oparams is set it is sent as JSON and the string params are ignored; otherwise the
     * URL-encoded params are sent with the builder's media type, and the header is set to match.
     */
    private void executeJsonRequest() {
        RequestBody body;
        if (requestBuilder.oparams != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), NetJsonUtils.toJson(requestBuilder.oparams));
            requestBuilder.headers.set("Content-Type", "application/json");
        } else {
            body = RequestBody.create(requestBuilder.mMediaType, createParams());
            requestBuilder.headers.set("Content-Type", requestBuilder.mMediaType.toString());
        }
        mRequest = new okhttp3.Request.Builder()
                .headers(requestBuilder.headers.build())
                .url(String.format("%s%s", getBaseUrl(), getUrl()))
                .method(requestBuilder.method, body)
                .build();
        execute();
    }

    /**
     * Returns "" for a null or empty map, giving an empty body.
     */
    private String createParams() {
        if (requestBuilder.allStringParams == null || requestBuilder.allStringParams.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> stringStringEntries = requestBuilder.allStringParams.entrySet();
        for (Map.Entry<String, String> stringStringEntry : stringStringEntries) {
            stringBuilder.append(Util.encode(stringStringEntry.getKey())).append("=").append(Util.encode(stringStringEntry.getValue())).append("&");
        }
        String params = stringBuilder.toString();
        // Drops the trailing "&". For {a=1, b=2} this gives "a=1&b=2". Keys and values are
        // URL-encoded, as the form media type needs. The empty-map check above keeps this from
        // running on an empty string.
        params = params.substring(0, params.length() - 1);
        return params;
    }

    /**
     * 取消当前请求
     */
    public void onCancelProgress() {
        try {
            YaboNet.requestsStatus.remove(cacheKey);
            isCancel =true;
            if(mRequestHandler!=null)mRequestHandler.close();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * Clears the UI controls. The callback is dropped only when isRemoveCallback is set, after
     * which results reach no callback.
     */
    void destroy() {
        if (mUiControlManager != null) {
            mUiControlManager.clear();
        }
        if (requestBuilder.isRemoveCallback) {
            callback = null;
        }
    }

    protected void closeOthersRequest() {

    }

    /**
     * Each subscription calls send with a callback that forwards to the emitter. subscribeOn the
     * main looper makes send run there, and LATEST keeps only the newest item when downstream
     * lags.
     */
    protected Flowable<RxResponse<T>> getRxResult() {

        return Flowable.create(new FlowableOnSubscribe<RxResponse<T>>() {

            @Override
            public void subscribe(FlowableEmitter<RxResponse<T>> e) throws Exception {
                send(new RxResponseCallback<T>(e));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }


    /**
     * Same bridge as getRxResult, but it emits the bare body instead of an RxResponse wrapper.
     */
    @Deprecated
    protected Flowable<T> getFlowable() {
        return Flowable.create(new FlowableOnSubscribe<T>() {

            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                send(new RxCallback<>(e));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }


    /**
     * 显示请求中状态
     */
    protected void showLoadingDialog() {
        try {
            checkUiControlManager();
            if (requestBuilder.loadingBody.message != null) {
                Activity activity = requestBuilder.loadingBody.getContext();
                if (activity == null) {
                    activity = NetActivityManager.getInstance().getCurActivity();
                }
                if (activity == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (activity.isFinishing()) return;
                }
                LoadingDialogControl loadingDialogControl = getLoadingDialogControl();
                if(loadingDialogControl!=null)loadingDialogControl.show(activity, requestBuilder.loadingBody.message);
            }
            if (requestBuilder.statusBody != null && requestBuilder.statusBody.targetView != null) {
                StatusTipControl statusTipControl = getExceptionTipControl();
                if(statusTipControl!=null)statusTipControl.showLoadding(requestBuilder.statusBody, requestBuilder.loadingBody.message);
            }
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * 关闭请求中状态
     */
    protected void dissmissLoadingDialog() {
        try {
            if (requestBuilder.loadingBody == null || requestBuilder.loadingBody.message == null) {
                return;
            }
            LoadingDialogControl loadingDialogControl = getLoadingDialogControl();
            if(loadingDialogControl!=null)loadingDialogControl.dissmiss();
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * Builds the manager once, against the current activity, and fills in a missing loading
     * context. With no live activity it returns without one, so the getters return null and later
     * calls try again.
     */
    private void checkUiControlManager() {
        if (mUiControlManager == null) {
            if (requestBuilder.lifeCycle == null) {
                LogUtils.e(String.format("为了性能,%s请求%s时,请使用lifecycle(FragmentActivity activity) " +
                        "或 lifecycle(Fragment fragment) 以便YaboNet监听生命周期", requestBuilder.method, requestBuilder.url));
            }
            Activity curActivity = NetActivityManager.getInstance().getCurActivity();
            if (curActivity == null) {
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (curActivity.isDestroyed()) {
                        return;
                    }
                } else {
                    if (curActivity.isFinishing()) return;
                }
                if (requestBuilder.loadingBody == null) {
                    requestBuilder.loadingBody = new LoadingBody();
                    requestBuilder.loadingBody.setContext(curActivity);
                } else {
                    if (requestBuilder.loadingBody.getContext() == null) {
                        requestBuilder.loadingBody.setContext(curActivity);
                    }
                }
                mUiControlManager = new UiControlManager(curActivity, requestBuilder.uiControlFactory);
            }

        }
    }

    /**
     * Null when no live activity is available, so callers null-check it.
     */
    private LoadingDialogControl getLoadingDialogControl() {
        checkUiControlManager();
        if (mUiControlManager == null) return null;
        return mUiControlManager.getDialogControl();
    }

    /**
     * The converter from the global config is stored on the builder the first time it is used and
     * reused afterwards.
     */
    protected DataConverter getJsonConverter() {
        if (requestBuilder.jsonConverter != null) return requestBuilder.jsonConverter;
        requestBuilder.jsonConverter = YaboNet.getConfig().getJsonConverter();
        return requestBuilder.jsonConverter;
    }


    /**
     * 获取异常状态管理类
     *
     * @return 异常状态管理类
     */
    private StatusTipControl getExceptionTipControl() {
        checkUiControlManager();
        if (mUiControlManager == null) return null;
        return mUiControlManager.getStatusTipControl();
    }

}
