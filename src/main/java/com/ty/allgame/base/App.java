/*
 * Application entry point that sets up the app's libraries when the process starts.
 * attachBaseContext installs MultiDex and Tinker hot-patch support first. onCreate then sets the
 * static app reference and initializes the framework, network timeouts, environment config, the
 * shared SDK with its HTTP logging interceptor, timers, log reporting, the updater, install
 * tracking (main process only), the icode value, crash reporting and the image cache. Later steps
 * reuse earlier ones: initSdk passes YaboLib.getApp(), and initImageCache hands YaboNet's client
 * to the downloader, so the order in onCreate matters.
 */
package com.ty.allgame.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.enums.AppType;
import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.core.Downloader;
import com.fm.openinstall.OpenInstall;
import com.melnemex.yabonet.YaboNet;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.ty.allgame.config.AppConfig;
import com.ty.allgame.log.LogManager;
import com.ty.allgame.log.LogReportTask;
import com.ty.allgame.log.LogReportUtil;
import com.ty.allgame.log.LogTask;
import com.ty.allgame.utils.ICodeManager;
import com.ty.allgame.widget.state.DefaultLoadStatusFactory;
import com.xuexiang.xupdate.XUpdate;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.utils.timer.GlobalTimer;

public class App extends Application {

    /**
     * Static handle to the running instance; it stays null until onCreate assigns it.
     */
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so the listener gets callbacks for the activities created after this
        // point.
        registerActivityLifecycleCallbacks(new AllActivityLifecycleListener());
        app = this;
        YaboLib.init(this, false).setStatusFactory(new DefaultLoadStatusFactory());

        //专门给网络请求用的超时配置
        YaboNet.initConfig(this)
                .connectTimeout(CONNECT_TIME_OUT)
                .readTimeout(READ_TIME_OUT)
                .writeTimeout(WRITE_TIME_OUT);

        // Runs before initSdk, which reads the host and build version from AppConfig.
        AppConfig.initAppEnv();
        initSdk();

        GlobalTimer.start();
        LogReportTask.startService();
        LogManager.getInstance().recordlaunchLog().submit();
        XUpdate.get().init(this);

        // Install tracking starts only in the main process, and a failure there is logged without
        // stopping startup.
        if (isMainProcess()) {
            try {
                OpenInstall.init(this);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        ICodeManager.getInstance().initIcode("ty");
        initBugly();
        initImageCache();
    }

    private void initImageCache() {
        Configuration configuration = new Configuration(this)
                .zipFileName("/reszip.zip")
                .zipSaveDir("/ybzip")
                .resSaveDir("/xbs")
                .setCompress(false)
                .closeInterceptMode()
                .setMaxTaskCountParallel(5)
                .fileSaveDir("/file");

        // The downloader reuses YaboNet's client instead of building its own, so this must run
        // after YaboNet.initConfig in onCreate.
        Downloader.ins().setOkHttpClient(YaboNet.getClient());

        new ImageManager.Builder()
                .initialize(this)
                .debug()
                .configuration(configuration)
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load during the rest of startup.
        MultiDex.install(base);
        // 你可以根据自己的情况选择在任何时间安装Tinker,这里选择在Application的attachContext插入
        Beta.installTinker();
    }

    /**
     * 30 * 1000 = 30000, and the same value is used for the connect, read and write timeouts.
     */
    private static final int CONNECT_TIME_OUT = 30 * 1000;

    private static final int READ_TIME_OUT = 30 * 1000;

    private static final long WRITE_TIME_OUT = 30 * 1000;

    private void initSdk() {
        AppType appType = AppType.ALL_GAME;
        String agent = "38600";
        // With agent "38600" the value is neither empty nor "00000", so the agent app type is
        // chosen.
        if (!TextUtils.isEmpty(agent) && !"00000".equals(agent)) {
            //代理id
            appType = AppType.ALL_GAME_AGENT;
        }
        TYSdk.config()
                .allowLog(false)
                .setAppType(appType)
                .host(AppConfig.getInitHost())
                .buildVersion(AppConfig.getBuildVersion())
                .addHttpInterceptors((url, requestHeader, responseHeader, totalTimeNanos) -> {
                    // Each response is recorded both to the local log and through LogReportUtil,
                    // with error code -1. The duration is nanoseconds divided by 1,000,000, so
                    // 2,500,000 ns becomes "2.5".
                    LogManager.getInstance()
                            .recordResponeDataToLocal(LogTask.newTask()
                                    .setRequest(requestHeader)
                                    .setResponse(responseHeader)
                                    .setErrorCode(-1)
                                    .setRequestDuration(String.valueOf(totalTimeNanos / (1000000f))));

                    LogReportUtil.reportNormalRequest(LogTask.newTask()
                            .setRequest(requestHeader)
                            .setResponse(responseHeader)
                            .setErrorCode(-1)
                            .setRequestDuration(String.valueOf(totalTimeNanos / (1000000f))));
                })

                .init(YaboLib.getApp());
    }

    /**
     * 初始化Bugly
     */
    private void initBugly() {
        // The crash handler is installed before Bugly.init. buildSignPackage is fixed to
        // "https_release", so the first branch runs with debug off.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultCrashHandler());
        String buildSignPackage = "https_release";
        if (buildSignPackage.equals("https_release")) {
            Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        } else {
            Bugly.init(this, "YOUR_BUGLY_DEBUG_APP_ID", true);
        }
    }

    //判断当前是否为主进程
    public boolean isMainProcess() {
        // Finds this process by pid among the running processes; the main process's name equals
        // the package name. Returns false if the pid is not listed.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return this.getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }
}
