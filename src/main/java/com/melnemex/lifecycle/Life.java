package com.melnemex.lifecycle;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Watches a Dialog, which has no Lifecycle of its own. Its window's decor view leaves the window
 * when the dialog is dismissed, so that is taken as its destroy; the dialog's own dismiss listener
 * is left untouched.
 */
public class Life implements View.OnAttachStateChangeListener {

    private Action destroyAction;
    private View decorView;

    private Life(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            decorView = window.getDecorView();
            decorView.addOnAttachStateChangeListener(this);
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
        // Runs once: a dismissed dialog is done with its requests.
        v.removeOnAttachStateChangeListener(this);
        if (destroyAction != null) {
            destroyAction.accept();
        }
    }
}
