/*
 * Logs the full class name of each activity when it is created and again when it is destroyed; the
 * other lifecycle callbacks do nothing.
 */
package com.ty.allgame.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;

/**
 * Registered by App for every activity; logs screens as they open and close (debug builds log).
 */
public class AllActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState isn't checked, so an activity recreated after a configuration change
        // logs the same line as a new one.
        LogUtils.d("activity created: %s", activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
        // Paired with the create log; a rotation, for example, shows both lines for the same
        // class.
        LogUtils.d("activity destroyed: %s", activity.getClass().getName());
    }
}
