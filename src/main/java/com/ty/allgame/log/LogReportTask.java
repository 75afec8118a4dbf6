/*
 * Periodic online-status reporter. startService and stopService add or remove one shared instance
 * on GlobalTimer. Each onTimer sends an online log for the logged-in user, and delayMillis gives
 * the timer a one-minute delay.
 */
package com.ty.allgame.log;

import com.TYUserSDK;
import com.tallenor.framework.utils.timer.GlobalTimer;
import com.tallenor.framework.utils.timer.GlobalTimerTask;

/**
 * 上传日志
 */

@SuppressWarnings("FieldCanBeLocal")
public class LogReportTask implements GlobalTimerTask {
    private static final int ONE_MINUTE = 60 * 1000;

    private static LogReportTask mLogReportTask = new LogReportTask();

    /**
     * 开启定时系统
     * （表示启动了上线日志的定时任务）
     */
    public static void startService() {
        GlobalTimer.addTimer(mLogReportTask);
    }

    public static void stopService() {
        GlobalTimer.removeTimer(mLogReportTask);
    }

    @Override
    public void onTimer() {
        if (TYUserSDK.with(null).isUserLogin()) {
            // A logged-in user whose info is not loaded skips this tick, rather than calling
            // getName on null below.
            if (TYUserSDK.with(null).getUserInfo() == null) {
                return;
            }
            LogManager.getInstance().recordOnlineLog().setUsername(TYUserSDK.with(null).getUserInfo().getName()).submit();
        }
    }

    @Override
    public int delayMillis() {
        return ONE_MINUTE;
    }
}
