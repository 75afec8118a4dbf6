/*
 * Helpers that give typed access to the shared TyConfig and rewrite any URL to an https root.
 */
package com.common;

import com.apkfuns.logutils.LogUtils;
import com.common.config.TyConfig;

import java.net.URL;

public class Util {

    /**
     * 通用配置
     */
    public static TyConfig config() {
        // The cast holds because TYSdk.config() only ever creates a TyConfig.
        return (TyConfig) TYSdk.config();
    }


    /**
     * 转换url的域名为https的协议
     *
     * @param url
     * @return
     */
    public static String convertHttpsDomain(String url) {
        try {
            return String.format("https://%s/", new URL(url).getHost());
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }


}
