package com.melnemex.lifecycle;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

/**
 * Watches a Dialog, which has no Lifecycle of its own, without taking over any of its listeners:
 * the dialog counts as destroyed when its window content leaves the screen (dismiss) or when the
 * Activity it belongs to is destroyed, whichever comes first.
 */
public class Life implements View.OnAttachStateChangeListener, LifecycleObserver {

    private Action destroyAction;
    private boolean destroyed;
    private Lifecycle lifecycle;

    private Life(Dialog dialog) {
        Window window = dialog.getWindow();
        // peekDecorView does not create the window content, so the dialog may still set
        // window features afterwards.
        View decorView = window == null ? null : window.peekDecorView();
        if (decorView != null) {
            decorView.addOnAttachStateChangeListener(this);
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public static Life beginTransaction(Dialog dialog) {
        return new Life(dialog);
    }

    public Life setDestroy(Action action) {
        destroyAction = action;
        return this;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Runs once, whichever signal comes first.
        if (destroyed) return;
        destroyed = true;
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        if (destroyAction != null) {
            destroyAction.accept();
        }
    }
}
