/*
 * Startup and login report sent as signed JSON. LogManager.recordlaunchLog seeds launchIndex and
 * userName, and the caller adds responses, codes, host and request history through chained
 * setters. submit then stamps flags, ip and time before posting. Gson serializes every field,
 * private ones included, so the field names are the payload keys. The signature is the md5 of
 * submitLogKey, the raw JSON and the Unix second, and the request goes to the login endpoint on
 * the log host.
 */
package com.ty.allgame.log;

import android.os.Build;

import com.apkfuns.logutils.LogUtils;
import com.common.config.HostSettings;
import com.google.gson.Gson;
import com.melnemex.yabonet.YaboNet;
import com.ty.allgame.utils.DateUtil;
import com.tallenor.framework.utils.AppUtil;
import com.tallenor.framework.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 上报启动日志
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class LaunchLog implements Log {
    private String ip;
    /**
     * 类型：0->登出;后台自己使用
     * 1->登入成功;初始化时都是1
     * 2->登入失败
     * 3->刷新token
     * 4->其他错误
     * 5->进入后再登录;后台自己使用
     */
    private String flags;
    private String os;//类型：IOS、android、web、pc，初始化时设置了默认值
    private String phoneModel;//手机型号：如：三星NOTE1，初始化时设置了默认值
    private String response188 = "";//188返回信息（获取登入信息后设置）
    private int launchIndex;//记录请求次数：（1-3次均为连接IP请求，4次开始为连接188请求）
    private String loginResponse;//重启app或者登入失败用来保存当前登入的response信息（获取登入信息后设置）
    private String host;//重启成功或者登入失败，记录当前成功的HOST地址（获取登入信息后设置）
    private String version;//APP版本号，初始化时设置了默认值
    private String requestHistory;// 请求历史记录：（解析后台跟客户端对应关系，以|分隔，当前只有2和3的状态需要关注）
    private String loginResponseCode;//登入返回后：response返回中的code
    private String response188Code;//首次请求返回后：response返回中的code
    private String t;//上报日志时间：格式：yyyy-MM-dd T HH:mm:ss Z   时分秒注意都是24小时制（获取登入信息后设置）
    private String userName;

    // Sets defaults: the platform name, the device model from Build.MODEL and the app version.
    // response188 starts empty so its key is present even when no 188 response is set.
    public LaunchLog() {
        os = Log.PLATFORM;
        phoneModel = Build.MODEL;
        response188 = "";
        version = AppUtil.getVersionName();
    }

    /**
     * 设置请求数
     *
     * @param launchIndex 请求数
     */
    public LaunchLog setLaunchIndex(int launchIndex) {
        this.launchIndex = launchIndex;
        return this;
    }

    public LaunchLog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * 设置连接IP中返回的response
     */
    public LaunchLog setLoginResponse(String loginResponse) {
        this.loginResponse = loginResponse;
        return this;
    }

    /**
     * 设置连接188中返回的response
     */
    public LaunchLog setResponse188(String response) {
        // A null response keeps the previous value, initially "", instead of clearing it.
        if (response == null) {
            return this;
        }

        // A response containing both "香港盘" and "欧洲盘" is also ignored, leaving response188 as it
        // was; one containing only one of them is stored.
        if (response.contains("香港盘") && response.contains("欧洲盘")) {
            return this;
        }
        this.response188 = response;
        return this;
    }

    /**
     * 设置请求历史
     */
    public LaunchLog setRequestHistory(String requestHistory) {
        this.requestHistory = requestHistory;
        return this;
    }

    /**
     * 设置连接ip中返回的code
     */
    public LaunchLog setLoginResponseCode(String loginResponseCode) {
        this.loginResponseCode = loginResponseCode;
        return this;
    }

    /**
     * 设置连接188中返回的code
     */
    public LaunchLog setResponse188Code(String response188Code) {
        this.response188Code = response188Code;
        return this;
    }

    public LaunchLog setHost(String host) {
        this.host = host;
        return this;
    }

    @Override
    public void submit() {
        // flags is forced to FLAG_LOGIN on every submit, so this class always sends that type.
        flags = Log.FLAG_LOGIN;
        // ip comes from LogManager at send time, which may query the access info if no ip was set
        // yet.
        ip = LogManager.getInstance().getIp();
        long now = System.currentTimeMillis();
        t = DateUtil.getLogDateString(now);
        // A default Gson instance leaves null fields, such as an unset host, out of the JSON.
        String data = new Gson().toJson(this);
        // Uses the same now as t, so e.g. now = 5000123 ms gives h1 "5000".
        String time = (int) (now / 1000) + "";
        // Signs the JSON before it is URL encoded; DownloadLog signs with SPECIAL_KEY instead of
        // submitLogKey.
        String h2 = Md5Util.md5(Log.submitLogKey + data + time);
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }
        YaboNet.create(LogApi.class)
                .login()
                .baseUrl(HostSettings.getLogHost())
                .params("body", data)
                .params("h2", h2)
                .params("h1", time)
                .getRxResult()
                .subscribe();
    }
}
