/*
 * Callback contract for GlobalTimer: onTimer runs on the main thread every delayMillis()
 * milliseconds.
 */
package com.tallenor.framework.utils.timer;

public interface GlobalTimerTask {
    void onTimer();//任务执行回调

    int delayMillis();// 间隔时间
}
