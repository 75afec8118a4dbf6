/*
 * Record of one logged request: url, token before and after, code, time, duration, info, ip and
 * method. All are kept as public string fields with plain getters. LogManager caches lists of
 * these for debugging.
 */
package com.ty.allgame.log;

import android.support.annotation.NonNull;

import com.tallenor.framework.utils.JsonUtil;

public class LogInfoEntity {
    public String url;
    public String token;
    public String time;
    public String code;
    public String tokenAfter;
    public String info;
    public String duration;
    public String ip;
    public String method;

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getDuration() {
        return duration;
    }

    public String getToken() {
        return token;
    }

    public String getTokenAfter() {
        return tokenAfter;
    }

    public String getIp() {
        return ip;
    }

    public String getMethod() {
        return method;
    }

    public static LogInfoEntity create() {
        return new LogInfoEntity();
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to JsonUtil, so the string uses the field names as keys.
        return JsonUtil.toJson(this);
    }
}
