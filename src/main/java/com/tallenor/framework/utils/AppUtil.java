package com.tallenor.framework.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.cache.SpUtils;
import com.tallenor.framework.event.ExitAppEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * App version, a persisted install id and process exit.
 */
public class AppUtil {
    private static final String SP_NAME = "framework_app";
    private static final String KEY_UUID = "uuid";

    private AppUtil() {
    }

    private static PackageInfo packageInfo() {
        try {
            return YaboLib.getApp().getPackageManager().getPackageInfo(YaboLib.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** A random id made on first use and kept in SharedPreferences, so it is stable per install. */
    public static synchronized String getUUID() {
        SpUtils sp = SpUtils.newSp(SP_NAME);
        String uuid = sp.getString(KEY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.put(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** Lets the open screens finish (ExitAppEvent), then ends the process. */
    public static void exitApp() {
        EventBus.getDefault().post(new ExitAppEvent());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
