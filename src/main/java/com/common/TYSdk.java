/*
 * Static entry point to the SDK. It holds one Config, which is always a TyConfig, and one App,
 * which is always an AppImpl, and creates each the first time it is asked for. It also exposes the
 * network library's shared configuration.
 */
package com.common;

import com.common.app.AppImpl;
import com.common.config.TyConfig;
import com.common.template.App;
import com.common.template.Config;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.manager.NetConfig;

public class TYSdk {
    private static Config config;
    private static App app;


    /**
     * 公共配置
     */
    public static Config config() {
        if (config == null) {
            config = new TyConfig();
        }
        return config;
    }


    /**
     * 应用信息
     */
    public static App app() {
        if (app == null) {
            app = new AppImpl();
        }
        return app;
    }


    /**
     * 网络配置
     */
    public static NetConfig netConfig() {
        // This only checks that config() has created the Config object at least once; it does not
        // check whether init() has run.
        if (config == null) {
            throw new RuntimeException("你必须在Application中调用TYSdk.config().init()之后,才能调用netConfig()方法 !");
        }
        return YaboNet.getConfig();
    }

}
