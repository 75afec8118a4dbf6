/*
 * Shows one full-window loading overlay on top of an activity and blocks touches until it is
 * removed. A single lazily created instance holds the overlay view and remembers the window it was
 * attached to, so loading and finish must be paired on the instance returned by ins().
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ty.allgame.R;
import com.ty.allgame.base.App;

public class Loading {

    /**
     * Inflated once, with the application context and no parent, and reused for every activity the
     * overlay is shown on.
     */
    private View loadingView = LayoutInflater.from(App.app).inflate(R.layout.loading_dialog, null);
    private boolean isLoading = false;
    private ViewGroup decorView;
    private Window window;

    private Loading() {}

    // 内部类 Holder
    private static class HOLDER {
        /**
         * The holder class is loaded on the first ins() call, so the instance and its inflated
         * view are created then, exactly once.
         */
        private static Loading ins = new Loading();
    }

    public static Loading ins() {
        return HOLDER.ins;
    }

    public void loading(Activity con) {
        if (con == null) return;

        // While already showing, further calls are ignored, even for a different activity, because
        // the single view can only have one parent.
        if (!isLoading) {
            window = con.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            decorView = (ViewGroup) window.getDecorView();
            decorView.addView(loadingView);

            loadingView.setFocusable(true);
            loadingView.setFocusableInTouchMode(true);
            loadingView.requestFocus();
            isLoading = true;
        }
    }

    public void finish() {
        // decorView doubles as the showing flag, so calling finish when nothing is shown does
        // nothing; clearFlags removes the not-touchable flag whether or not the window had it
        // before loading.
        if (decorView != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            decorView.removeView(loadingView);
            decorView = null;
            window = null;
            isLoading = false;
        }
    }


}
