/*
 * Reports failed HTTP exchanges to the remote log service. reportNormalRequest takes a finished
 * LogTask and drops it when isNeedRetry is false for its host or the response code is 200. It then
 * cuts the host prefix from the URL and picks a numeric flag from the first path fragment the
 * remainder contains. It fills a NormalLog from LogManager with headers, codes and a user name and
 * submits it. getUrlParams, isPlaintext and bodyEncoded read form fields out of the request body,
 * and getHostByUrl builds the scheme-host-port prefix used for the retry lookup and for the prefix
 * cut.
 */
package com.ty.allgame.log;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.tallenor.framework.utils.JsonUtil;

import java.io.EOFException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 功能：上传日志工具类
 */

public class LogReportUtil {

    /**
     * Path fragments tested with String.contains against the URL after its host prefix is cut off.
     * That is why most of them carry no leading slash. Matching is case-sensitive, so Cash/FYLX
     * does not catch Cash/FylxBankList.
     */
    private static final String USER_INFO = "wap/userinfo";//用户信息
    private static final String LOGIN_API = "/login";//登陆接口
    private static final String PREINFO_API = "Static/getPreInfo";//PreInfo
    private static final String BANK_INFO_MINI_API = "web/bankinfomini";//银行的卡
    private static final String DEPOSITLIST_API = "Cash/ChannelList";//充值方式列表
    private static final String GET_CHANNEL_BY_TYPE_API = "Cash/GetChannelByType";//第三方充值界面
    private static final String ONLINE_DEPOSIT_API = "Cash/OnlineDeposit";//提交金额到服务器
    private static final String BANK_LIST_API = "Cash/BankList";//公司入款账号列表
    private static final String FYLX_API = "Cash/FYLX";//分银类型
    private static final String OFFLINE_DEPOSIT_API = "Cash/OfflineDeposit";//提交存款
    private static final String OFFLINE_BANKS_API = "Cash/OfflineBanks";//额度寄存
    private static final String FYLX_BANK_LIST_API = "Cash/FylxBankList";//存款界面数据
    private static final String DEPOSIT_bY_ID_API = "Cash/DepositById";//得到存款信息

    /**
     * Fallback charset when a request body's Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Only a response code of exactly 200 is skipped, so other 2xx codes are still logged. Every
     * branch sends status code 999 and the request headers without X-API-TOKEN. Any Exception,
     * including one from a null request or response, is caught below, so the caller never sees it.
     */
    public static void reportNormalRequest(LogTask task) {
        try {
            HttpUrl url = task.request.url();
            String strUrl = url.toString();
            String host = LogReportUtil.getHostByUrl(url.url());
            if (!TYSdk.app().getPreInfo().isNeedRetry(host)) {
                return;
            }
            int httpCode = task.response.code();
            if (httpCode == 200) {
                return;
            }
            // replace removes every occurrence of the prefix and leaves the path plus any query
            // string, e.g. Cash/BankList?x=1. The contains checks below therefore also search the
            // query.
            String relativePath = strUrl.replace(host, "");
            // Never null, possibly empty; only the login and bank-card branches read it.
            Map<String, String> urlParams = LogReportUtil.getUrlParams(task.request);
            Headers requestHeaders = task.request.headers();
            // Builds a copy without the token header. OkHttp Headers are immutable, so the
            // outgoing request keeps its headers.
            Headers mHeaders = requestHeaders.newBuilder().removeAll("X-API-TOKEN").build();
            // Branches are tested in order and only the first match is logged. A path that matches
            // no fragment produces no log at all.
            if (relativePath.contains(LOGIN_API)) {//login
                String userName = urlParams.get("name");
                // Removed before the map is serialized, so the password is not part of the logged
                // body; the user name comes from the form field name.
                urlParams.remove("password");
                LogManager.getInstance().recordNormalLog()
                        .setFlags("1")
                        .setHost(strUrl)
                        .setRequestBody(JsonUtil.toJson(urlParams))
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(userName)
                        .submit();
            } else if (relativePath.contains(BANK_INFO_MINI_API)) {//银行的卡
                String bankStr = "";
                if (urlParams != null) {
                    // A missing field is concatenated as the text null. With only bank_name=X sent
                    // this gives bank_address=null&bank_name=X&bank_card=null.
                    bankStr = "bank_address=" + urlParams.get("bank_address") + "&bank_name=" + urlParams.get("bank_name") + "&bank_card=" + urlParams.get("bank_card");
                }
                LogManager.getInstance().recordNormalLog()
                        .setFlags("2")
                        .setHost(strUrl)
                        .setRequestBody(bankStr)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(DEPOSITLIST_API)) {//充值方式列表
                // Flags 3 to 13 send no request body, only headers and codes. They take the user
                // name from the signed-in user info; if that lookup throws, the catch below drops
                // the log.
                LogManager.getInstance().recordNormalLog()
                        .setFlags("3")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(GET_CHANNEL_BY_TYPE_API)) {//第三方充值界面
                LogManager.getInstance().recordNormalLog()
                        .setFlags("4")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(ONLINE_DEPOSIT_API)) {//提交金额到服务器
                LogManager.getInstance().recordNormalLog()
                        .setFlags("5")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(BANK_LIST_API)) {//公司入款账号列表
                LogManager.getInstance().recordNormalLog()
                        .setFlags("6")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(FYLX_API)) {//分银类型
                LogManager.getInstance().recordNormalLog()
                        .setFlags("7")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(OFFLINE_DEPOSIT_API)) {//提交存款
                // OfflineDeposit and OfflineBanks share the Cash/Offline prefix, but neither
                // contains the other, so their order does not change which branch runs.
                LogManager.getInstance().recordNormalLog()
                        .setFlags("8")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(OFFLINE_BANKS_API)) {//额度寄存
                LogManager.getInstance().recordNormalLog()
                        .setFlags("9")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(FYLX_BANK_LIST_API)) {//存款界面数据
                LogManager.getInstance().recordNormalLog()
                        .setFlags("10")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(DEPOSIT_bY_ID_API)) {//得到存款信息
                LogManager.getInstance().recordNormalLog()
                        .setFlags("11")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(PREINFO_API)) {//PreInfo
                LogManager.getInstance().recordNormalLog()
                        .setFlags("12")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            } else if (relativePath.contains(USER_INFO)) {//用户信息
                LogManager.getInstance().recordNormalLog()
                        .setFlags("13")
                        .setHost(strUrl)
                        .setRequestHeader(mHeaders.toString())
                        .setResponseHeader(task.response.headers().toString())
                        .setResponseHttpCode(String.valueOf(httpCode))
                        .setResponseStatusCode(String.valueOf(999))
                        .setUserName(TYUserSDK.with(null).getUserInfo().getName())
                        .submit();
            }
        } catch (Exception e) {
            // Failures are only written to the local log; nothing is retried or rethrown.
            LogUtils.e(e);
        }
    }

    /**
     * Parses the body as key=value pairs joined by &. The map comes back empty for a null request,
     * a missing body, a non-identity Content-Encoding or a body that does not start as plain text.
     * If an exception is thrown, it holds whatever was parsed so far.
     */
    public static Map<String, String> getUrlParams(Request request) {
        Map<String, String> reqParams = new HashMap<>(16);
        if (request == null) {
            return reqParams;
        }
        try {
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;

            if (!hasRequestBody) {
                return reqParams;
            }
            if (bodyEncoded(request.headers())) {
                return reqParams;
            }

            okio.Buffer buffer = new okio.Buffer();
            // Copies the body into a local buffer, which is then inspected and read instead of the
            // request.
            requestBody.writeTo(buffer);

            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the charset named in Content-Type, else UTF-8.
                charset = contentType.charset(UTF8);
            }

            if (isPlaintext(buffer)) {
                if (charset != null) {
                    String reqParamStr = buffer.readString(charset);
                    // Each pair is split on =, and only results with exactly two parts are kept.
                    // a=1 is stored; a= is skipped (split drops the trailing empty string, leaving
                    // one part), and so is a=b=c (three parts). Values are not URL-decoded, and a
                    // repeated key keeps its last value.
                    String[] reqParamsStr = reqParamStr.split("&");
                    for (String keys : reqParamsStr) {
                        String[] keyValues = keys.split("=");
                        if (keyValues.length == 2)
                            reqParams.put(keyValues[0], keyValues[1]);
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return reqParams;
    }

    /**
     * Looks at up to 16 code points taken from at most the first 64 bytes. These are copied into a
     * separate buffer, so the caller's buffer is not consumed. An empty body counts as plain text,
     * and any ISO control character other than whitespace, such as a NUL byte, marks it binary.
     */
    private static boolean isPlaintext(okio.Buffer buffer) {
        try {
            okio.Buffer prefix = new okio.Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // True for any encoding but identity in any letter case, e.g. gzip; such a body is
        // compressed and is not parsed.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 得到host
     */
    public static String getHostByUrl(URL urlHost) {
        // A null URL yields an empty string instead of throwing.
        if (urlHost == null) {
            return "";
        }
        String protocol = urlHost.getProtocol();
        String host = urlHost.getHost();
        // getPort returns -1 when the URL names no port, so a default port such as 443 is left out
        // of the prefix.
        int port = urlHost.getPort();

        // The result always ends in a slash, so the path left after the cut starts without one.
        return port == -1 ? String.format("%s://%s/", protocol, host) : String.format("%s://%s:%s/", protocol, host, port);
    }
}
