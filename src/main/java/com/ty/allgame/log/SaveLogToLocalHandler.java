/*
 * An Rx Function that turns each LogTask into a LogInfoEntity with a one-line summary. For non-200
 * codes it adds host IP, headers, tokens and duration, and when both request and response exist it
 * also sends the text to the crash reporter as a caught exception. Every entity is stored at the
 * head of the debug list held by LogManager and returned.
 */
package com.ty.allgame.log;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.entity.Host;
import com.melnemex.yabonet.Util;
import com.tencent.bugly.crashreport.CrashReport;
import com.ty.allgame.utils.DateUtil;

import io.reactivex.functions.Function;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 功能：把调试信息保存到当地
 */

public class SaveLogToLocalHandler implements Function<LogTask, Object> {

    private static final String X_JSL_API_AUTH = "X-JSL-API-AUTH";

    public static SaveLogToLocalHandler create() {
        return new SaveLogToLocalHandler();
    }

    @Override
    public Object apply(LogTask logTask) throws Exception {
        LogInfoEntity logInfoEntity = LogInfoEntity.create();
        if (logTask.request != null) {
            logInfoEntity.method = logTask.request.method();
            logInfoEntity.url = logTask.request.url().toString();
        }
        // Example: with errorCode -1 and a 500 response the code is 500. With errorCode left at
        // its default 0, the code is 0 even when a response exists.
        if (logTask.errorCode == -1 && logTask.response != null) {
            logInfoEntity.code = String.valueOf(logTask.response.code());
        } else {
            logInfoEntity.code = String.valueOf(logTask.errorCode);
        }
        logInfoEntity.ip = LogManager.getInstance().getIp();
        logInfoEntity.time = DateUtil.getLogDateString(System.currentTimeMillis());
        logInfoEntity.duration = logTask.requestDuration;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(String.format("【%s】%s\n接口全路径%s==%s==%s", logInfoEntity.time, TextUtils.isEmpty(logInfoEntity.ip) ? "" : "用户IP: " + logInfoEntity.ip,
                logInfoEntity.url, logInfoEntity.getMethod(), logInfoEntity.getCode()));

        if (!TextUtils.equals(logInfoEntity.code, "200")) {
            // The extra details and the crash-reporter upload need both request and response.
            // Otherwise only the summary line is kept.
            if (logTask.request != null && logTask.response != null) {
                //IP
                stringBuffer.append(String.format("\n-主机IP: %s", getIP(logInfoEntity.url)));
                //请求头、请求hash
                Headers requestHeaders = logTask.request.headers();
                if (requestHeaders != null) {
                    String host = Util.getHostByUrl(logInfoEntity.url);
                    List<Host> hosts = TYSdk.app().getPreInfo().getHostList();
                    if (hosts != null) {
                        // Looks up the stored token for this host by indexOf, which relies on Host
                        // equality matching a Host built with an empty second field.
                        int index = hosts.indexOf(new Host(host, ""));
                        if (index != -1) {
                            logInfoEntity.token = hosts.get(index).token;
                        }
                    }
                    logInfoEntity.tokenAfter = requestHeaders.get(X_JSL_API_AUTH);
                    stringBuffer.append(String.format("\n-请求头:\n%s\n-请求hash前:%s\n-请求hash后:%s", requestHeaders.toString(), logInfoEntity.token, logInfoEntity.tokenAfter));
                }

                //响应头
                Headers responseHeaders = logTask.response.headers();
                if (responseHeaders != null) {
                    stringBuffer.append(String.format("\n-响应头:\n%s", responseHeaders.toString()));
                }

                //时间
                stringBuffer.append(String.format("\n-时间:%s", logInfoEntity.duration));
                Exception exception = new Exception(stringBuffer.toString());
                CrashReport.postCatchedException(exception);
            }
        }
        logInfoEntity.info = stringBuffer.toString();

        //保存到当地
        List<LogInfoEntity> localList = LogManager.getInstance().getDebugList();
        if (localList == null) {
            localList = new ArrayList<>(1);
            localList.add(logInfoEntity);
        } else {
            //超过100条时移除最后一条，新记录插在最前
            int size = localList.size();
            // A list of 101 drops one and gains one, staying at 101. A list of 100 grows to 101,
            // so the saved list settles at 101 entries.
            if (size > 100) {
                localList.remove(size - 1);
            }
            localList.add(0, logInfoEntity);
        }
        LogManager.getInstance().saveDebugList(localList);
        return logInfoEntity;
    }

    /**
     * Resolves the URL's host with a DNS lookup on the calling thread. A bad URL or an unresolved
     * host returns an empty string.
     */
    private static String getIP(String url) {
        InetAddress ia = null;
        try {
            URL ur = new URL(url);
            ia = InetAddress.getByName(ur.getHost());
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return ia != null ? ia.getHostAddress() : "";
    }

}
