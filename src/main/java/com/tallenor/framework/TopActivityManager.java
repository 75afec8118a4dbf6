/*
 * Keeps a weak reference to the foreground activity by listening to the application's activity
 * lifecycle. init registers the single instance once, onActivityCreated and onActivityResumed
 * replace the reference, and onActivityDestroyed clears it only for the activity it holds.
 * getCurActivity returns null before init, before any activity exists, or once the activity has
 * been collected.
 */
package com.tallenor.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity currently on top (the last created or resumed one), held weakly.
 */
public class TopActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final TopActivityManager INSTANCE = new TopActivityManager();
    /**
     * Weak, so holding the top activity does not keep it in memory after the system drops it;
     * starts empty so lookups return null.
     */
    private WeakReference<Activity> mCurActivity = new WeakReference<>(null);
    private Application mApp;

    private TopActivityManager() {
    }

    public static TopActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Only the first call registers; later calls, even with another application, do nothing.
        if (mApp == null) {
            mApp = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurActivity() {
        return mCurActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an activity that was behind another makes it the top one again.
        mCurActivity = new WeakReference<>(activity);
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
        // Destroying an activity that is not the current one leaves the reference untouched.
        if (mCurActivity.get() == activity) {
            mCurActivity.clear();
        }
    }
}
