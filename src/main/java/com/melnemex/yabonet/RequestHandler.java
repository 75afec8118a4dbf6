/*
 * Executes one HTTP exchange synchronously as an RxJava Function from a Request to a YaboResponse.
 * apply takes an OkHttp client from RequestManager, executes the call, reads the body as a string,
 * passes it through the cache hook and converts it to T. close may be called from elsewhere.
 * Between steps apply checks the cancel flag and turns cancellation into YaboNetCancelException,
 * usually removing the cache key from YaboNet.requestsStatus.
 */
package com.melnemex.yabonet;

import android.text.TextUtils;

import com.melnemex.yabonet.converter.DataConverter;
import com.melnemex.yabonet.exception.HttpException;
import com.melnemex.yabonet.exception.JsonParseException;
import com.melnemex.yabonet.exception.NetworkException;
import com.melnemex.yabonet.exception.YaboNetCancelException;
import com.melnemex.yabonet.manager.RequestManager;
import com.melnemex.yabonet.utils.StringUtils;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestHandler<T> implements Function<Request<T>, YaboResponse<T>> {

    /**
     * Volatile so that a close() on another thread is seen by apply between its steps.
     */
    private volatile boolean isCancel;
    private volatile Call mCall;
    private volatile Response mResponse;

    public Call getCall() {
        return mCall;
    }

    @Override
    public YaboResponse<T> apply(Request<T> api) throws Exception {

        // Checked before any call exists, so a request closed early never reaches the network.
        if (isCancel) {
            YaboNet.requestsStatus.remove(api.cacheKey);
            throw YaboNetCancelException.create();
        }
        RequestBuilder<T> requestBuilder = api.requestBuilder;
        mCall = RequestManager.getClient(api, YaboNet.getConfig()).newCall(api.mRequest);
        try {
            mResponse = mCall.execute();
        } catch (IOException e) {
            // Cancelling a running call makes execute throw IOException; after close() that is
            // reported as a cancellation, otherwise the original exception propagates.
            if (isCancel) {
                YaboNet.requestsStatus.remove(api.cacheKey);
                throw YaboNetCancelException.create();
            }
            throw e;
        }
        if (isCancel) {
            YaboNet.requestsStatus.remove(api.cacheKey);
            throw YaboNetCancelException.create();
        }
        if (mResponse == null) {
            YaboNet.requestsStatus.remove(api.cacheKey);
            NetworkException yaboNetException = new NetworkException(requestBuilder.baseUrl + requestBuilder.url + "请求网络异常");
            // Error code 22001 marks a missing response; the message includes baseUrl plus url.
            yaboNetException.setCode(22001);
            throw yaboNetException;
        }

        // Any non-2xx status becomes HttpException carrying the response.
        if (!mResponse.isSuccessful()) {
            throw new HttpException(mResponse, "请求失败");
        }
        ResponseBody body = mResponse.body();
        if (body != null) {
            if (isCancel) {
                YaboNet.requestsStatus.remove(api.cacheKey);
                throw YaboNetCancelException.create();
            }
            String json;
            try {
                // ResponseBody.string reads the whole body and closes it, so it can be read only
                // once.
                json = body.string();
            } catch (IOException e) {
                if (isCancel) {
                    YaboNet.requestsStatus.remove(api.cacheKey);
                    throw YaboNetCancelException.create();
                }
                throw e;
            }
            if (isCancel) {
                YaboNet.requestsStatus.remove(api.cacheKey);
                throw YaboNetCancelException.create();
            }
            //缓存处理返回空时放弃本次请求
            if (CacheControl.interceptCacheAfterRequest(api, 200, json) == null) {
                throw YaboNetCancelException.create();
            }
            if (isCancel) {
                YaboNet.requestsStatus.remove(api.cacheKey);
                throw YaboNetCancelException.create();
            }
            T realResult = getRealResponseBody(api, json);
            // With isCanBackNull the result is returned even when it is null.
            if (requestBuilder.isCanBackNull) {
                return new YaboResponse<T>(realResult, mResponse);
            }
            if (realResult == null) {
                JsonParseException exception = new JsonParseException("数据无法解析");
                exception.setResponse(mResponse);
                // Error code 11000 marks a body that was read but gave no converted result.
                exception.setCode(11000);
                throw exception;
            }
            return new YaboResponse<T>(realResult, mResponse);
        }
        // Reached only when a successful response has a null body; same 22001 code, with the
        // response attached.
        YaboNet.requestsStatus.remove(api.cacheKey);
        NetworkException yaboNetException = new NetworkException(requestBuilder.baseUrl + requestBuilder.url + "请求网络异常");
        yaboNetException.setResponse(mResponse);
        yaboNetException.setCode(22001);
        throw yaboNetException;
    }

    /**
     * Returns null for a null or empty body and the raw text when the response type is a string
     * type; otherwise it converts with the request's converter, and with none it returns null,
     * which apply reports as a parse error unless isCanBackNull.
     */
    protected T getRealResponseBody(Request<T> api, String data) throws Exception {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Type type = api.requestBuilder.serviceMethod.requestAdapter.responseType();
        if (StringUtils.isStringType(type)) {
            return (T) data;
        } else {
            DataConverter jsonConverter = getJsonConverter(api);
            if (jsonConverter != null) {
                return jsonConverter.converter(data, type);
            }
        }
        return null;
    }

    /**
     * Falls back to the global converter and stores it on the builder, so later calls skip the
     * lookup.
     */
    protected DataConverter getJsonConverter(Request<T> api) {
        if (api.requestBuilder.jsonConverter != null) {
            return api.requestBuilder.jsonConverter;
        }
        api.requestBuilder.jsonConverter = YaboNet.getConfig().getJsonConverter();
        return api.requestBuilder.jsonConverter;
    }

    public void close() {
        // The flag is set before cancelling, so the IOException that cancel causes in execute or
        // body.string is treated as a cancellation.
        isCancel = true;
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }
}
