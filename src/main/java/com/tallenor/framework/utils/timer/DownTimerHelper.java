package com.tallenor.framework.utils.timer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 倒计时. Counts down millisInFuture on the main thread, calling onTick with the whole seconds left
 * (rounded down) at once and then every interval, and onFinish when the time is up. Bound to the
 * owner passed to start: the countdown is cancelled when that owner is destroyed.
 */
public abstract class DownTimerHelper implements LifecycleObserver {
    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTime;
    private Lifecycle mLifecycle;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            // Scheduled before the callback, so onTick may cancel the countdown.
            mHandler.postDelayed(this, Math.min(mInterval, left));
            onTick(left / 1000);
        }
    };

    public DownTimerHelper(long millisInFuture, long interval) {
        mMillisInFuture = millisInFuture;
        mInterval = interval > 0 ? interval : 1000;
    }

    /** @param secondsUntilFinished whole seconds left */
    public abstract void onTick(long secondsUntilFinished);

    public abstract void onFinish();

    public void start(Fragment fragment) {
        bind(fragment.getLifecycle());
        start();
    }

    public void start(FragmentActivity activity) {
        bind(activity.getLifecycle());
        start();
    }

    /** (Re)starts the full countdown. */
    private void start() {
        mHandler.removeCallbacks(mTick);
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        mTick.run();
    }

    /** Stops the countdown; the next start counts the full time again. */
    public void reset() {
        cancel();
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    private void bind(Lifecycle lifecycle) {
        if (mLifecycle != lifecycle) {
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
            }
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy() {
        cancel();
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }
}
