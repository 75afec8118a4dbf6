/*
 * OkHttp interceptor that adds an API auth header whenever UrlMd5CCUtil returns one for the host
 * and URL, then sends the request. On a 403 or 502 it asks PreInfoMananger to switch to another
 * host and resends the same path, up to three times. Every response, including each failed
 * attempt, is reported with its duration in nanoseconds to the TYInterceptor list in TyConfig, in
 * the order they were added.
 */
package com.common.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.Util;
import com.common.manager.PreInfoMananger;
import com.common.template.TYInterceptor;
import com.common.utils.UrlMd5CCUtil;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetConfigInterceptor implements Interceptor {
    //通道限制内容
    private static final String API_AUTH_NAME = "X-JSL-API-AUTH";
    /**
     * This caps the retries at three, so one call makes at most four requests.
     */
    private static final int RETRY_COUNT = 3;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        String urlString = url.toString();
        String host = getHostByUrl(url.url());
        String relativeUrl = urlString.replace(host, "");
        LogUtils.e("url : %s, host : %s, relative url : %s", urlString, host, relativeUrl);
        //拿到result并请求
        Request request = chain.request();
        //构建新的Request
        Request.Builder newBuilder = request.newBuilder().url(urlString).headers(request.headers());

        //判断当前Host是否需要进行通道限制
        String apiAuth = UrlMd5CCUtil.getApiAuth(host, urlString);
        // The header is added only when the computed value is non-empty.
        if (!TextUtils.isEmpty(apiAuth))
            newBuilder.header(API_AUTH_NAME, apiAuth);  //添加通道限制请求头
        long time = System.nanoTime();
        Request newRequest = newBuilder.build();
        Response originResponse = chain.proceed(newRequest);
        long costTime = System.nanoTime() - time;

        int retryCount = 0;
        //当前请求出现403 || 502， 则自动尝试切换域名后重试
        while ((originResponse.code() == 403 || originResponse.code() == 502)
                && retryCount < RETRY_COUNT && PreInfoMananger.getInstance().isNeedRetry(host)) {
            //先回调之前的请求
            handleResult(chain, newRequest, originResponse, costTime);
            retryCount++;

            boolean changed = PreInfoMananger.getInstance().changeValidUrl();
            //尝试失败,放弃重试，直接返回错误
            if (!changed) {
                // If no other host is available, the last failed response is returned without
                // being reported a second time.
                return originResponse;
            }
            host = PreInfoMananger.getInstance().getCurrentHost().domain;
            // The domain is joined directly to the relative path, so it must end with a slash to
            // form a valid URL.
            String newUrl = host + relativeUrl;
            newBuilder = newRequest.newBuilder().url(newUrl).headers(newRequest.headers());
            String newApiAuth = UrlMd5CCUtil.getApiAuth(host, urlString);
            if (!TextUtils.isEmpty(newApiAuth))
                newBuilder.header(API_AUTH_NAME, newApiAuth);  //添加通道限制请求头

            // The previous response is closed before proceeding again, which releases its
            // connection.
            originResponse.close();
            time = System.nanoTime();
            newRequest = newBuilder.build();
            originResponse = chain.proceed(newRequest);
            costTime = System.nanoTime() - time;
        }
        // The final response, whether it succeeded or used up its retries, is reported once here.
        handleResult(chain, newRequest, originResponse, costTime);
        return originResponse;
    }

    private void handleResult(Chain chain, Request newRequest, Response originResponse, long costTime) {
        // Each listener runs in its own try block, so one that throws is logged and neither the
        // other listeners nor the response are affected.
        for (TYInterceptor interceptor : Util.config().mInterceptors) {
            try {
                interceptor.intercept(chain, newRequest, originResponse, costTime);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }


    public static String getHostByUrl(URL url) {
        if (url == null) return "";
        String protocol = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();
        if (port == -1)
            return String.format("%s://%s/", protocol, host);
        else
            return String.format("%s://%s:%s/", protocol, host, port);
    }
}
