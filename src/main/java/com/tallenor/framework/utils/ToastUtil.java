/*
 * Shows one custom-styled toast at a time, centred on screen, with its content bound by a
 * ToastAdapter. Each new toast cancels the previous one, and a main-thread handler cancels the
 * current toast after a delay. All overloads funnel into showMyToast(Object, int, ToastAdapter),
 * and most of them use the adapter from Config.
 */
package com.tallenor.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.Config;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.widget.toast.ToastAdapter;
import com.tallenor.framework.widget.toast.ViewHolder;

/**
 * 防止重复 toast，且自定义toast样式
 */
public class ToastUtil {
    private ToastUtil() {
    }

    /**
     * The toast currently on screen, or null; it is shared by showMyToast and the delayed cancel
     * task.
     */
    private static Toast myToast;

    public static void show(CharSequence text) {
        if (text == null) return;
        showMyToast(text.toString(), Toast.LENGTH_LONG, Config.getToastAdapter());
    }

    public static void show(int resId) {
        if (resId <= 0) return;
        showMyToast(YaboLib.getApp().getResources().getString(resId), Toast.LENGTH_LONG, Config.getToastAdapter());
    }

    public static void showToast(String msg) {
        showMyToast(msg, Toast.LENGTH_LONG, Config.getToastAdapter());
    }

    public static void showMyToast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) return;
        showMyToast(msg, duration, Config.getToastAdapter());
    }

    public static void show(Object msg, ToastAdapter adapter) {
        showMyToast(msg, Toast.LENGTH_LONG, adapter);
    }

    public static void showMyToast(Object msg, int duration, ToastAdapter adapter) {
        if (msg == null) return;

        try {
            // Dropping the pending cancel first keeps an old timer from cancelling the toast
            // created below too early.
            mHandler.removeCallbacks(task);
            if (myToast != null) {
                myToast.cancel();
                myToast = null;
            }
            // The inflated view is cached on the adapter, so each adapter inflates its layout once
            // and reuses it for later toasts.
            ViewHolder holder = adapter.getTag();
            if (holder == null) {
                View view = LayoutInflater.from(YaboLib.getApp()).inflate(adapter.getLayoutId(), null);
                holder = new ViewHolder(view);
                adapter.setTag(holder);
            }

            myToast = new Toast(YaboLib.getApp());

            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.setDuration(duration);
            myToast.setView(holder.getView());
            adapter.onBindViewHolder(holder, msg);
            // LENGTH_SHORT and LENGTH_LONG both get a 1500 ms cancel; any other duration is read
            // as milliseconds, so 3000 cancels the toast after 3 s.
            int delayMillis = 1500;
            if (duration != Toast.LENGTH_SHORT && duration != Toast.LENGTH_LONG) {
                delayMillis = duration;
            }
            mHandler.postDelayed(task, delayMillis);

            myToast.show();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Runnable task = new Runnable() {
        public void run() {
            if (myToast != null) {
                myToast.cancel();
                myToast = null;
            }
        }
    };
}
