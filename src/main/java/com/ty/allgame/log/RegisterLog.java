/*
 * Sends one registration record to the log host. Name and invite-code fields come from the
 * setters, and the times, a uuid and the IP are stamped in submit. The JSON is then signed and
 * posted like the other log types. Unlike OnlineLog, it is sent even when username is empty.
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

public class RegisterLog implements Log {

    private String username;//用户名
    private String ip;//ip
    private String uuid;//唯一标识
    private String version = AppUtil.getVersionName();
    private String os = "android";
    private String os_version = Build.VERSION.SDK_INT + "";
    private String phone_type = Build.MODEL;
    private String client_type = "android";
    /**
     * icode starts as an empty string, but icode_source stays null until its setter is called.
     */
    private String icode = "";
    private String icode_source;
    private String register_time;
    private String t;

    public RegisterLog setUsername(String username) {
        this.username = username;
        return this;
    }

    public RegisterLog setIcode(String icode) {
        // null becomes an empty string, so the JSON carries "" rather than null.
        this.icode = icode == null ? "" : icode;
        return this;
    }

    public RegisterLog setIcode_source(String icode_source) {
        this.icode_source = icode_source == null ? "" : icode_source;
        return this;
    }

    @Override
    public void submit() {
        ip = LogManager.getInstance().getIp();
        long time = System.currentTimeMillis();
        register_time = DateUtil.getLogDateString(time);
        uuid = AppUtil.getUUID() + "-" + time;
        // register_time and t come from the same time value, so they are always equal.
        t = DateUtil.getLogDateString(time);
        String json = JsonUtil.toJson(this);
        String date = (int) (System.currentTimeMillis() / 1000) + "";
        // The hash is taken over the raw JSON before URL encoding, with the seconds value sent as
        // h1.
        String md5 = Md5Util.md5("YOUR_LOG_SALT" + json + date);
        try {
            json = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }
        YaboNet.create(LogApi.class)
                .register().baseUrl(HostSettings.getLogHost())
                .params("body", json).params("h2", md5).params("h1", date)
                .getRxResult()
                .subscribe();
    }
}
