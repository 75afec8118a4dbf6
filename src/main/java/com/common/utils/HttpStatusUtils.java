/*
 * Turns a status code given as text into a user message. It parses the trimmed string, returns a
 * fixed text for each listed code, and falls back to texts chosen by range that include the code.
 */
package com.common.utils;

/**
 * Maps an HTTP status code, or a local code of the network library (11000 unreadable data, 11001
 * no network, 11005 failed request), to the message shown to the user.
 */
public class HttpStatusUtils {

    private HttpStatusUtils() {
    }

    public static String getErrorMessage(String httpCode) {
        int code;
        try {
            // Null is turned into an empty string so that parseInt throws and the generic text is
            // returned. Surrounding spaces are trimmed, so " 404 " is read as 404.
            code = Integer.parseInt(httpCode == null ? "" : httpCode.trim());
        } catch (NumberFormatException e) {
            // Input that cannot be parsed, such as null, "" or "abc", gets the generic text
            // without a code, unlike the default branch below.
            return "网络异常,请稍后重试";
        }
        switch (code) {
            case 400:
                return "请求参数错误(400)";
            case 401:
                return "登录已失效,请重新登录(401)";
            case 403:
                return "禁止访问(403)";
            case 404:
                return "请求的资源不存在(404)";
            case 405:
                return "请求方法不被允许(405)";
            case 408:
                return "请求超时(408)";
            case 409:
                return "请求冲突(409)";
            case 429:
                return "请求过于频繁,请稍后再试(429)";
            case 500:
                return "服务器内部错误(500)";
            case 502:
                return "网关错误(502)";
            case 503:
                return "服务器维护中(503)";
            case 504:
                return "网关超时(504)";
            case 11000:
                return "服务器数据异常";
            case 11001:
                return "网络不可用,请检查网络设置";
            case 11005:
                return "网络异常,请稍后重试";
            default:
                // Unlisted codes fall back by range: 418 gives 请求错误(418) and 520 gives
                // 服务器繁忙,请稍后重试(520). Anything else, such as 302 or 11002, gets the generic text
                // with the code appended.
                if (code >= 400 && code < 500) {
                    return "请求错误(" + code + ")";
                }
                if (code >= 500 && code < 600) {
                    return "服务器繁忙,请稍后重试(" + code + ")";
                }
                return "网络异常,请稍后重试(" + code + ")";
        }
    }
}
