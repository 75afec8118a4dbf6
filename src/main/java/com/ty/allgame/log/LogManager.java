/*
 * Process-wide entry point for reports. A lazily created singleton holds the client ip, a launch
 * counter and a debug cache key. It hands out new log builders, some already filled with the
 * current username; callers configure the returned builder and call submit. It also saves response
 * data on a background thread and stores or reads a cached debug list of LogInfoEntity.
 */
package com.ty.allgame.log;

import android.text.TextUtils;

import com.TYUserSDK;
import com.common.TYSdk;
import com.common.entity.TYAccessInfo;
import com.entity.UserInfoEntity;
import com.google.gson.reflect.TypeToken;
import com.tallenor.framework.cache.YaboCache;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 日志的管理类
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class LogManager {

    // Holder idiom: the JVM creates INSTANCE when Holder is first loaded, on the first getInstance
    // call, using thread-safe class initialization.
    private static class Holder {
        static final LogManager INSTANCE = new LogManager();
    }

    private String ip;
    private String onlyIp;
    //启动操作索引
    public int launchIndex = 0;
    private static final String DEBUG_CACHE_KEY = "debug_log_info";


    private LogManager() {
    }

    public static LogManager getInstance() {
        return Holder.INSTANCE;
    }

    public LogManager setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public LogManager setOnlyIp(String onlyIp) {
        this.onlyIp = onlyIp;
        return this;
    }

    // Lazily fills ip: if none was set, it asks TYSdk's access check for its info and caches that
    // ip. If the info is null, the empty value is returned and the next call tries again.
    public String getIp() {
        if (TextUtils.isEmpty(ip)) {
            //防止不检测ip的情况下，ip为空的情况！
            TYAccessInfo info = TYSdk.app().checkAccessLimit().getInfo();
            if (info != null) {
                ip = info.getIp();
            }
        }
        return ip;
    }

    public String getOnlyIp() {
        return onlyIp;
    }

    // Returns "" when no user info is available, so builders get an empty name rather than null.
    public String getUserName() {
        UserInfoEntity userInfo = TYUserSDK.with(null).getUserInfo();
        return userInfo != null ? userInfo.getName() : "";
    }

    /**
     * will trygger this method when get the response data,
     * saves it locally on a computation thread
     */
    public void recordResponeDataToLocal(LogTask task) {
        // observeOn moves the map step onto the computation scheduler, so SaveLogToLocalHandler
        // runs off the caller's thread; subscribe without callbacks starts the flow.
        Flowable.just(task).observeOn(Schedulers.computation())
                .map(SaveLogToLocalHandler.create())
                .subscribe();
    }

    /**
     * 用于debug时,缓存该日志
     */
    @SuppressWarnings("WeakerAccess")
    void saveDebugList(List<LogInfoEntity> list) {
        YaboCache.getInstance().putObject(DEBUG_CACHE_KEY, list);
    }

    public List<LogInfoEntity> getDebugList() {
        // The anonymous TypeToken keeps the generic List<LogInfoEntity> type so the cache can
        // rebuild the elements.
        return YaboCache.getInstance().getObject(DEBUG_CACHE_KEY, new TypeToken<List<LogInfoEntity>>() {
        });
    }

    /**
     * 普通日志
     **/
    public NormalLog recordNormalLog() {
        return new NormalLog().setUserName(getUserName());
    }

    /**
     * 启动日志
     **/
    public LaunchLog recordlaunchLog() {
        // The current launchIndex is copied into the log at creation, so later changes to the
        // field do not affect a log already built.
        return new LaunchLog()
                .setLaunchIndex(launchIndex)
                .setUserName(getUserName());
    }

    /**
     * 创建注册日志
     */
    public RegisterLog recordRegisterLog() {
        return new RegisterLog();
    }

    /**
     * 上线日志
     **/
    public OnlineLog recordOnlineLog() {
        // Unlike getUserName, a user with no info yields a null username here.
        UserInfoEntity userInfo = TYUserSDK.with(null).getUserInfo();
        return new OnlineLog()
                .setUsername(userInfo != null ? userInfo.getName() : null);
    }

    /**
     * 上报投注日志
     **/
    public AddBetLog recordAddBetLog() {
        return new AddBetLog();
    }

    /**
     * 上报投注金额日志
     **/
    public BetConfirmLog recordBetConfirmLog() {
        return new BetConfirmLog();
    }

    /**
     * 上报下载日志
     **/
    public DownloadLog recordDownloadLog() {
        return new DownloadLog();
    }
}
