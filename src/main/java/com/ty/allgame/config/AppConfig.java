package com.ty.allgame.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.base.BuildVersion;
import com.common.config.HostSettings;
import com.common.entity.Host;
import com.ty.allgame.BuildConfig;
import com.tallenor.framework.YaboLib;
import com.ty.allgame.entity.AppEnv;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The app's environment (debug, geli_pre_release, pre_release, release, https_release) and the
 * initial hosts of each, read from assets/config/app_env.properties. The chosen environment is
 * saved by changeEnv and read back by initAppEnv on the next start. The system properties
 * allgame.env and allgame.host override the environment and the hosts (tests and the start
 * command point them at the stand-in backend). Each environment also names its log host and its
 * location-check host, handed to HostSettings.
 */
public class AppConfig {

    private static final String SETTINGS = "config/app_env.properties";
    private static final String SP_NAME = "app_env";
    private static final String KEY_ENV = "currentEnv";

    // Measured by MainActivity and sent by AppSource as the screen size.
    public static int realWidth;
    public static int realHeight;

    private static final AppEnv appEnv = new AppEnv();
    private static final Properties settings = new Properties();

    public static void initAppEnv() {
        Context context = YaboLib.getApp();
        settings.clear();
        try (InputStream in = context.getAssets().open(SETTINGS)) {
            settings.load(in);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        String env = System.getProperty("allgame.env");
        if (TextUtils.isEmpty(env)) {
            env = prefs().getString(KEY_ENV, BuildConfig.appEnv);
        }
        appEnv.setCurrentEnv(env);
        applyServiceHosts();
    }

    public static void changeEnv(String env) {
        // Saved at once: the app exits shortly after a change.
        prefs().edit().putString(KEY_ENV, env).commit();
        appEnv.setCurrentEnv(env);
        applyServiceHosts();
    }

    /**
     * The log host and the location-check host of the environment (its ".log_host" and
     * ".location_host" settings). When allgame.host overrides the API hosts, both follow its first
     * host, which serves them too.
     */
    private static void applyServiceHosts() {
        String env = appEnv.getCurrentEnv();
        String override = System.getProperty("allgame.host");
        if (!TextUtils.isEmpty(override)) {
            String first = override.split(",")[0].trim();
            HostSettings.setLogHost(first);
            HostSettings.setLocationHost(first);
        } else {
            HostSettings.setLogHost(settings.getProperty(env + ".log_host"));
            HostSettings.setLocationHost(settings.getProperty(env + ".location_host"));
        }
    }

    public static List<Host> getInitHost() {
        String hosts = System.getProperty("allgame.host");
        if (TextUtils.isEmpty(hosts)) {
            hosts = settings.getProperty(appEnv.getCurrentEnv() + ".hosts", "");
        }
        List<Host> list = new ArrayList<>();
        for (String host : hosts.split(",")) {
            if (!TextUtils.isEmpty(host.trim())) {
                list.add(new Host(host.trim(), null));
            }
        }
        return list;
    }

    public static BuildVersion getBuildVersion() {
        switch (appEnv.getCurrentEnv()) {
            case AppEnv.DEBUG:
                return BuildVersion.DEBUG;
            case AppEnv.GELI_PRE_RELEASE:
            case AppEnv.PRE_RELEASE:
                return BuildVersion.PRERELEASE;
            case AppEnv.RELEASE:
                return BuildVersion.HTTP_RELEASE;
            default:
                return BuildVersion.HTTPS_RELEASE;
        }
    }

    public static boolean isReleaseHttps() {
        return AppEnv.HTTPS_RELEASE.equals(appEnv.getCurrentEnv());
    }

    private static SharedPreferences prefs() {
        return YaboLib.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
