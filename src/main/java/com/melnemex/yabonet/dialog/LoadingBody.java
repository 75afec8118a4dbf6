package com.melnemex.yabonet.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The loading message of a request and the Activity that shows it, held weakly so a pending
 * request never keeps a closed screen alive.
 */
public class LoadingBody {

    public String message;

    private WeakReference<Activity> context;

    public Activity getContext() {
        return context == null ? null : context.get();
    }

    public void setContext(Activity activity) {
        context = activity == null ? null : new WeakReference<>(activity);
    }
}
