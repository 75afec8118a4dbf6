package com.ty.allgame.base;

import android.os.Handler;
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
        Toast.makeText(YaboLib.getApp(), "很抱歉，程序出现异常！", Toast.LENGTH_LONG).show();

        //延迟退出系统
        new Handler().postDelayed(AppUtil::exitApp, 1000);
    }
}
