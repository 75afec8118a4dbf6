/*
 * Sets the library up once per process and keeps the Application and its Config in static fields.
 * The first init call stores the application and debug flag, configures logging, initialises
 * TopActivityManager and builds the Config. Later calls return that same Config and ignore their
 * arguments.
 */
package com.tallenor.framework;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.widget.empty.DefaultStatusFactory;

public class YaboLib extends Application {
    private static Application app;
    private static Config config;
    public static Application getApp(){return app;}
    private static boolean isDebug;
    @Override
    public void onCreate() {
        super.onCreate();
        // Passes debug false, so when this class is the app's Application, a later init(app, true)
        // cannot turn logging on.
        YaboLib.init(this);
    }
    public static Config init(Application application){
        return init(application,false);
    }

    /**
     * 初始化
     * @param application
     * @param sIsDebug 是否是debug
     */
    public static Config init(Application application,boolean sIsDebug){
        if(config == null) {
            app = application;
            isDebug = sIsDebug;
            // Runs after isDebug is assigned, because initLog reads it to decide whether logging
            // is allowed.
            initLog();
            TopActivityManager.getInstance().init(app);
            config = new Config().setStatusFactory(new DefaultStatusFactory());
        }
        return config;
    }
    private static void initLog(){
        LogUtils.getLogConfig()
                .configAllowLog(isDebug)
                .configShowBorders(false);
    }



}
