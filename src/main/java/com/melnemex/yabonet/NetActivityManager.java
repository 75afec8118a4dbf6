/*
 * Keeps a weak reference to the most recently created or resumed Activity and clears it when that
 * same Activity is destroyed, so getCurActivity returns null rather than a destroyed screen.
 */
package com.melnemex.yabonet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the foreground Activity for loading dialogs; registered by YaboNet.initConfig.
 */
public class NetActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final NetActivityManager INSTANCE = new NetActivityManager();

    /**
     * Weak, so tracking never keeps a finished Activity in memory; get() may return null once it
     * is collected.
     */
    private WeakReference<Activity> curActivity;

    private NetActivityManager() {
    }

    public static NetActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurActivity() {
        return curActivity == null ? null : curActivity.get();
    }

    private void setCurActivity(Activity activity) {
        curActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked Activity clears the field; destroying a background Activity leaves the
        // current one in place.
        if (getCurActivity() == activity) {
            curActivity = null;
        }
    }
}
