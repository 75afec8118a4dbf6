/*
 * Holds one failed-request record that LogReportUtil fills through the chained setters. submit
 * stamps the IP and time and serializes the whole object to JSON. It then signs the JSON with a
 * salted MD5 over the JSON and a seconds timestamp and posts it to the log host.
 */
package com.ty.allgame.log;

import android.os.Build;

import com.apkfuns.logutils.LogUtils;
import com.common.config.HostSettings;
import com.melnemex.yabonet.YaboNet;
import com.ty.allgame.utils.DateUtil;
import com.tallenor.framework.utils.AppUtil;
import com.tallenor.framework.utils.JsonUtil;
import com.tallenor.framework.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NormalLog implements Log {

    private String os = "android";
    /**
     * Device and app fields are captured once, when the object is constructed.
     */
    private String phoneModel = Build.MODEL;
    private String version = AppUtil.getVersionName();
    private String host;
    private String userName;

    private String requestHeader;//请求头
    private String requestBody;//请求体
    private String responseHttpCode;//HTTP响应码
    private String responseStatusCode;
    private String responseHeader;//响应头
    private String responseBody;//响应体
    private String flags;

    private String ip;
    private String t;

    public NormalLog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public NormalLog setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
        return this;
    }

    public NormalLog setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public NormalLog setResponseHttpCode(String responseHttpCode) {
        this.responseHttpCode = responseHttpCode;
        return this;
    }

    public NormalLog setResponseStatusCode(String responseStatusCode) {
        this.responseStatusCode = responseStatusCode;
        return this;
    }

    public NormalLog setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
        return this;
    }

    public NormalLog setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return this;
    }

    public NormalLog setFlags(String flags) {
        this.flags = flags;
        return this;
    }

    public NormalLog setHost(String host) {
        this.host = host;
        return this;
    }


    @Override
    public void submit() {
        // ip and t are assigned before toJson(this), so the serialized JSON already includes them.
        ip = LogManager.getInstance().getIp();
        long time = System.currentTimeMillis();
        t = DateUtil.getLogDateString(time);
        String json = JsonUtil.toJson(this);
        // Epoch milliseconds divided by 1000 and cast to int, e.g. 1700000000123 becomes
        // 1700000000. The result is sent as h1.
        String date = String.valueOf((int) (time / 1000));
        // The hash covers the JSON before URL encoding, so the body parameter and the hashed text
        // differ once special characters are escaped.
        String md5 = Md5Util.md5("YOUR_NORMAL_LOG_SALT" + json + date);
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }
        // Subscribed with no handlers, so the request's result or error is not observed here.
        YaboNet.create(LogApi.class)
                .login().baseUrl(HostSettings.getLogHost())
                .params("body", json).params("h2", md5).params("h1", date)
                .getRxResult()
                .subscribe();
    }
}
