/*
 * Repeating main-thread timer that runs a TimerTask every delayMillis, optionally a fixed number
 * of times, and can follow an activity or YaboFragment lifecycle. A posted Runnable reschedules
 * itself until the count is reached. pause and stop remove it and drop the handler, while
 * visibility changes from the fragment observer pause a running timer and restart a paused one.
 */
package com.tallenor.framework.utils.timer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.app.YaboFragment;
import com.tallenor.framework.lifecycle.YFragmentLifeObserver;
import com.tallenor.framework.lifecycle.YState;

/**
 * 计时器
 */
public class TimerHelper implements LifecycleObserver, YFragmentLifeObserver {
    /**
     * Non-null exactly while a run is scheduled; isRunning and start both rely on this.
     */
    private Handler handler;
    private Runnable task;
    private TimerTask timerTask;
    private long delayMillis;//间隔时间
    private long count;//执行次数（<=0:则表示不限制）
    private long currCount;// 当前执行次数
    private int timeStatus = -1;// 定时器状态 (STARTING,PAUSE,STOP)
    private static final int STARTING = 1;
    private static final int PAUSE = 2;
    private static final int STOP = 3;

    public TimerHelper(TimerTask timerTask, long delayMillis) {
        this.task = new Runnable() {
            @Override
            public void run() {
                // Example with count 3: runs one and two repost; run three makes currCount 3,
                // calls stop and still invokes the task, giving three executions in all.
                currCount++;
                if (isContinue()) {
                    handler.postDelayed(task, TimerHelper.this.delayMillis);
                } else {
                    stop();
                }
                if (TimerHelper.this.timerTask != null) {
                    TimerHelper.this.timerTask.run();
                }
            }
        };
        this.timerTask = timerTask;
        this.delayMillis = delayMillis;
    }

    /**
     * 设置执行次数
     */
    public TimerHelper count(int count) {
        this.count = count;
        return this;
    }

    /**
     * 绑定activity生命周期
     */
    public TimerHelper life(FragmentActivity activity) {
        activity.getLifecycle().addObserver(this);
        return this;
    }

    /**
     * 绑定Fragment生命周期
     */
    public TimerHelper life(YaboFragment fragment) {
        fragment.getLifecycle().addObserver(this);
        fragment.getFragmentLife().addObserver(this);
        return this;
    }

    /**
     * 开启
     */
    public void start(long delayMillis) {
        // The argument sets only the first delay, and later runs use the constructor's
        // delayMillis; if a run is already scheduled, only the status and run count are reset.
        this.timeStatus = STARTING;
        currCount = 0;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(task, delayMillis);
        }
    }

    /**
     * 开启
     */
    public void start() {
        start(delayMillis);
    }

    /**
     * 暂停
     */
    public void pause() {
        try {
            timeStatus = PAUSE;
            if (handler != null) {
                handler.removeCallbacks(task);
                handler = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 判断是否继续执行
     */
    private boolean isContinue() {
        return count <= 0 || currCount < count;
    }

    /**
     * 是否正在执行
     */
    public boolean isRunning() {
        return handler != null;
    }


    /**
     * 停止
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        // When the timer is bound through life(), ON_DESTROY calls this, so the timer ends with
        // the activity or fragment.
        try {
            timeStatus = STOP;
            if (handler != null) {
                handler.removeCallbacks(task);
                handler = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onLifeChange(YState state) {
        // A negative status means start was never called, so visibility changes are ignored;
        // resuming through start() resets currCount, so a counted timer begins its count again.
        if (timeStatus < 0) return;
        if (state == YState.VISIBLE) {
            if (timeStatus == PAUSE) {
                start();
            }
        } else if (state == YState.INVISIBLE) {
            if (timeStatus == STARTING) {
                pause();
            }
        }
    }
}
