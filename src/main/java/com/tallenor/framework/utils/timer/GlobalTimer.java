/*
 * Runs many registered GlobalTimerTask callbacks from one main-thread handler tick every second;
 * each task fires once its own interval has passed since it last ran or was registered. Tasks are
 * keyed by class name, so only one instance per class can be registered. start must be called to
 * begin ticking, and destroy removes the pending tick and clears the registrations.
 */
package com.tallenor.framework.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * 统一计时器
 */
public class GlobalTimer {
    private static final int STARTING = 1;
    private static final int PAUSE = 2;
    private static final int STOP = 3;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static int timeStatus = -1;
    private static long delayMillis = 1000;
    private static LinkedHashMap<String, TimerQueue> loop = new LinkedHashMap<>();
    /**
     * Keys removed since their registration; a tick checks them because it walks a snapshot that
     * can still hold removed entries.
     */
    private static Set<String> cancelKey = new HashSet<>();
    private static Runnable task = new Runnable() {
        @Override
        public void run() {
            // The next tick is scheduled first, so the one-second cadence does not stretch by the
            // time the callbacks take.
            handler.postDelayed(task, delayMillis);
            // Iterating a copy lets onTimer add or remove timers without a
            // ConcurrentModificationException; the copy is walked from the newest registration to
            // the oldest.
            List<Map.Entry<String, TimerQueue>> entryList = new ArrayList<>(loop.entrySet());
            ListIterator<Map.Entry<String, TimerQueue>> iterator = entryList.listIterator(loop.size());
            long startTime = System.currentTimeMillis();
            while (iterator.hasPrevious()) {
                Map.Entry<String, TimerQueue> entry = iterator.previous();
                String key = entry.getKey();
                TimerQueue timerQuque = entry.getValue();
                if (!cancelKey.contains(key)) {
                    long delay = startTime - timerQuque.lastExxcuteTime;
                    // Example: a task registered at t=0 with delayMillis() 2500, with ticks near
                    // 1000, 2000 and 3000 ms, fires at the 3000 ms tick and then waits again from
                    // 3000.
                    if (delay >= timerQuque.mTimer.delayMillis()) {
                        timerQuque.lastExxcuteTime = startTime;
                        timerQuque.mTimer.onTimer();
                    }
                }
            }
        }
    };

    /**
     * 开启
     */
    public static void start() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        if (loop == null) loop = new LinkedHashMap<>();
        timeStatus = STARTING;
        handler.postDelayed(task, delayMillis);
    }

    /**
     * 注册定时任务
     */
    public static void addTimer(@NonNull GlobalTimerTask timerTask) {
        String key = timerTask.getClass().getName();
        if (loop == null) loop = new LinkedHashMap<>();
        // A second task of the same class is ignored, even if it is a different instance.
        if (loop.containsKey(key)) return;
        cancelKey.remove(key);
        TimerQueue queue = new TimerQueue();
        queue.mTimer = timerTask;
        // Starting the clock at registration means the first run comes after one full interval,
        // not on the next tick.
        queue.lastExxcuteTime = System.currentTimeMillis();
        loop.put(key, queue);
    }

    /**
     * 注销定时任务
     */
    public static void removeTimer(@NonNull GlobalTimerTask timerTask) {
        String key = timerTask.getClass().getName();
        cancelKey.add(key);
        loop.remove(timerTask.getClass().getName());
    }

    /**
     * 检测定时任务是否加入列表
     */
    public boolean isRunning(@NonNull GlobalTimerTask task) {
        String key = task.getClass().getName();
        return loop.containsKey(key);
    }

    public static class TimerQueue {
        public GlobalTimerTask mTimer;
        public long lastExxcuteTime = -1;
    }

    /**
     * 销毁计时器
     */
    public static void destroy() {
        try {
            timeStatus = STOP;
            if (handler != null) {
                handler.removeCallbacks(task);
                handler = null;
            }
            if (loop.size() > 0) {
                loop.clear();
                loop = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
