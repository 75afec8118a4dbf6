package com.ty.allgame.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.utils.AppUtil;

/**
 * Installed as the default handler in App.initBugly; reports to Bugly, shows a toast, then exits.
 */
public class DefaultCrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.e(e);

        //上报错误
        CrashReport.postCatchedException(e);
        Runnable toast = () -> Toast.makeText(YaboLib.getApp(), "很抱歉，程序出现异常！", Toast.LENGTH_LONG).show();
        // A worker thread has no looper for the toast, so it goes through the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }

        //延迟退出系统
        // Waits here: a looper whose thread crashed runs nothing posted to it any more.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
        AppUtil.exitApp();
    }
}
