/*
 * Builds a signed download report. The constructor fills app version, platform and SDK level.
 * submit adds the current ip and timestamp, serializes the fields to JSON, signs that JSON with
 * SPECIAL_KEY and the Unix second, URL-encodes it, and posts body, h1 and h2 to the log host.
 */
package com.ty.allgame.log;

import android.os.Build;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.config.HostSettings;
import com.melnemex.yabonet.YaboNet;
import com.ty.allgame.utils.DateUtil;
import com.tallenor.framework.utils.AppUtil;
import com.tallenor.framework.utils.JsonUtil;
import com.tallenor.framework.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 上报下载日志
 */
public class DownloadLog implements Log {

    private String version;
    private String ip;
    private String download_time;
    private String os;
    private String os_version;
    private String uuid;
    private String client_type;

    public DownloadLog() {
        this.version = AppUtil.getVersionName();
        this.os = Log.PLATFORM;
        // SDK_INT is turned into text, e.g. 28 becomes "28".
        this.os_version = Build.VERSION.SDK_INT + "";
        this.uuid = AppUtil.getUUID();
        this.client_type = Log.PLATFORM;
    }

    @Override
    public void submit() {
        // Fetched at submit time, so an ip resolved after construction is still included; an empty
        // value is logged but still sent.
        ip = LogManager.getInstance().getIp();
        if (TextUtils.isEmpty(ip)) {
            LogUtils.e("上传下载日志的ip值为空!");
        }
        long now = System.currentTimeMillis();
        download_time = DateUtil.getLogDateString(now);
        // Overwritten with a millisecond suffix so each submission carries a distinct uuid, e.g.
        // device id abc at 5000123 ms becomes abc-5000123.
        uuid = AppUtil.getUUID() + "-" + now;
        // Serializes this object's fields, so renaming a field renames its JSON key.
        String data = JsonUtil.toJson(this);
        // Seconds since the epoch, read from a second clock call, so it can differ by one from now
        // / 1000.
        String time = (int) (System.currentTimeMillis() / 1000) + "";
        // The digest is taken over the raw JSON, before the URL encoding below.
        String h2 = Md5Util.md5(SPECIAL_KEY + data + time);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, the unencoded JSON would be sent.
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            LogUtils.e(e1);
        }
        YaboNet.create(LogApi.class)
                .download()
                .baseUrl(HostSettings.getLogHost())
                .params("body", data)
                .params("h2", h2)
                .params("h1", time)
                .getRxResult()
                .subscribe();
    }
}
